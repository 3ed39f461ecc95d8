// Stand-in for firebase-installations' PersistedInstallation.RegistrationStatus (Firebase, an outside service).
package installations.persist;

public enum RegistrationStatus {
    ATTEMPT_MIGRATION
}
