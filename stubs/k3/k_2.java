// Stand-in for Google Mobile Ads' banner AdView under its shrunk name (c() = pause, a() = destroy).
// It shows nothing.
package k3;

public class k_2 {
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    public void release() {
        destroy();
    }

    public void c() {
        pause();
    }

    public void a() {
        destroy();
    }
}
