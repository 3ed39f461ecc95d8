package callbacks;

/** Receives a yes/no outcome, e.g. whether the update check was started. */
public interface BooleanCallback {
    void onResult(boolean result);
}
