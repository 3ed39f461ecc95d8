/*
 * Wraps a caller's font callback so a font that arrives late is applied to a given TextPaint
 * before the caller is told; TextAppearance.updateMeasureState creates it when the font is not
 * cached. On success it runs applyTextPaint with the new typeface and then forwards the result. On
 * failure it only forwards, so the paint keeps its fallback typeface.
 */
package ui.typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class ApplyFontCallback extends TextAppearanceFontCallback {

    public final TextAppearance textAppearance;
    public final Context context;
    public final TextPaint paint;
    public final TextAppearanceFontCallback callback;

    public ApplyFontCallback(TextAppearance _this, Context context, TextPaint textPaint, TextAppearanceFontCallback fontCallback) {

        this.textAppearance = _this;
        this.context = context;
        this.paint = textPaint;
        this.callback = fontCallback;
    }

    @Override
    public final void onFontRetrieved(Typeface fontTypeface, boolean b) {

        this.textAppearance.applyTextPaint(this.context, this.paint, fontTypeface);
        this.callback.onFontRetrieved(fontTypeface, b);
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        this.callback.onFontRetrievalFailed(reason);
    }
}
