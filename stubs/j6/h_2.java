// Stand-in for UMP's FormError under its shrunk name (a = error code, b = message).
package j6;

public class h_2 {
    public final int a;
    public final String b;

    public h_2(int code, String message) {
        a = code;
        b = message;
    }
}
