// Stand-in for transport-api's Priority (Firebase datatransport, an outside service).
package app.core;

public enum Priority {
}
