/*
 * Draws the material shape, then punches a transparent rectangle out of it where setCutout placed
 * the bounds. Each draw first isolates the drawable, either by switching its host View to a
 * hardware layer or by saving an offscreen canvas layer. postDraw undoes only the canvas-layer
 * case. The cutout starts empty, removeCutout resets it to all zeros, and setCutout redraws only
 * when a coordinate actually changes.
 */
package com.google.android.material.textfield;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Shape drawable that erases a rectangular cutout from itself after drawing the shape.
 */
class CutoutDrawable extends MaterialShapeDrawable {
    // Layer count returned by saveLayer, restored after drawing
    private int savedLayer;
    // Paint that erases the cutout area (DST_OUT)
    private final Paint cutoutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Bounds of the area cut out of the shape
    private final RectF cutoutBounds;

    CutoutDrawable() {
        this(null);
    }

    CutoutDrawable(ShapeAppearanceModel shapeAppearanceModel) {
        // A null model falls back to a default one, so both constructors give a drawable with a
        // shape to draw.
        super(shapeAppearanceModel == null ? new ShapeAppearanceModel() : shapeAppearanceModel);
        setPaintStyles();
        // A new RectF is all zeros, so a fresh drawable has no cutout until setCutout is called.
        this.cutoutBounds = new RectF();
    }

    @Override
    public void draw(Canvas canvas) {
        // Order matters: isolate first, draw the shape, erase the cutout with DST_OUT, then
        // restore. Without isolation DST_OUT would also clear whatever was drawn beneath.
        preDraw(canvas);
        super.draw(canvas);
        // Runs even when the cutout is empty; a zero-area rectangle erases nothing.
        canvas.drawRect(this.cutoutBounds, this.cutoutPaint);
        postDraw(canvas);
    }

    boolean hasCutout() {
        // An all-zero rectangle counts as empty, so clearing the cutout turns it off.
        return !this.cutoutBounds.isEmpty();
    }

    void removeCutout() {
        setCutout(0.0f, 0.0f, 0.0f, 0.0f);
    }

    void setCutout(float left, float top, float right, float bottom) {
        // Invalidates only when a coordinate changes, so repeated calls with the same bounds cause
        // no redraw.
        if (left != this.cutoutBounds.left || top != this.cutoutBounds.top || right != this.cutoutBounds.right || bottom != this.cutoutBounds.bottom) {
            this.cutoutBounds.set(left, top, right, bottom);
            invalidateSelf();
        }
    }

    void setCutout(RectF bounds) {
        // Copies the four values, so later changes to the passed RectF do not move the cutout.
        setCutout(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    private boolean useHardwareLayer(Drawable.Callback callback) {
        // Any View host counts; another callback type, or a null callback, falls back to saving a
        // canvas layer.
        return callback instanceof View;
    }

    private void postDraw(Canvas canvas) {
        Drawable.Callback callback = getCallback();
        // Restores only when a layer was saved. The View path never calls saveLayer, and restoring
        // there would pop an unrelated save.
        if (!useHardwareLayer(callback)) {
            canvas.restoreToCount(this.savedLayer);
        }
    }

    // A view callback gets a hardware layer so DST_OUT only clears this drawable; otherwise an offscreen layer is saved
    private void preDraw(Canvas canvas) {
        Drawable.Callback callback = getCallback();
        if (useHardwareLayer(callback)) {
            View view = (View) callback;
            // The hardware layer is set once and left in place.
            if (view.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                return;
            }
            return;
        }
        // For a non-View or missing callback, a layer the size of the whole canvas is saved on
        // every draw, and savedLayer keeps the count that postDraw restores to.
        saveCanvasLayer(canvas);
    }

    private void saveCanvasLayer(Canvas canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The layer spans the full canvas, not only the drawable's bounds, so the cutout is
            // isolated wherever it lies.
            this.savedLayer = canvas.saveLayer(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight(), null);
        } else {
            // The pre-21 overload needs save flags; ALL_SAVE_FLAG passes all of them.
            this.savedLayer = canvas.saveLayer(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        }
    }

    private void setPaintStyles() {
        this.cutoutPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Only the alpha of this paint matters under DST_OUT; opaque erases fully.
        this.cutoutPaint.setColor(Color.WHITE);
        this.cutoutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }
}
