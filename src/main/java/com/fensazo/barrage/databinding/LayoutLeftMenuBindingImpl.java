/*
 * Binds a left-menu layout to a MenuListenter. The constructor maps the layout's views into a
 * 20-slot array, and setListener, setVariable with id 2, and invalidateAll each set dirty bits and
 * request a rebind. executeBindings later reads and clears those bits under the object lock. If
 * either of the two low bits is set, it points eleven views at click wrappers, and each wrapper
 * forwards a tap to one MenuListenter method. The eleven nested wrapper classes are created
 * lazily, kept in fields and reused across rebinds, so a new listener only swaps the reference
 * they forward to.
 */
package com.fensazo.barrage.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensazo.barrage.event.MenuListenter;
import com.scpmd.app.android.R;

public class LayoutLeftMenuBindingImpl extends LeftMenuBindingBase {

    /**
     * Null tells mapBindings there are no included layouts to bind in this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views found by resource ID rather than by binding tag, each mapped to its slot in the
        // bindings array. Slots 12 to 19 come from this table, and slots 0 to 11 are filled from
        // the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_share, 12);
        sViewsWithIds.put(R.id.share_view, 13);
        sViewsWithIds.put(R.id.tv_vip, 14);
        sViewsWithIds.put(R.id.ll_QQService, 15);
        sViewsWithIds.put(R.id.tv_yonghuxieyi, 16);
        sViewsWithIds.put(R.id.tv_yinsizhengce, 17);
        sViewsWithIds.put(R.id.tv_gengxin, 18);
        sViewsWithIds.put(R.id.tv_zhuxiao, 19);
    }

    /**
     * Slot 0 of the bindings array; it is kept here rather than passed to the base class.
     */
    private final LinearLayout rootLayout;
    /**
     * One click wrapper per MenuListenter callback. Each stays null until the first
     * executeBindings that has a non-null listener, and is then reused on later passes.
     */
    private OnClickListenerImpl6 logoutListener;
    private OnClickListenerImpl3 updateListener;
    private OnClickListenerImpl8 saveMenuListener;
    private OnClickListenerImpl shareListener;
    private OnClickListenerImpl5 qqServiceListener;
    private OnClickListenerImpl7 mubanListener;
    private OnClickListenerImpl9 policyListener;
    private OnClickListenerImpl2 userAgreementListener;
    private OnClickListenerImpl1 vipListener;
    private OnClickListenerImpl4 helpListener;
    private OnClickListenerImpl10 loginListener;
    /**
     * Bit 0 (value 1) means the listener changed, and bit 1 (value 2) means a full rebind.
     * Starting at -1 sets every bit, although invalidateAll in the constructor then overwrites the
     * value with 2.
     */
    private long dirtyFlags = -1L;

