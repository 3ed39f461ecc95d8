// Stand-in for firebase-common's FirebaseOptions (Firebase, an outside service).
package core;

public final class AppOptions {
    public String gcmSenderId;
    public String appId;
}
