/*
 * Builds the context a Material view inflates with. It reads materialThemeOverlay from the view's
 * attributes and default style, wraps the context in that theme, then reapplies any theme set on
 * the view itself on top. wrap is the entry point; each private reader obtains and recycles one
 * TypedArray.
 */
package com.google.android.material.theme.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class MaterialThemeOverlay {
    /**
     * Index 0 is the platform theme attribute and index 1 the app's; the reader depends on this
     * order.
     */
    private static final int[] ANDROID_THEME_OVERLAY_ATTRS = {android.R.attr.theme, R.attr.theme};
    private static final int[] MATERIAL_THEME_OVERLAY_ATTR = {R.attr.materialThemeOverlay};

    private MaterialThemeOverlay() {
    }

    private static int obtainAndroidThemeOverlayId(Context context, AttributeSet attrs) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, ANDROID_THEME_OVERLAY_ATTRS);
        // getResourceId returns the default 0 when an attribute is missing, which the callers
        // treat as not set.
        int androidThemeId = obtainStyledAttributes.getResourceId(0, 0);
        int appThemeId = obtainStyledAttributes.getResourceId(1, 0);
        obtainStyledAttributes.recycle();
        // android:theme wins over the app theme attribute; 0 when neither is set.
        return androidThemeId != 0 ? androidThemeId : appThemeId;
    }

    private static int obtainMaterialThemeOverlayId(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Unlike the theme reader, this one also consults defStyleAttr and defStyleRes, so a
        // default style can supply the overlay.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, MATERIAL_THEME_OVERLAY_ATTR, defStyleAttr, defStyleRes);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        return resourceId;
    }

    public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int readOverlayId = obtainMaterialThemeOverlayId(context, attrs, defStyleAttr, defStyleRes);
        boolean alreadyApplied = false;
        // A context already wrapped with this overlay is returned as is, so repeated calls do not
        // stack wrappers.
        if ((context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == readOverlayId) {
            alreadyApplied = true;
        }
        // Without an overlay attribute the given context comes back unchanged.
        if (readOverlayId == 0 || alreadyApplied) {
            return context;
        }
        // The wrapper is built on the original context, so the overlay adds to or overrides its
        // theme rather than replacing it.
        ContextThemeWrapper themeWrapper = new ContextThemeWrapper(context, readOverlayId);
        int readThemeOverlayId = obtainAndroidThemeOverlayId(context, attrs);
        if (readThemeOverlayId != 0) {
            // The theme from the attributes is forced on top of the overlay, so its values
            // override the overlay's.
            themeWrapper.getTheme().applyStyle(readThemeOverlayId, true);
        }
        return themeWrapper;
    }
}
