// Stand-in for the target of material's CancelableFontCallback.ApplyFont (shrunk to font.FontState):
// it waits for one typeface, and a match ends the wait.
package font;

import android.graphics.Typeface;

public final class FontState {
    public Typeface typeface;
    public boolean pending;

    public boolean matches(Typeface typeface) {
        return typeface == this.typeface;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }
}
