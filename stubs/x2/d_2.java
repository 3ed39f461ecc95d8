// Stand-in for a callback interface of the shrunk build (no-argument r) whose no-op implementation the
// shrinker merged into SharedUtils; the source names no library for it and nothing calls it.
package x2;

public interface d_2 {
    void r();
}
