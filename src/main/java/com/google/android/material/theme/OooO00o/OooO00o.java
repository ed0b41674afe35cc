package com.google.android.material.theme.OooO00o;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class OooO00o {
    private static final int[] OooO00o = {android.R.attr.theme, R.attr.theme};
    private static final int[] OooO0O0 = {R.attr.materialThemeOverlay};

    private static int OooO00o(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, OooO00o);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        int resourceId2 = obtainStyledAttributes.getResourceId(1, 0);
        obtainStyledAttributes.recycle();
        // android:theme wins over the app theme attribute; 0 when neither is set.
        return resourceId != 0 ? resourceId : resourceId2;
    }

    private static int OooO0O0(Context context, AttributeSet attributeSet, int i, int i2) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, OooO0O0, i, i2);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        return resourceId;
    }

    public static Context OooO0OO(Context context, AttributeSet attributeSet, int i, int i2) {
        int readOverlayId = OooO0O0(context, attributeSet, i, i2);
        boolean alreadyApplied = false;
        // A context already wrapped with this overlay is returned as is, so repeated calls do not
        // stack wrappers.
        if ((context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == readOverlayId) {
            alreadyApplied = true;
        }
        // Without an overlay attribute the original context comes back unchanged.
        if (readOverlayId == 0 || alreadyApplied) {
            return context;
        }
        ContextThemeWrapper themeWrapper = new ContextThemeWrapper(context, readOverlayId);
        int readThemeOverlayId = OooO00o(context, attributeSet);
        if (readThemeOverlayId != 0) {
            // The theme from the attributes is forced on top of the overlay, so its values
            // override the overlay's.
            themeWrapper.getTheme().applyStyle(readThemeOverlayId, true);
        }
        return themeWrapper;
    }
}
