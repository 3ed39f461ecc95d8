/*
 * Immutable record of one installation's persisted state: id, registration status, two tokens,
 * expiry, creation time and an error text. equals and hashCode use the same seven fields and
 * compare strings null-safely, so two entries are equal exactly when every field matches. toString
 * lists each field by name.
 */
package installations.persist;

public final class PersistedInstallationEntry {

    /**
     * Arguments are stored by position: the first is the installation id and the third the auth
     * token.
     */
    public PersistedInstallationEntry(String prefKey, RegistrationStatus registrationStatus, String fid, String refreshToken, long expiresIn, long tokenCreationEpochInSeconds, String fisError) {

        this.firebaseInstallationId = prefKey;
        this.registrationStatus = registrationStatus;
        this.authToken = fid;
        this.refreshToken = refreshToken;
        this.expiresInSecs = expiresIn;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSeconds;
        this.fisError = fisError;
    }

    public final String firebaseInstallationId;

    public static final int defaultMigrationStatus;

    /**
     * registrationStatus is compared and hashed without a null check, so it must be non-null for
     * equals and hashCode to work.
     */
    public final RegistrationStatus registrationStatus;
    public final String authToken;
    public final String refreshToken;
    public final long expiresInSecs;
    public final long tokenCreationEpochInSecs;
    public final String fisError;

    static {
        defaultMigrationStatus = 0;

        // the built result is discarded
        e4_2 builder = new e4_2();

        builder.f = 0L;
        builder.l(RegistrationStatus.ATTEMPT_MIGRATION);

        builder.e = 0L;
        builder.i();
    }


    @Override
    public final boolean equals(Object other) {

        PersistedInstallationEntry _this = this;

        // The same instance is equal at once; null and objects of other types are never equal.
        if (other == _this) {
            return true;
        } else if (other instanceof PersistedInstallationEntry) {

            PersistedInstallationEntry entry = (PersistedInstallationEntry) other;
            String value = _this.firebaseInstallationId;
            // Each string field follows the same pattern: equal when both are null or when equals
            // holds, and unequal when only one side is null.
            if (value != null) {
                if (!value.equals(entry.firebaseInstallationId)) {
                    return false;
                }
            } else if (entry.firebaseInstallationId != null) {
                return false;
            }

            if (_this.registrationStatus.equals(entry.registrationStatus)) {

                value = _this.authToken;
                if (value != null) {

                    if (!value.equals(entry.authToken)) {
                        return false;
                    }
                } else if (entry.authToken != null) {
                    return false;
                }

                value = _this.refreshToken;
                if (value != null) {
                    if (!value.equals(entry.refreshToken)) {
                        return false;
                    }
                } else if (entry.refreshToken != null) {
                    return false;
                }

                // The two long fields compare by value, and any mismatch returns false at once.
                if (_this.expiresInSecs == entry.expiresInSecs) {

                    if (_this.tokenCreationEpochInSecs == entry.tokenCreationEpochInSecs) {

                        value = _this.fisError;
                        if (value != null) {
                            return value.equals(entry.fisError);
                        } else {
                            return entry.fisError == null;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }


    @Override
    public final int hashCode() {

        PersistedInstallationEntry _this = this;

        String value = _this.firebaseInstallationId;
        // Each field is mixed in as hash = (hash ^ fieldHash) * 1000003, starting from the
        // installation id's hash XORed with 1000003. A null string contributes 0, and int overflow
        // simply wraps.
        int hash = ((value != null ? value.hashCode() : 0) ^ 1000003) * 1000003;

        hash = (hash ^ _this.registrationStatus.hashCode()) * 1000003;

        value = _this.authToken;

        hash = (hash ^ (value != null ? value.hashCode() : 0)) * 1000003;
        value = _this.refreshToken;
        hash = (hash ^ (value != null ? value.hashCode() : 0)) * 1000003;

        long time = _this.expiresInSecs;
        // Each long is folded to an int by XORing its high and low halves; e.g. 3600 has a zero
        // high half and contributes 3600.
        hash = (hash ^ (int) (time ^ time >>> 32)) * 1000003;
        time = _this.tokenCreationEpochInSecs;
        hash = (hash ^ (int) (time ^ time >>> 32)) * 1000003;
        value = _this.fisError;
        // The last field is XORed in without a final multiply.
        hash ^= (value != null ? value.hashCode() : 0);
        return hash;
    }


    @Override
    public final String toString() {

        PersistedInstallationEntry _this = this;

        StringBuilder readableString = new StringBuilder("PersistedInstallationEntry{firebaseInstallationId=");
        readableString.append(_this.firebaseInstallationId);
        readableString.append(", registrationStatus=");
        readableString.append(_this.registrationStatus);
        readableString.append(", authToken=");
        readableString.append(_this.authToken);
        readableString.append(", refreshToken=");
        readableString.append(_this.refreshToken);
        readableString.append(", expiresInSecs=");
        readableString.append(_this.expiresInSecs);
        readableString.append(", tokenCreationEpochInSecs=");
        readableString.append(_this.tokenCreationEpochInSecs);

        readableString.append(", fisError=");

        String fisError = _this.fisError;

        // Null fields print as "null", since StringBuilder.append writes that for a null string.
        return readableString.append(fisError).append("}").toString();

    }
}
