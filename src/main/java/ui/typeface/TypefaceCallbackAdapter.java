/*
 * Adapts a font callback to the FontState read from the textAppearance field, and once cancelled
 * is set, both callbacks do nothing. A retrieved typeface clears the state's pending flag only if
 * the state matches that typeface. A failure makes the same check against the fallback typeface
 * given to the constructor.
 */
package ui.typeface;

import android.graphics.Typeface;

import com.google.android.material.datepicker.i_2;

import font.FontState;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class TypefaceCallbackAdapter extends TextAppearanceFontCallback {

    public final Typeface fallbackTypeface;

    public final i_2 textAppearance;

    public boolean cancelled;

    public TypefaceCallbackAdapter(i_2 textAppearance, Typeface fallbackTypeface) {
        this.fallbackTypeface = fallbackTypeface;
        this.textAppearance = textAppearance;

    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean z) {

        if (cancelled) {
            return;
        }
        FontState state = (FontState) textAppearance.e;

        if (state.matches(typeface)) {
            state.setPending(false);
        }
    }

    @Override
    public final void onFontRetrievalFailed(int failReason) {

        if (cancelled) {
            return;
        }

        FontState state = (FontState) textAppearance.e;
        if (state.matches(fallbackTypeface)) {
            state.setPending(false);
        }
    }
}
