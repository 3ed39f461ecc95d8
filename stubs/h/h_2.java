// Stand-in for firebase-crashlytics' ProcessDetails builder (Firebase, an outside service; the int is
// the shrunk build's merged-class kind): a = processName, b = pid, c = importance,
// d = isDefaultProcess, h = build.
package h;

import a7.t0;

public final class h_2 {
    public String a;
    public int b;
    public int c;
    public boolean d;

    public h_2(int kind) {
    }

    public t0 h() {
        return new t0(a, b, c, d);
    }
}
