/*
 * Holds the settings that drawables made from it share: a shape model, tint lists and tint mode,
 * alpha, shadow and corner values, insets, padding and paint style. One constructor starts from a
 * shape model with defaults, the other copies an existing state, and newDrawable hands this state
 * to a new g_2.
 */
package app.common.ui;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.common.ui.g_2;
import com.google.android.material.shape.ShapeAppearanceModel;

public class RoundRectDrawableState extends Drawable.ConstantState {
    public ShapeAppearanceModel shapeState;
    public com.google.android.material.elevation.ElevationOverlayProvider shapeDelegate;
    public float maxShadowSize;
    public ColorStateList backgroundTint = null;
    public ColorStateList rippleTint = null;
    public ColorStateList strokeTint = null;
    public ColorStateList shadowTint = null;
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public int alpha;
    public float shadowSize;
    public int insetRight;
    /**
     * Null until set; a copied state gets its own Rect rather than sharing this one.
     */
    public Rect padding = null;
    public boolean useCompatPadding;
    public float cornerRadius;
    public float rotation;
    public float elevation;
    public float translationZ;
    public int insetLeft;
    public int insetTop;
    public int insetBottom;
    public Paint.Style paintStyle;

    /**
     * Reports no configuration changes that this state depends on.
     */
    @Override
    public final int getChangingConfigurations() {
        return 0;
    }

    /**
     * Copies every field of the source, so the defaults set first are all replaced. Only padding
     * gets a new Rect, so changing it on one state leaves the other alone; the shape model,
     * overlay provider and colour lists stay the same objects in both. A null source padding
     * leaves the copy's padding null.
     */
    public RoundRectDrawableState(RoundRectDrawableState roundRectDrawableState) {
        this.shadowSize = 1.0f;
        this.cornerRadius = 1.0f;
        this.alpha = 255;
        this.rotation = 0.0f;
        this.elevation = 0.0f;
        this.translationZ = 0.0f;
        this.insetLeft = 0;
        this.insetTop = 0;
        this.insetRight = 0;
        this.insetBottom = 0;
        this.useCompatPadding = false;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        this.shapeState = roundRectDrawableState.shapeState;
        this.shapeDelegate = roundRectDrawableState.shapeDelegate;
        this.maxShadowSize = roundRectDrawableState.maxShadowSize;
        this.backgroundTint = roundRectDrawableState.backgroundTint;
        this.rippleTint = roundRectDrawableState.rippleTint;
        this.tintMode = roundRectDrawableState.tintMode;
        this.shadowTint = roundRectDrawableState.shadowTint;
        this.alpha = roundRectDrawableState.alpha;
        this.shadowSize = roundRectDrawableState.shadowSize;
        this.insetRight = roundRectDrawableState.insetRight;
        this.insetLeft = roundRectDrawableState.insetLeft;
        this.useCompatPadding = roundRectDrawableState.useCompatPadding;
        this.cornerRadius = roundRectDrawableState.cornerRadius;
        this.rotation = roundRectDrawableState.rotation;
        this.elevation = roundRectDrawableState.elevation;
        this.translationZ = roundRectDrawableState.translationZ;
        this.insetTop = roundRectDrawableState.insetTop;
        this.insetBottom = roundRectDrawableState.insetBottom;
        this.strokeTint = roundRectDrawableState.strokeTint;
        this.paintStyle = roundRectDrawableState.paintStyle;
        if (roundRectDrawableState.padding != null) {
            this.padding = new Rect(roundRectDrawableState.padding);
        }
    }

    /**
     * Starts from the given shape model with alpha 255, shadow size and corner radius 1, zero
     * rotation, elevation, translation and insets, no compat padding, FILL_AND_STROKE paint and no
     * overlay provider; the tint lists and padding stay null.
     */
    public RoundRectDrawableState(ShapeAppearanceModel shapeState) {
        this.shadowSize = 1.0f;
        this.cornerRadius = 1.0f;
        this.alpha = 255;
        this.rotation = 0.0f;
        this.elevation = 0.0f;
        this.translationZ = 0.0f;
        this.insetLeft = 0;
        this.insetTop = 0;
        this.insetRight = 0;
        this.insetBottom = 0;
        this.useCompatPadding = false;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        this.shapeState = shapeState;
        this.shapeDelegate = null;
    }

    /**
     * Each call passes this state object itself, not a copy, to the new g_2 and sets that
     * drawable's i to true before returning it.
     */
    @Override
    public Drawable newDrawable() {
        g_2 roundRectDrawable = new g_2(this);
        roundRectDrawable.i = true;
        return roundRectDrawable;
    }

}
