/*
 * Binds one plan row. setM stores the bean, marks bit 0 and asks for a rebind; executeBindings
 * later reads the flags and the bean once and writes all four views together. Flags are read and
 * cleared under the binding's lock, so a change made during a pass marks the next pass. A null
 * bean clears the three texts and shows the unselected background.
 */
package com.telnodor.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.androworld.photoeditor.bean.ProductBean;
import com.telnodor.core.ConstantsHolder;
import com.telnodor.core.R;

/**
 * Binds one VIP plan of the VIP centre list (item_product) to its ProductBean, variable "m": the
 * plan name, price and per-day price, and the background of img_bg showing whether the plan is
 * the selected one. Slot 0 is the root, slots 1 to 4 are img_bg, the name, tv_monney and the
 * description.
 */
public class ItemProductBinding extends ViewDataBinding {
    public final ImageView imgBg;
    public final TextView tvName;
    public final TextView tvMonney;
    public final TextView tvDesc;
    private ProductBean mM;
    // bit 0: m changed, bit 1: full rebind
    private long dirtyFlags;

    public ItemProductBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots are mapped, the root and four views, and the private constructor reads them
        // back by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private ItemProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        ((View) bindings[0]).setTag(null);
        this.imgBg = (ImageView) bindings[1];
        this.imgBg.setTag(null);
        this.tvName = (TextView) bindings[2];
        this.tvName.setTag(null);
        this.tvMonney = (TextView) bindings[3];
        this.tvMonney.setTag(null);
        this.tvDesc = (TextView) bindings[4];
        this.tvDesc.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-rebind bit; because the 0x3 mask in executeBindings covers it, the
            // first pass writes the views even before setM is called.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // "m" in the app's BR table, the id BRV binds item models with (BRV.modelId).
        if (ConstantsHolder.MODEL_ID == variableId) {
            setM((ProductBean) variable);
            return true;
        }
        return false;
    }

    public void setM(ProductBean m) {
        this.mM = m;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // The model id is notified so observers of this binding see the new bean, and the views
        // are only written on the rebind scheduled next.
        notifyPropertyChanged(ConstantsHolder.MODEL_ID);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProductBean m = mM;
        // Either bit leads to the same full write: flags 1 (only m set) and 2 (invalidateAll) both
        // pass the 0x3 mask, while 0 skips all views.
        if ((dirtyFlags & 0x3L) != 0) {
            // getSlect is compared with Boolean.TRUE, so both null and false count as unselected.
            boolean selected = m != null && Boolean.TRUE.equals(m.getSlect());
            this.imgBg.setImageResource(selected ? R.drawable.icon_product_bg_select : R.drawable.icon_product_bg_unselect);
            this.tvName.setText(m == null ? null : m.getName());
            // The price text is the currency sign followed by the string form of getValue.
            this.tvMonney.setText(m == null ? null : "￥" + m.getValue());
            this.tvDesc.setText(m == null ? null : m.getDesc());
        }
    }
}
