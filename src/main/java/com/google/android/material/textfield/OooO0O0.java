package com.google.android.material.textfield;

import android.graphics.Canvas;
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
class OooO0O0 extends MaterialShapeDrawable {
    // Layer count returned by saveLayer, restored after drawing
    private int OooO0Oo;
    // Paint that erases the cutout area (DST_OUT)
    private final Paint OooO0O0 = new Paint(1);
    // Bounds of the area cut out of the shape
    private final RectF OooO0OO;

    OooO0O0() {
        this(null);
    }

    OooO0O0(ShapeAppearanceModel shapeAppearanceModel) {
        super(shapeAppearanceModel == null ? new ShapeAppearanceModel() : shapeAppearanceModel);
        OooO0oo();
        this.OooO0OO = new RectF();
    }

    @Override // com.google.android.material.shape.MaterialShapeDrawable, android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        // Order matters: isolate first, draw the shape, erase the cutout with DST_OUT, then
        // restore. Without isolation DST_OUT would also clear whatever was drawn beneath.
        OooO0OO(canvas);
        super.draw(canvas);
        canvas.drawRect(this.OooO0OO, this.OooO0O0);
        OooO0O0(canvas);
    }

    boolean OooO00o() {
        // An all-zero rectangle counts as empty, so clearing the cutout turns it off.
        return !this.OooO0OO.isEmpty();
    }

    void OooO0Oo() {
        OooO0o(0.0f, 0.0f, 0.0f, 0.0f);
    }

    void OooO0o(float f, float f2, float f3, float f4) {
        // Invalidates only when a coordinate changes, so repeated calls with the same bounds cause
        // no redraw.
        if (f != this.OooO0OO.left || f2 != this.OooO0OO.top || f3 != this.OooO0OO.right || f4 != this.OooO0OO.bottom) {
            this.OooO0OO.set(f, f2, f3, f4);
            invalidateSelf();
        }
    }

    void OooO0oO(RectF rectF) {
        OooO0o(rectF.left, rectF.top, rectF.right, rectF.bottom);
    }

    private boolean OooO(Drawable.Callback cb) {
        return cb instanceof View;
    }

    private void OooO0O0(Canvas canvas) {
        Drawable.Callback callback = getCallback();
        // Restores only when a layer was saved. The View path never calls saveLayer, and restoring
        // there would pop an unrelated save.
        if (!OooO(callback)) {
            canvas.restoreToCount(this.OooO0Oo);
        }
    }

    // A view callback gets a hardware layer so DST_OUT only clears this drawable; otherwise an offscreen layer is saved
    private void OooO0OO(Canvas canvas) {
        Drawable.Callback callback = getCallback();
        if (OooO(callback)) {
            View view = (View) callback;
            // 2 is View.LAYER_TYPE_HARDWARE; it is set once and left in place.
            if (view.getLayerType() != 2) {
                view.setLayerType(2, null);
                return;
            }
            return;
        }
        OooO0o0(canvas);
    }

    private void OooO0o0(Canvas canvas) {
        if (Build.VERSION.SDK_INT >= 21) {
            this.OooO0Oo = canvas.saveLayer(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight(), null);
        } else {
            // The pre-21 overload needs save flags; 31 passes all of them.
            this.OooO0Oo = canvas.saveLayer(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight(), null, 31);
        }
    }

    private void OooO0oo() {
        this.OooO0O0.setStyle(Paint.Style.FILL_AND_STROKE);
        // Only the alpha of this paint matters under DST_OUT; opaque erases fully.
        this.OooO0O0.setColor(-1);
        this.OooO0O0.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }
}
