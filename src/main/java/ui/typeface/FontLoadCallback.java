/*
 * Receives the result of TextAppearance's asynchronous font load and stores it there before
 * notifying the caller's callback. Both outcomes set fontResolved, so later getFont calls return
 * the stored typeface without loading again. On failure the typeface set earlier is kept.
 */
package ui.typeface;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat.FontCallback;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class FontLoadCallback extends FontCallback {

    public FontLoadCallback(TextAppearance _this, TextAppearanceFontCallback fontCallback) {
        this.textAppearance = _this;
        this.callback = fontCallback;
    }


    public final TextAppearance textAppearance;
    public final TextAppearanceFontCallback callback;

    @Override
    public final void onFontRetrieved(Typeface fontTypeface) {

        TextAppearance _this = this.textAppearance;
        _this.typeface = Typeface.create(fontTypeface, _this.textStyle);
        _this.fontResolved = true;
        Typeface typeface = _this.typeface;
        callback.onFontRetrieved(typeface, false);
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        this.textAppearance.fontResolved = true;
        callback.onFontRetrievalFailed(reason);
    }
}
