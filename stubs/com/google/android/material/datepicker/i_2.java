// Stand-in for the material class (shrunk and merged under datepicker.i_2) whose field e holds the
// FontState that a CancelableFontCallback applies its font to.
package com.google.android.material.datepicker;

public final class i_2 {
    public Object e;
}