    public LayoutLeftMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree and fills a 20-element array, placing each view by its
        // binding tag or by the ID table above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 20, sIncludes, sViewsWithIds));
    }

    private LayoutLeftMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Passes the mapped views to LeftMenuBindingBase in the order its constructor takes them,
        // with 0 observable local fields.
        super(bindingComponent, view, 0, (LinearLayout) bindings[10], (LinearLayout) bindings[7], (LinearLayout) bindings[4], (LinearLayout) bindings[15], (LinearLayout) bindings[5], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[9], (LinearLayout) bindings[8], (LinearLayout) bindings[11], (View) bindings[13], (TextView) bindings[18], (TextView) bindings[1], (TextView) bindings[6], (TextView) bindings[12], (TextView) bindings[14], (TextView) bindings[17], (TextView) bindings[16], (TextView) bindings[19]);
        // Clears the binding tags that mapBindings read on the tagged views. The ID-located views
        // in slots 12 to 19 keep their tags.
        this.updateItem.setTag(null);
        this.feedbackItem.setTag(null);
        this.templateItem.setTag(null);
        this.recordItem.setTag(null);
        this.shareItem.setTag(null);
        this.vipItem.setTag(null);
        this.policyItem.setTag(null);
        this.agreementItem.setTag(null);
        this.logoutItem.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from the view.
        setRootTag(view);
        // Schedules the first executeBindings, so click listeners are installed or cleared even if
        // setListener is never called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings clears the flags, and true again after
            // each setListener or invalidateAll.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which can drop a pending bit 0. The value 2 still falls
            // inside the mask 3 used by executeBindings, so the rebind still happens.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so field changes never
        // trigger a rebind here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the listener, the same id passed to notifyPropertyChanged in
        // setListener. Any other id returns false to report that it was not handled.
        if (2 == variableId) {
            setListener((MenuListenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable MenuListenter listener) {
        // Stores the listener, then sets bit 0 so the next executeBindings picks it up.
        // requestRebind schedules that pass.
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a setListener or invalidateAll
            // arriving while bindings run sets the bits again for another pass instead of being
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A local copy, so the whole pass works with one listener reference even if the field
        // changes meanwhile.
        MenuListenter menuListenter = listener;
        // Mask 3 covers bit 0 and bit 1. For example, after setListener the flags are 1, and 1 & 3
        // = 1, so the listeners are set again. On a pass where the flags are already clear, 0 & 3
        // = 0 and no view is touched.
        long dirtyFlagsDirtyValue = dirtyFlags & 3L;
        OnClickListenerImpl shareClickListener;
        OnClickListenerImpl1 vipClickListener;
        OnClickListenerImpl2 userAgreementClickListener;
        OnClickListenerImpl3 updateClickListener;
        OnClickListenerImpl4 helpClickListener;
        OnClickListenerImpl5 qqServiceClickListener;
        OnClickListenerImpl6 logoutClickListener;
        OnClickListenerImpl7 mubanClickListener;
        OnClickListenerImpl8 saveMenuClickListener;
        OnClickListenerImpl9 policyClickListener;
        OnClickListenerImpl10 loginClickListener;
        // With a non-null listener, each wrapper is created once and retargeted, and setValue
        // returns the wrapper itself because its argument is non-null. A null listener takes the
        // else branch instead.
        if (dirtyFlagsDirtyValue != 0 && menuListenter != null) {
            OnClickListenerImpl shareClickListenerValue;
            if (shareListener == null) {
                shareListener = new OnClickListenerImpl();
            }
            shareClickListenerValue = shareListener.setValue(menuListenter);
            shareClickListener = shareClickListenerValue;
            OnClickListenerImpl1 vipClickListenerValue;
            if (vipListener == null) {
                vipListener = new OnClickListenerImpl1();
            }
            vipClickListenerValue = vipListener.setValue(menuListenter);
            vipClickListener = vipClickListenerValue;
            OnClickListenerImpl2 userAgreementClickListenerValue;
            if (userAgreementListener == null) {
                userAgreementListener = new OnClickListenerImpl2();
            }
            userAgreementClickListenerValue = userAgreementListener.setValue(menuListenter);
            userAgreementClickListener = userAgreementClickListenerValue;
            OnClickListenerImpl3 updateClickListenerValue;
            if (updateListener == null) {
                updateListener = new OnClickListenerImpl3();
            }
            updateClickListenerValue = updateListener.setValue(menuListenter);
            updateClickListener = updateClickListenerValue;
            OnClickListenerImpl4 helpClickListenerValue;
            if (helpListener == null) {
                helpListener = new OnClickListenerImpl4();
            }
            helpClickListenerValue = helpListener.setValue(menuListenter);
            helpClickListener = helpClickListenerValue;
            OnClickListenerImpl5 qqServiceClickListenerValue;
            if (qqServiceListener == null) {
                qqServiceListener = new OnClickListenerImpl5();
            }
            qqServiceClickListenerValue = qqServiceListener.setValue(menuListenter);
            qqServiceClickListener = qqServiceClickListenerValue;
            OnClickListenerImpl6 logoutClickListenerValue;
            if (logoutListener == null) {
                logoutListener = new OnClickListenerImpl6();
            }
            logoutClickListenerValue = logoutListener.setValue(menuListenter);
            logoutClickListener = logoutClickListenerValue;
            OnClickListenerImpl7 mubanClickListenerValue;
            if (mubanListener == null) {
                mubanListener = new OnClickListenerImpl7();
            }
            mubanClickListenerValue = mubanListener.setValue(menuListenter);
            mubanClickListener = mubanClickListenerValue;
            OnClickListenerImpl8 saveMenuClickListenerValue;
            if (saveMenuListener == null) {
                saveMenuListener = new OnClickListenerImpl8();
            }
            saveMenuClickListenerValue = saveMenuListener.setValue(menuListenter);
            saveMenuClickListener = saveMenuClickListenerValue;
            OnClickListenerImpl9 policyClickListenerValue;
            if (policyListener == null) {
                policyListener = new OnClickListenerImpl9();
            }
            policyClickListenerValue = policyListener.setValue(menuListenter);
            policyClickListener = policyClickListenerValue;
            OnClickListenerImpl10 loginClickListenerValue;
            if (loginListener == null) {
                loginListener = new OnClickListenerImpl10();
            }
            loginClickListenerValue = loginListener.setValue(menuListenter);
            loginClickListener = loginClickListenerValue;
        } else {
            // Null wrappers make the setOnClickListener calls below remove any listener left from
            // an earlier pass.
            shareClickListener = null;
            vipClickListener = null;
            userAgreementClickListener = null;
            updateClickListener = null;
            helpClickListener = null;
            qqServiceClickListener = null;
            logoutClickListener = null;
            mubanClickListener = null;
            saveMenuClickListener = null;
            policyClickListener = null;
            loginClickListener = null;
        }
        // Maps update to onclickUpdate, feedback to onclickHelp, template to onclickMuban, record
        // to onclickSave_Menu, share to onShare, vip to onclickVip, policy to onclickPolicy,
        // agreement to onclickUserAgreement, logout to onclickLogout, and titleText to
        // onclickLogin.
        if (dirtyFlagsDirtyValue != 0) {
            // subtitleText, the service number under the login label, opens the QQ service.
            this.updateItem.setOnClickListener(updateClickListener);
            this.feedbackItem.setOnClickListener(helpClickListener);
            this.templateItem.setOnClickListener(mubanClickListener);
            this.recordItem.setOnClickListener(saveMenuClickListener);
            this.shareItem.setOnClickListener(shareClickListener);
            this.vipItem.setOnClickListener(vipClickListener);
            this.policyItem.setOnClickListener(policyClickListener);
            this.agreementItem.setOnClickListener(userAgreementClickListener);
            this.logoutItem.setOnClickListener(logoutClickListener);
            this.titleText.setOnClickListener(loginClickListener);
            this.subtitleText.setOnClickListener(qqServiceClickListener);
        }
    }

    /**
     * Forwards a click to onShare. setValue stores the listener and returns this wrapper, or null
     * when given null, so its result can go straight to setOnClickListener.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private MenuListenter listener;

        public OnClickListenerImpl setValue(MenuListenter listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Calls whatever listener setValue stored last. executeBindings attaches the wrapper
            // to a view only after passing it a non-null listener.
            listener.onShare(arg0);
        }
    }

    /**
     * Same pattern as OnClickListenerImpl, forwarding to onclickSave_Menu; attached to recordItem.
     */
    public static class OnClickListenerImpl8 implements View.OnClickListener {
        private MenuListenter listener;

        public OnClickListenerImpl8 setValue(MenuListenter listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            listener.onclickSave_Menu(arg0);
        }
    }

    /**
     * Same pattern, forwarding to onQqService; attached to subtitleText.
     */
    public static class OnClickListenerImpl5 implements View.OnClickListener {
        private MenuListenter listener;

        public OnClickListenerImpl5 setValue(MenuListenter listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            listener.onQqService(arg0);
        }
    }

    /**
     * Same pattern, forwarding to onclickLogout; attached to logoutItem.
     */
    public static class OnClickListenerImpl6 implements View.OnClickListener {
        private MenuListenter listener;

        public OnClickListenerImpl6 setValue(MenuListenter listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            listener.onclickLogout(arg0);
        }
    }

    /**
     * Same pattern, forwarding to onclickVip; attached to vipItem.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private MenuListenter listener;

        public OnClickListenerImpl1 setValue(MenuListenter listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            listener.onclickVip(arg0);
        }
    }

    /**
     * Same pattern, forwarding to onclickLogin; attached to titleText.
     */
    public static class OnClickListenerImpl10 implements View.OnClickListener {
        private MenuListenter listener;

        public OnClickListenerImpl10 setValue(MenuListenter listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            listener.onclickLogin(arg0);
        }
    }

    /**
     * Same pattern, forwarding to onclickMuban; attached to templateItem.
     */
    public static class OnClickListenerImpl7 implements View.OnClickListener {
        private MenuListenter listener;

        public OnClickListenerImpl7 setValue(MenuListenter listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            listener.onclickMuban(arg0);
        }
    }

    /**
     * Same pattern, forwarding to onclickUserAgreement; attached to agreementItem.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private MenuListenter listener;

        public OnClickListenerImpl2 setValue(MenuListenter listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            listener.onclickUserAgreement(arg0);
        }
    }

    /**
     * Same pattern, forwarding to onclickPolicy; attached to policyItem.
     */
    public static class OnClickListenerImpl9 implements View.OnClickListener {
        private MenuListenter listener;

        public OnClickListenerImpl9 setValue(MenuListenter listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            listener.onclickPolicy(arg0);
        }
    }

    /**
     * Same pattern, forwarding to onclickUpdate; attached to updateItem.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private MenuListenter listener;

        public OnClickListenerImpl3 setValue(MenuListenter listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            listener.onclickUpdate(arg0);
        }
    }

    /**
     * Same pattern, forwarding to onclickHelp; attached to feedbackItem.
     */
    public static class OnClickListenerImpl4 implements View.OnClickListener {
        private MenuListenter listener;

        public OnClickListenerImpl4 setValue(MenuListenter listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            listener.onclickHelp(arg0);
        }
    }

}
