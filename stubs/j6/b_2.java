// Stand-in for UMP's ConsentForm.OnConsentFormDismissedListener under its shrunk name.
package j6;

public interface b_2 {
    void a(h_2 error);
}
