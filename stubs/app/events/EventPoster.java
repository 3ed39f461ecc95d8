// Stand-in for firebase-abt's Provider<AnalyticsConnector> (Firebase, an outside service).
package app.events;

public interface EventPoster {
}
