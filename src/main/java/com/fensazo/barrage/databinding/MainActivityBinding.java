/*
 * Binds the main screen, a DrawerLayout holding the marquee display, background video and image,
 * bottom controls and an included left-menu layout, and forwards a MenuListenter into that
 * included menu binding. The constructor maps 21 slots, with the included layout at slot 1 bound
 * as its own binding, and passes the views to DrawerMenuBinding. The included binding is observed
 * as local field 0, so its changes set a dirty bit here. invalidateAll, hasPendingBindings and
 * executeBindings each extend to it. executeBindings forwards the listener when needed, then
 * always runs the included binding's pending work.
 */
package com.fensazo.barrage.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.fensazo.barrage.event.MenuListenter;
import com.fensazo.barrage.widget.MyTextView;
import com.scpmd.app.android.R;

public class MainActivityBinding extends DrawerMenuBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // bit 0: left menu changed, bit 1: listener changed, bit 2: full rebind
    private long dirtyFlags;

    static {
        // 21 matches the slot count passed to mapBindings. setIncludes declares that the root at
        // index 0 contains layout_left_menu, whose binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, new String[]{"layout_left_menu"}, new int[]{1}, new int[]{R.layout.layout_left_menu});
        // Slots 2–20 are found by id; slot 0 is the DrawerLayout root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_all_panel, 2);
        sViewsWithIds.put(R.id.vv_bg_video, 3);
        sViewsWithIds.put(R.id.iv_bg_pic, 4);
        sViewsWithIds.put(R.id.sv_marquee, 5);
        sViewsWithIds.put(R.id.ll_marquee_panel, 6);
        sViewsWithIds.put(R.id.tv_marquee_text, 7);
        sViewsWithIds.put(R.id.iv_menu, 8);
        sViewsWithIds.put(R.id.ll_bottom_panel, 9);
        sViewsWithIds.put(R.id.rl_vip, 10);
        sViewsWithIds.put(R.id.rl_vip_text_panel, 11);
        sViewsWithIds.put(R.id.tv_vip, 12);
        sViewsWithIds.put(R.id.iv_vip_panel, 13);
        sViewsWithIds.put(R.id.tv_marquee_use, 14);
        sViewsWithIds.put(R.id.tv_marquee_library, 15);
        sViewsWithIds.put(R.id.tv_marquee_more, 16);
        sViewsWithIds.put(R.id.et_marquee_text, 17);
        sViewsWithIds.put(R.id.tv_send, 18);
        sViewsWithIds.put(R.id.rl_setting, 19);
        sViewsWithIds.put(R.id.iv_setting, 20);
    }

    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private MainActivityBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // localFieldCount 1 reserves local field 0 for the included left menu. The views follow
        // DrawerMenuBinding's parameter order, which is not slot order; for example, bindings[17]
        // (et_marquee_text) comes second.
        super(bindingComponent, root, 1,
                (DrawerLayout) bindings[0],
                (EditText) bindings[17],
                (FrameLayout) bindings[2],
                (ImageView) bindings[4],
                (ImageView) bindings[8],
                (ImageView) bindings[20],
                (ImageView) bindings[13],
                (LeftMenuBindingBase) bindings[1],
                (LinearLayout) bindings[9],
                (LinearLayout) bindings[6],
                (RelativeLayout) bindings[19],
                (RelativeLayout) bindings[10],
                (RelativeLayout) bindings[11],
                (HorizontalScrollView) bindings[5],
                (TextView) bindings[15],
                (TextView) bindings[16],
                (MyTextView) bindings[7],
                (TextView) bindings[14],
                (TextView) bindings[18],
                (TextView) bindings[12],
                (VideoView) bindings[3]
        );
        this.dirtyFlags = -1;
        // Clears the root's binding tag once it is captured.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    private boolean onLeftMenuChanged(LeftMenuBindingBase leftMenu, int fieldId) {
        // Field id 0 means the whole included binding changed; any other field id is reported as
        // unhandled.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists here, so any other id returns false.
        switch (localFieldId) {
            case 0:
                return onLeftMenuChanged((LeftMenuBindingBase) object, fieldId);
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit, dropping bits 0x1 and 0x2.
            this.dirtyFlags = 4;
        }
        // The included menu binding is reset too, so a full rebind here also rebinds the menu.
        this.includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included menu also counts, so anyone waiting on this binding waits
        // for both.
        if (this.includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The listener is variable id 4 here, not 1 as in the popup bindings; other ids return
        // false.
        if (4 == variableId) {
            setListener((MenuListenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(MenuListenter listener) {
        this.listener = listener;
        synchronized (this) {
            // Bit 0x2 marks the listener change that executeBindings forwards to the menu.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and cleared under the lock; a change arriving after this point is kept for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MenuListenter listener = this.listener;
        // 0x6 covers the listener bit (2) and the full-rebind bit (4). After setListener the flags
        // are 2, and 2 & 6 = 2, so the menu gets the listener. A menu-only change (flags 1) gives
        // 1 & 6 = 0 and skips it.
        if ((dirtyFlags & 0x6L) != 0) {
            this.includedBinding.setListener(listener);
        }
        // Runs unconditionally so the included binding's own pending flags are processed,
        // including after a 0x1-only change.
        executeBindingsOn(this.includedBinding);
    }
}
