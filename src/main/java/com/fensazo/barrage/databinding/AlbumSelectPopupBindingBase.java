/*
 * Abstract parent of AlbumSelectPopupBinding that holds the popup's EventListener returned by
 * getListener. The five layout views passed to its constructor go only as far as the parameter
 * list and are not kept, so a subclass must store any view it needs.
 */
package com.fensazo.barrage.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fensazo.barrage.widget.BoardAlbumSelectPopupWindow;

public abstract class AlbumSelectPopupBindingBase extends ViewDataBinding {
    protected BoardAlbumSelectPopupWindow.EventListener listener;

    protected AlbumSelectPopupBindingBase(Object bindingComponent, View root, int localFieldCount,
                                          LinearLayout llCancel, LinearLayout llPic, LinearLayout llVideo, LinearLayout popLayout, TextView tvCancel) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setListener(BoardAlbumSelectPopupWindow.EventListener listener);

    public BoardAlbumSelectPopupWindow.EventListener getListener() {
        return listener;
    }
}
