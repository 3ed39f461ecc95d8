// Stand-in for Play Core's review request runnables (never run: there is no Play Store service).
package service;

public class ReviewRequester implements Runnable {
    public ReviewRequester(Object owner, Object source, Object request, int kind) {
    }

    @Override
    public void run() {
    }
}
