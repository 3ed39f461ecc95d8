// Stand-in for firebase-installations' FirebaseInstallationsApi (Firebase, an outside service).
package q7;

public interface d_2 {
}
