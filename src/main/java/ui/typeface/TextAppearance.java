/*
 * Reads a text appearance style into fields and applies it to a TextPaint. A typeface can come
 * from three sources. getFont loads a font resource synchronously, resolveFallbackTypeface picks a
 * named family or a generic face, and getFontAsync starts a resource load whose result
 * FontLoadCallback stores. fontResolved marks that no further loading is needed; both paths set
 * it, and after that getFont returns the stored typeface. updateDrawState and updateMeasureState
 * are the entry points. They apply the best typeface available now, and through ApplyFontCallback
 * they apply it again when an async font arrives.
 */
package ui.typeface;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.resources.MaterialResources;

import com.google.android.material.resources.TextAppearanceFontCallback;

import com.google.android.material.resources.TypefaceUtils;

import androidx.core.content.res.ResourcesCompat.FontCallback;

public final class TextAppearance {

    public float textSize;

    public ColorStateList textColor;


    public final int textStyle;

    public final int typefaceIndex;

    public final int fontFamilyResId;

    public final String fontFamily;


    public final boolean hasLetterSpacing;

    public final float letterSpacing;

    public final float shadowDx;

    public final float shadowDy;

    public final float shadowRadius;

    public final ColorStateList shadowColor;

    public boolean fontResolved = false;

    public Typeface typeface;

    public TextAppearance(Context context, int textAppearanceStyleId) {

        super();

        // The indices below are positions in R.styleable.TextAppearance. A missing value takes the
        // default passed to the getter, e.g. typefaceIndex 1.
        TypedArray styleAttributes = context.obtainStyledAttributes(textAppearanceStyleId, androidx.appcompat.R.styleable.TextAppearance);

        this.textSize = styleAttributes.getDimension(0, 0.0f);

        this.textColor = MaterialResources.getColorStateList(context, styleAttributes, 3);

        MaterialResources.getColorStateList(context, styleAttributes, 4);
        MaterialResources.getColorStateList(context, styleAttributes, 5);

        this.textStyle = styleAttributes.getInt(2, 0);
        this.typefaceIndex = styleAttributes.getInt(1, 1);


        // Index 12 is preferred when present, otherwise 10 is used, and both the resource id and
        // the family name come from that same index.
        int fontFamilyAttrId = (styleAttributes.hasValue(12) ? 12 : 10);

        this.fontFamilyResId = styleAttributes.getResourceId(fontFamilyAttrId, 0);
        this.fontFamily = styleAttributes.getString(fontFamilyAttrId);

        styleAttributes.getBoolean(14, false);


        this.shadowColor = MaterialResources.getColorStateList(context, styleAttributes, 6);


        this.shadowDx = styleAttributes.getFloat(7, 0.0f);
        this.shadowDy = styleAttributes.getFloat(8, 0.0f);
        this.shadowRadius = styleAttributes.getFloat(9, 0.0f);


        // Each TypedArray is recycled before the next style lookup, as the framework requires.
        styleAttributes.recycle();

        styleAttributes = context.obtainStyledAttributes(textAppearanceStyleId, com.google.android.material.R.styleable.MaterialTextAppearance);

        // When the style sets no letter spacing, applyTextPaint leaves the paint's spacing
        // unchanged.
        this.hasLetterSpacing = styleAttributes.hasValue(0);
        this.letterSpacing = styleAttributes.getFloat(0, 0.0f);

        styleAttributes.recycle();
    }


    public final void resolveFallbackTypeface() {
        // Only fills an empty typeface, first from the family name and then by mapping
        // typefaceIndex. Example: with no family name, typefaceIndex 2 and a bold textStyle give a
        // bold serif, and an unknown index gives DEFAULT.
        if (this.typeface == null) {
            String fontFamily = this.fontFamily;
            if (fontFamily != null) {
                this.typeface = Typeface.create(fontFamily, this.textStyle);
            }
        }
        if (this.typeface == null) {
            Typeface fallback;
            switch (this.typefaceIndex) {
                case 0:
                default:
                    fallback = Typeface.DEFAULT;
                    break;
                case 1:
                    fallback = Typeface.SANS_SERIF;
                    break;
                case 2:
                    fallback = Typeface.SERIF;
                    break;
                case 3:
                    fallback = Typeface.MONOSPACE;
            }

            this.typeface = Typeface.create(fallback, this.textStyle);
        }

    }

    public final Typeface getFont(Context context) {
        // Once resolved, the stored typeface is returned without another load.
        if (this.fontResolved) {
            return this.typeface;
        } else {
            // A restricted context skips the resource load, and load errors are swallowed; in both
            // cases the fallback below fills the typeface if it is still null.
            if (!context.isRestricted()) {
                try {
                    this.typeface = ResourcesCompat.getFont(context, this.fontFamilyResId);
                    if (this.typeface != null) {
                        Typeface loaded = this.typeface;
                        this.typeface = Typeface.create(loaded, this.textStyle);
                    }
                } catch (Exception ignored) {
                    // fall back to the typeface resolved below
                }
            }

            this.resolveFallbackTypeface();
            this.fontResolved = true;
            return this.typeface;
        }
    }

