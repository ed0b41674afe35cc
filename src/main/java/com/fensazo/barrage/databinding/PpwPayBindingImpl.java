/*
 * Binds the pay popup layout to a BoardPayPopupWindow.EventListener. Each of three layouts gets an
 * OnClickListener that carries a source id. A click calls _internalCallbackOnClick, which reads
 * eventListener at that moment and calls alipay, wxpay or cancel. setEventListener sets a dirty
 * bit and asks for a rebind, but listeners are only installed when the full-pass bit 0x2 is set. A
 * later listener change therefore takes effect without reinstalling anything.
 */
package com.fensazo.barrage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensazo.barrage.generated.callback.OnClickListener;
import com.fensazo.barrage.widget.BoardPayPopupWindow;
import com.scpmd.app.android.R;

public class PpwPayBindingImpl extends PpwPayBinding implements com.fensazo.barrage.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // pop_layout and tv_cancel have no binding expressions. They go to slots 4 and 5, after
        // the root at 0 and the three clickable layouts at 1 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pop_layout, 4);
        sViewsWithIds.put(R.id.tv_cancel, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    @NonNull
    private final View.OnClickListener mCallback3;

    public PpwPayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 6-element array, slots 0 to 5, matching the highest slot, 5, in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PpwPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional order must match PpwPayBinding's constructor: bindings[1] is alipayLayout,
        // bindings[3] cancelLayout and bindings[2] wxpayLayout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Tags are reset to null once the views have been taken from the bindings array.
        this.alipayLayout.setTag(null);
        this.cancelLayout.setTag(null);
        this.wxpayLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Field names do not match ids: mCallback3 carries 2 (wxpay) and mCallback2 carries 3
        // (cancel).
        mCallback3 = new OnClickListener(this, 2);
        mCallback2 = new OnClickListener(this, 3);
        // Sets the full-pass bit so the first executeBindings installs the three click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, dropping any pending 0x1 bit. Nothing here depends
                // on 0x1 alone, so nothing is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            // Variable id 1 is the only one accepted. Other ids return false, and a value of the
            // wrong type makes the cast throw ClassCastException.
            setEventListener((com.fensazo.barrage.widget.BoardPayPopupWindow.EventListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventListener(@Nullable com.fensazo.barrage.widget.BoardPayPopupWindow.EventListener EventListener) {
        // Setting this bit triggers a pass that installs nothing new, because the callbacks
        // already read this field on each click.
        this.eventListener = EventListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only 0x2 installs the listeners. alipayLayout gets id 1, cancelLayout id 3 and
        // wxpayLayout id 2.
        if ((dirtyFlags & 0x2L) != 0) {

                this.alipayLayout.setOnClickListener(mCallback1);
                this.cancelLayout.setOnClickListener(mCallback2);
                this.wxpayLayout.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The field is read into a local in each case, so a concurrent setEventListener cannot
        // turn it null between the check and the call.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                BoardPayPopupWindow.EventListener eventListener = this.eventListener;
                // eventListener != null
                boolean eventListenerJavaLangObjectNull = (eventListener) != (null);
                // With no listener set, the click is silently ignored.
                if (eventListenerJavaLangObjectNull) {
                    eventListener.alipay();
                }
                break;
            }
            case 2: {
                BoardPayPopupWindow.EventListener eventListener = this.eventListener;
                // eventListener != null
                boolean eventListenerJavaLangObjectNull = (eventListener) != (null);
                if (eventListenerJavaLangObjectNull) {
                    eventListener.wxpay();
                }
                break;
            }
            case 3: {
                BoardPayPopupWindow.EventListener eventListener = this.eventListener;
                // eventListener != null
                boolean eventListenerJavaLangObjectNull = (eventListener) != (null);
                if (eventListenerJavaLangObjectNull) {
                    eventListener.cancel();
                }
                break;
            }
            // Ids other than 1 to 3 are ignored. The constructor only creates those three.
            default:
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventListener
        flag 1 (0x2L): null
    flag mapping end*/
}
