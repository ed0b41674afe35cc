/*
 * Binds the barrage settings popup layout to a BoardSettingPopupWindow.EventListener kept in
 * mListener, putting click handlers on its speed, text size, typeface, orientation, recording and
 * stop views. setListener sets a dirty bit and asks for a rebind. executeBindings later reads and
 * clears those bits under the object lock and installs the listeners. Ten views get one of nine
 * wrapper objects, each holding the listener that was current at bind time. Fourteen preset views
 * each get an OnClickListener carrying a source id, and it calls back into
 * _internalCallbackOnClick, which reads mListener only when the click happens.
 */
package com.fensazo.barrage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensazo.barrage.generated.callback.OnClickListener;
import com.fensazo.barrage.widget.BoardSettingPopupWindow;
import com.scpmd.app.android.R;

/**
 * Concrete binding for the settings popup. The views come from SettingPopupBindingBase through its
 * constructor, and this class adds the root view, the click listener objects and the dirty-flag
 * state that decides what executeBindings refreshes.
 */
public class PpwBarrageSettingBindingImpl extends SettingPopupBindingBase implements com.fensazo.barrage.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the layout ids of views that carry no binding expression to their slots in the
        // bindings array, 25 through 39. Slot 0 is the root and slots 1 to 24 are the clickable
        // views that have bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pop_layout, 25);
        sViewsWithIds.put(R.id.iv_close, 26);
        sViewsWithIds.put(R.id.tv_speed_normal, 27);
        sViewsWithIds.put(R.id.tv_text_normal, 28);
        sViewsWithIds.put(R.id.hlv_text_color, 29);
        sViewsWithIds.put(R.id.hlv_bg_color, 30);
        sViewsWithIds.put(R.id.ll_video_bg, 31);
        sViewsWithIds.put(R.id.hlv_video_bg, 32);
        sViewsWithIds.put(R.id.ll_music_bg, 33);
        sViewsWithIds.put(R.id.hlv_music_bg, 34);
        sViewsWithIds.put(R.id.ll_video_local, 35);
        sViewsWithIds.put(R.id.hlv_video_local, 36);
        sViewsWithIds.put(R.id.rl_backgroup_texcolor, 37);
        sViewsWithIds.put(R.id.rl_video_texcolor, 38);
        sViewsWithIds.put(R.id.tv_save_libary, 39);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback0;
    /**
     * The numbers in these field names do not match the source ids they carry. The constructor
     * assigns each id, and the id alone picks the action in _internalCallbackOnClick.
     */
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    @NonNull
    private final View.OnClickListener mCallback3;
    @NonNull
    private final View.OnClickListener mCallback4;
    @NonNull
    private final View.OnClickListener mCallback5;
    @NonNull
    private final View.OnClickListener mCallback6;
    @NonNull
    private final View.OnClickListener mCallback7;
    @NonNull
    private final View.OnClickListener mCallback8;
    @NonNull
    private final View.OnClickListener mCallback9;
    @NonNull
    private final View.OnClickListener mCallback10;
    @NonNull
    private final View.OnClickListener mCallback11;
    @NonNull
    private final View.OnClickListener mCallback13;
    @NonNull
    private final View.OnClickListener mCallback14;
    /**
     * Wrapper listeners are created lazily on the first pass that sees a non-null listener. They
     * stay null until then and are reused on every later pass.
     */
    @Nullable
    private OnClickListenerImpl speedAddListener;
    @Nullable
    private OnClickListenerImpl4 textGlintListener;
    @Nullable
    private OnClickListenerImpl2 textDecreaseListener;
    @Nullable
    private OnClickListenerImpl7 saveListener;
    @Nullable
    private OnClickListenerImpl1 portraitListener;
    @Nullable
    private OnClickListenerImpl3 landscapeListener;
    @Nullable
    private OnClickListenerImpl8 stopListener;
    @Nullable
    private OnClickListenerImpl6 textMagnifyListener;
    @Nullable
    private OnClickListenerImpl5 speedSubtractListener;

    /**
     * mapBindings walks the inflated root and fills a 40-element array, slots 0 to 39. That size
     * matches the highest slot, 39, that sViewsWithIds uses.
     */
    public PpwBarrageSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    /**
     * Order matters here: views go to the superclass first, then tags are reset and the root is
     * registered, then the callbacks are built. invalidateAll runs last so the first binding pass
     * finds every callback field already assigned.
     */
    private PpwBarrageSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional and must follow the superclass constructor's parameter order.
        // For example, bindings[30] is the view registered under hlv_bg_color and bindings[26] the
        // one under iv_close.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.ScrollView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[37]
            , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            );
        // The root RelativeLayout always sits in slot 0 of the bindings array.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each bound view's tag is reset to null once the view has been picked out of the bindings
        // array, so the layout's binding tags are not left on the views.
        this.tv0.setTag(null);
        this.tvBgTwinkle.setTag(null);
        this.tvStartRecording.setTag(null);
        this.tvScreenOrientationLanscape.setTag(null);
        this.tvScreenOrientationPortrait.setTag(null);
        this.tvSize24.setTag(null);
        this.tvSize36.setTag(null);
        this.tvSize48.setTag(null);
        this.tvSize64.setTag(null);
        this.tvSize72.setTag(null);
        this.tvSpeed05.setTag(null);
        this.tvSpeed1.setTag(null);
        this.tvSpeed15.setTag(null);
        this.tvSpeed2.setTag(null);
        this.tvSpeedAccelerate.setTag(null);
        this.tvSpeedDecelerate.setTag(null);
        this.tvSpeedStop.setTag(null);
        this.tvTextDecrease.setTag(null);
        this.tvTextIncrease.setTag(null);
        this.tvTf1.setTag(null);
        this.tvTf2.setTag(null);
        this.tvTf3.setTag(null);
        this.tvTf4.setTag(null);
        this.tvTf5.setTag(null);

        // Links the root view to this binding so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 12);
        // Each OnClickListener pairs this binding with one source id and hands that id back on
        // click. For example, mCallback7 carries 8, which ends in changeTextSize(64).
        mCallback7 = new OnClickListener(this, 8);
        mCallback3 = new OnClickListener(this, 4);
        mCallback13 = new OnClickListener(this, 1);
        mCallback9 = new OnClickListener(this, 13);
        mCallback5 = new OnClickListener(this, 9);
        mCallback10 = new OnClickListener(this, 2);
        mCallback2 = new OnClickListener(this, 10);
        mCallback8 = new OnClickListener(this, 6);
        mCallback4 = new OnClickListener(this, 14);
        mCallback14 = new OnClickListener(this, 5);
        mCallback0 = new OnClickListener(this, 11);
        mCallback6 = new OnClickListener(this, 7);
        mCallback11 = new OnClickListener(this, 3);
        // Sets the full-pass bit so the first executeBindings installs both groups of click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is dropped. That is harmless
                // because the 0x3 mask in executeBindings still rebinds the wrapper listeners
                // whenever 0x2 is set.
                mDirtyFlags = 0x2L;
        }
        // Schedules a binding pass instead of running executeBindings right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, listener change or full pass, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one this layout accepts. Any other id leaves state unchanged
        // and returns false, and a value of the wrong type makes the cast throw
        // ClassCastException.
        if (1 == variableId) {
            setListener((com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener Listener) {
        // The new listener is stored before the dirty bit is set, so the pass that the bit
        // triggers reads this value.
        this.mListener = Listener;
        synchronized(this) {
            // OR keeps a 0x2 full-pass bit that may still be pending from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers registered on this binding that property id 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so outside changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setListener call that lands during
        // this pass sets fresh bits and so schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is read once so every wrapper in this pass gets the same object.
        com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener listener = mListener;
        com.fensazo.barrage.databinding.PpwBarrageSettingBindingImpl.OnClickListenerImpl listenerClickSpeedAddAndroidViewViewOnClickListener = null;
        com.fensazo.barrage.databinding.PpwBarrageSettingBindingImpl.OnClickListenerImpl4 listenerClickTextGlintAndroidViewViewOnClickListener = null;
        com.fensazo.barrage.databinding.PpwBarrageSettingBindingImpl.OnClickListenerImpl2 listenerClickTextDecreaseAndroidViewViewOnClickListener = null;
        com.fensazo.barrage.databinding.PpwBarrageSettingBindingImpl.OnClickListenerImpl7 listenerClickSaveAndroidViewViewOnClickListener = null;
        com.fensazo.barrage.databinding.PpwBarrageSettingBindingImpl.OnClickListenerImpl1 listenerClickPortraitAndroidViewViewOnClickListener = null;
        com.fensazo.barrage.databinding.PpwBarrageSettingBindingImpl.OnClickListenerImpl3 listenerClickLandscapeAndroidViewViewOnClickListener = null;
        com.fensazo.barrage.databinding.PpwBarrageSettingBindingImpl.OnClickListenerImpl8 listenerClickStopAndroidViewViewOnClickListener = null;
        com.fensazo.barrage.databinding.PpwBarrageSettingBindingImpl.OnClickListenerImpl6 listenerClickTextMagnifyAndroidViewViewOnClickListener = null;
        com.fensazo.barrage.databinding.PpwBarrageSettingBindingImpl.OnClickListenerImpl5 listenerClickSpeedSubtractAndroidViewViewOnClickListener = null;

        // Mask 0x3 is true when the listener changed (0x1) or a full pass was requested (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null listener none of the nine locals is assigned. The block below then
                // passes null to setOnClickListener, which removes those ten views' previous
                // handlers.
                if (listener != null) {
                // read listener::clickSpeedAdd
                if (speedAddListener == null) {
                    speedAddListener = new OnClickListenerImpl();
                }

                // setValue returns the wrapper itself here because listener is known to be
                // non-null. Reusing the wrapper means a new listener only replaces its value
                // field.
                listenerClickSpeedAddAndroidViewViewOnClickListener = speedAddListener.setValue(listener);
                // read listener::clickPortrait
                if (portraitListener == null) {
                    portraitListener = new OnClickListenerImpl1();
                }

                listenerClickPortraitAndroidViewViewOnClickListener = portraitListener.setValue(listener);
                // read listener::clickTextDecrease
                if (textDecreaseListener == null) {
                    textDecreaseListener = new OnClickListenerImpl2();
                }

                listenerClickTextDecreaseAndroidViewViewOnClickListener = textDecreaseListener.setValue(listener);
                // read listener::clickLandscape
                if (landscapeListener == null) {
                    landscapeListener = new OnClickListenerImpl3();
                }

                listenerClickLandscapeAndroidViewViewOnClickListener = landscapeListener.setValue(listener);
                // read listener::clickTextGlint
                if (textGlintListener == null) {
                    textGlintListener = new OnClickListenerImpl4();
                }

                listenerClickTextGlintAndroidViewViewOnClickListener = textGlintListener.setValue(listener);
                // read listener::clickSpeedSubtract
                if (speedSubtractListener == null) {
                    speedSubtractListener = new OnClickListenerImpl5();
                }

                listenerClickSpeedSubtractAndroidViewViewOnClickListener = speedSubtractListener.setValue(listener);
                // read listener::clickTextMagnify
                if (textMagnifyListener == null) {
                    textMagnifyListener = new OnClickListenerImpl6();
                }

                listenerClickTextMagnifyAndroidViewViewOnClickListener = textMagnifyListener.setValue(listener);
                // read listener::clickSave
                if (saveListener == null) {
                    saveListener = new OnClickListenerImpl7();
                }

                listenerClickSaveAndroidViewViewOnClickListener = saveListener.setValue(listener);
                // read listener::clickStop
                if (stopListener == null) {
                    stopListener = new OnClickListenerImpl8();
                }

                listenerClickStopAndroidViewViewOnClickListener = stopListener.setValue(listener);
            }
        }
        // Same condition as above, so the views always receive the wrappers built in this pass, or
        // null when there is no listener.
        if ((dirtyFlags & 0x3L) != 0) {

                // tv0 and tvSpeedStop share the same clickStop wrapper.
                this.tv0.setOnClickListener(listenerClickStopAndroidViewViewOnClickListener);
                this.tvBgTwinkle.setOnClickListener(listenerClickTextGlintAndroidViewViewOnClickListener);
                this.tvStartRecording.setOnClickListener(listenerClickSaveAndroidViewViewOnClickListener);
                this.tvScreenOrientationLanscape.setOnClickListener(listenerClickLandscapeAndroidViewViewOnClickListener);
                this.tvScreenOrientationPortrait.setOnClickListener(listenerClickPortraitAndroidViewViewOnClickListener);
                this.tvSpeedAccelerate.setOnClickListener(listenerClickSpeedAddAndroidViewViewOnClickListener);
                this.tvSpeedDecelerate.setOnClickListener(listenerClickSpeedSubtractAndroidViewViewOnClickListener);
                this.tvSpeedStop.setOnClickListener(listenerClickStopAndroidViewViewOnClickListener);
                this.tvTextDecrease.setOnClickListener(listenerClickTextDecreaseAndroidViewViewOnClickListener);
                this.tvTextIncrease.setOnClickListener(listenerClickTextMagnifyAndroidViewViewOnClickListener);
        }
        // These callbacks read mListener at click time, so a listener change alone (0x1) need not
        // reinstall them. They are set on the first pass and after each invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

                // tvSize24 gets mCallback14, which carries id 5, so a click calls
                // changeTextSize(24). The other size views follow the same pattern with ids 6 to
                // 9.
                this.tvSize24.setOnClickListener(mCallback14);
                this.tvSize36.setOnClickListener(mCallback8);
                this.tvSize48.setOnClickListener(mCallback6);
                this.tvSize64.setOnClickListener(mCallback7);
                this.tvSize72.setOnClickListener(mCallback5);
                // tvSpeed05 gets mCallback13, which carries id 1, so a click calls
                // changeSpeed(0.5, view). tvSpeed1, tvSpeed15 and tvSpeed2 carry ids 2, 3 and 4.
                this.tvSpeed05.setOnClickListener(mCallback13);
                this.tvSpeed1.setOnClickListener(mCallback10);
                this.tvSpeed15.setOnClickListener(mCallback11);
                this.tvSpeed2.setOnClickListener(mCallback3);
                // tvTf1 gets mCallback2, which carries id 10, so a click calls
                // changeTextTftype(listener.getStr1()). tvTf2 to tvTf5 carry ids 11 to 14.
                this.tvTf1.setOnClickListener(mCallback2);
                this.tvTf2.setOnClickListener(mCallback0);
                this.tvTf3.setOnClickListener(mCallback1);
                this.tvTf4.setOnClickListener(mCallback9);
                this.tvTf5.setOnClickListener(mCallback4);
        }
    }
    // callback impls: 1-4 speed, 5-9 text size, 10-14 typeface
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mListener is read when the click happens, not at bind time. A click arriving while no
        // listener is set does nothing.
        BoardSettingPopupWindow.EventListener listener = mListener;
        if (listener == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                // Speed presets also pass the clicked view to the listener, while size and
                // typeface presets pass only the value.
                listener.changeSpeed(0.5, callbackArg_0);
                break;
            case 2:
                listener.changeSpeed(1.0, callbackArg_0);
                break;
            case 3:
                listener.changeSpeed(1.5, callbackArg_0);
                break;
            case 4:
                listener.changeSpeed(2.0, callbackArg_0);
                break;
            case 5:
                listener.changeTextSize(24);
                break;
            case 6:
                listener.changeTextSize(36);
                break;
            case 7:
                listener.changeTextSize(48);
                break;
            case 8:
                listener.changeTextSize(64);
                break;
            case 9:
                listener.changeTextSize(72);
                break;
            case 10:
                // The typeface string comes from the listener itself at the moment of the click,
                // so its value at that time is what gets applied.
                listener.changeTextTftype(listener.getStr1());
                break;
            case 11:
                listener.changeTextTftype(listener.getStr2());
                break;
            case 12:
                listener.changeTextTftype(listener.getStr3());
                break;
            case 13:
                listener.changeTextTftype(listener.getStr4());
                break;
            case 14:
                listener.changeTextTftype(listener.getStr5());
                break;
            // Ids outside 1 to 14 are ignored. The constructor only creates ids in that range.
            default:
                break;
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener value;
        public OnClickListenerImpl setValue(com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged. This wrapper is installed on tvSpeedAccelerate.
            this.value.clickSpeedAdd(arg0);
        }
    }
    /**
     * Same pattern, calling clickPortrait. It is installed on tvScreenOrientationPortrait.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener value;
        public OnClickListenerImpl1 setValue(com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickPortrait(arg0);
        }
    }
    /**
     * Same pattern, calling clickTextDecrease. It is installed on tvTextDecrease.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener value;
        public OnClickListenerImpl2 setValue(com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickTextDecrease(arg0);
        }
    }
    /**
     * Same pattern, calling clickLandscape. It is installed on tvScreenOrientationLanscape.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener value;
        public OnClickListenerImpl3 setValue(com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickLandscape(arg0);
        }
    }
    /**
     * Same pattern, calling clickTextGlint. It is installed on tvBgTwinkle.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener value;
        public OnClickListenerImpl4 setValue(com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickTextGlint(arg0);
        }
    }
    /**
     * Same pattern, calling clickSpeedSubtract. It is installed on tvSpeedDecelerate.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener value;
        public OnClickListenerImpl5 setValue(com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickSpeedSubtract(arg0);
        }
    }
    /**
     * Same pattern, calling clickTextMagnify. It is installed on tvTextIncrease.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener value;
        public OnClickListenerImpl6 setValue(com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickTextMagnify(arg0);
        }
    }
    /**
     * Same pattern, calling clickSave. It is installed on tvStartRecording.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener value;
        public OnClickListenerImpl7 setValue(com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickSave(arg0);
        }
    }
    /**
     * Same pattern, calling clickStop. It is the one wrapper installed on two views.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener value;
        public OnClickListenerImpl8 setValue(com.fensazo.barrage.widget.BoardSettingPopupWindow.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickStop(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/
}