    public final void getFontAsync(Context context, TextAppearanceFontCallback callback) {

        // A cached font is taken synchronously. Otherwise the fallback typeface is set first, so
        // there is something to draw with while the load runs.
        boolean fontAvailable = this.isFontAvailable(context);

        if (fontAvailable) {
            this.getFont(context);
        } else {
            this.resolveFallbackTypeface();
        }

        // With no font resource id there is nothing to load, so the current typeface counts as
        // final.
        if (this.fontFamilyResId == 0) {
            this.fontResolved = true;
        }

        if (this.fontResolved) {
            // true tells the callback that the result came back synchronously.
            callback.onFontRetrieved(this.typeface, true);
        } else {
            try {
                int id = this.fontFamilyResId;
                FontCallback loadCallback = new FontLoadCallback(this, callback);

                if (context.isRestricted()) {
                    // A restricted context reports failure through the callback instead of
                    // loading.
                    loadCallback.callbackFailAsync(-4, null);
                } else {
                    ResourcesCompat.getFont(context, id, new TypedValue(), 0, loadCallback);
                }

            } catch (Resources.NotFoundException ex) {
                /**
                 * Font may be not exists
                 */
                this.fontResolved = true;
                callback.onFontRetrievalFailed(1);
            } catch (Exception ex) {
                // Both failure paths mark the font resolved so later calls do not retry, and the
                // fallback typeface stays in place; the reason passed differs between a missing
                // resource and other errors.
                this.fontResolved = true;
                callback.onFontRetrievalFailed(-3);
            }
        }
    }

    public final boolean isFontAvailable(Context context) {
        Typeface typeface;
        // True only for a non-zero resource id, an unrestricted context and a font already in
        // ResourcesCompat's cache; it never starts a load.
        if (this.fontFamilyResId != 0) {
            int id = this.fontFamilyResId;
            if (!context.isRestricted()) {
                typeface = ResourcesCompat.getCachedFont(context, id);
            } else {
                typeface = null;
            }
        } else {
            typeface = null;
        }

        return typeface != null;
    }


    public final void updateDrawState(Context context, TextPaint textPaint, TextAppearanceFontCallback callback) {

        // Typeface, size and spacing are applied first; the colours then come from the paint's
        // drawable state.
        this.updateMeasureState(context, textPaint, callback);

        int textColor = Color.BLACK;

        // Without a colour list the text is black.
        if (this.textColor != null) {
            ColorStateList colorStateList = this.textColor;
            int[] drawableState = textPaint.drawableState;
            textColor = colorStateList.getColorForState(drawableState, colorStateList.getDefaultColor());
        }

        textPaint.setColor(textColor);


        int shadowColor = Color.TRANSPARENT;

        if (this.shadowColor != null) {
            ColorStateList shadowColorList = this.shadowColor;
            int[] drawableState = textPaint.drawableState;
            shadowColor = shadowColorList.getColorForState(drawableState, shadowColorList.getDefaultColor());
        }

        // With no shadow colour the shadow is transparent, and a shadow radius of 0 removes the
        // shadow layer.
        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, shadowColor);
    }

    public final void updateMeasureState(Context context, TextPaint textPaint, TextAppearanceFontCallback callback) {
        boolean fontAvailable = this.isFontAvailable(context);

        if (fontAvailable) {
            Typeface newFont = this.getFont(context);
            this.applyTextPaint(context, textPaint, newFont);
        } else {
            this.resolveFallbackTypeface();
            this.applyTextPaint(context, textPaint, this.typeface);
            // The paint gets the fallback now, and ApplyFontCallback applies the real font to the
            // same paint if it arrives later. With fontFamilyResId 0, that callback runs at once
            // with the fallback again.
            this.getFontAsync(context, new ApplyFontCallback(this, context, textPaint, callback));
        }

    }

    public final void applyTextPaint(Context context, TextPaint textPaint, Typeface typeface) {

        // A null result keeps the given typeface.
        Typeface localizedTypeface = TypefaceUtils.maybeCopyWithFontWeightAdjustment(context.getResources().getConfiguration(), typeface);

        if (localizedTypeface != null) {
            typeface = localizedTypeface;
        }
        textPaint.setTypeface(typeface);

        // style bits requested but missing from the typeface are faked
        int fake = (this.textStyle & ~typeface.getStyle());
        // Example: a bold italic textStyle on a face that is only bold leaves fake at 2, so there
        // is no fake bold and a -0.25 skew stands in for italic. typeface must be non-null, since
        // its style is read.
        textPaint.setFakeBoldText((fake & 1) != 0);


        textPaint.setTextSkewX((fake & 2) != 0 ? -0.25f : 0.0f);

        textPaint.setTextSize(textSize);

        if (hasLetterSpacing) {
            textPaint.setLetterSpacing(letterSpacing);
        }
    }
}
