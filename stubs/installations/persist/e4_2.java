// Stand-in for firebase-installations' AutoValue_PersistedInstallationEntry.Builder (Firebase, an
// outside service), under its shrunk name: e = expiresInSecs, f = tokenCreationEpochInSecs,
// l = setRegistrationStatus, i = build.
package installations.persist;

public final class e4_2 {
    public long e;
    public long f;
    private RegistrationStatus status;

    public e4_2 l(RegistrationStatus status) {
        this.status = status;
        return this;
    }

    public PersistedInstallationEntry i() {
        return new PersistedInstallationEntry(null, status, null, null, e, f, null);
    }
}
