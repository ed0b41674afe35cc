/*
 * Binds the two-choice album popup layout to a BoardAlbumSelectPopupWindow.EventListener. The
 * constructor maps the inflated views into an 8-slot array, keeps the root and two text views, and
 * builds one click listener per choice that the first binding pass attaches. Clicks come back
 * through _internalCallbackOnClick, which reads the current listener at click time and calls
 * clickVideo or clickImg, so a new listener takes effect without a rebind. A dirty-flag long
 * guarded by synchronized(this) records pending work: 0x2 means a full rebind and 0x1 a listener
 * change.
 */
package com.fensazo.barrage.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensazo.barrage.generated.callback.OnClickListener;
import com.fensazo.barrage.widget.BoardAlbumSelectPopupWindow;
import com.scpmd.app.android.R;

public class AlbumSelectPopupBinding extends AlbumSelectPopupBindingBase implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps layout ids to array slots for mapBindings. Slots 3–7 are found by id, while slots
        // 0–2 (the root and the two text views) are found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pop_layout, 3);
        sViewsWithIds.put(R.id.ll_video, 4);
        sViewsWithIds.put(R.id.ll_pic, 5);
        sViewsWithIds.put(R.id.ll_cancel, 6);
        sViewsWithIds.put(R.id.tv_cancel, 7);
    }

    private final RelativeLayout popupLayout;
    private final TextView videoButton;
    private final TextView picButton;
    private long dirtyFlags;
    private final View.OnClickListener videoClickListener;
    private final View.OnClickListener picClickListener;

    public AlbumSelectPopupBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is the array size: the root at 0, tagged views at 1–2 and id-mapped views at 3–7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AlbumSelectPopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super constructor receives ll_cancel, ll_pic, ll_video, pop_layout and tv_cancel in
        // that order, which are slots 6, 5, 4, 3 and 7 from the table above.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[5],
                (LinearLayout) bindings[4],
                (LinearLayout) bindings[3],
                (TextView) bindings[7]
        );
        // Overwritten with 2 by invalidateAll at the end of this constructor.
        this.dirtyFlags = -1;
        this.popupLayout = (RelativeLayout) bindings[0];
        // Clears the tag now that the view is captured.
        this.popupLayout.setTag(null);
        this.videoButton = (TextView) bindings[1];
        this.videoButton.setTag(null);
        this.picButton = (TextView) bindings[2];
        this.picButton.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // The second argument is the source id handed back to _internalCallbackOnClick: 1 routes
        // to clickVideo and 2 to clickImg.
        this.videoClickListener = new OnClickListener(this, 1);
        this.picClickListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 listener bit is dropped and only the
            // full-rebind bit 0x2 remains.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including 0x1 left by setListener, counts as pending until
            // executeBindings zeroes the word.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 is the only variable this layout accepts. A value of another type throws
        // ClassCastException from the cast, and any other id returns false with nothing stored.
        if (1 == variableId) {
            setListener((BoardAlbumSelectPopupWindow.EventListener) variable);
        } else {
            variableSet = false;
            return variableSet;
        }
        return variableSet;
    }

    @Override
    public void setListener(BoardAlbumSelectPopupWindow.EventListener listener) {
        this.listener = listener;
        synchronized (this) {
            // Marks the listener change. executeBindings does not act on this bit because clicks
            // read the field directly.
            this.dirtyFlags |= 1;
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
        synchronized (this) {
            // Copies and clears under the lock, so a flag set while binding runs is kept for the
            // next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the full-rebind bit attaches the listeners. One attachment is enough because the
        // listener objects are final and delegate back to this binding.
        if ((dirtyFlags & 0x2L) != 0) {
            this.videoButton.setOnClickListener(this.videoClickListener);
            this.picButton.setOnClickListener(this.picClickListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // Copied to a local so the null check and the call use the same reference. With no
                // listener, the click is ignored.
                BoardAlbumSelectPopupWindow.EventListener listener = this.listener;
                boolean listenerNotNull = listener != null;
                if (listenerNotNull) {
                    listener.clickVideo();
                }
                break;
            }
            case 2: {
                BoardAlbumSelectPopupWindow.EventListener listener = this.listener;
                boolean listenerNotNull = listener != null;
                if (listenerNotNull) {
                    listener.clickImg();
                }
                break;
            }
        }
    }
}
