// Stand-in for an unidentified library's index visitor interface, one of AppUpdateChecker's merged
// roles (nothing calls it).
package indexing;

public interface IndexListener {
    void onIndex(IndexSource source, int index);
}
