/*
 * Pages through a list of images shown in zoomable PhotoViews. A new view is created for each
 * page, and its path is loaded with GlideHelper, with every result cached on disk.
 */
package com.fensazo.barrage.feed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;
import com.gtdev5.geetolsdk.mylibrary.beans.ImageBean;
import com.fensazo.barrage.utils.GlideHelper;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private Context context;
    private List<ImageBean> images;
    private OnItemClickListener listener;

    public ImagePagerAdapter(Context context, List<ImageBean> images) {
        this.context = context;
        this.images = images;
    }



    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping
        // the existing views.
        return POSITION_NONE;
    }


    @Override
    public int getCount() {
        // A null list gives zero pages.
        return images!=null?images.size():0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);
        // The listener is read only when a page is created, so pages built before
        // setOnItemClickListener get no click handler.
        if(listener!=null){
            photoView.setOnClickListener(v-> listener.OnItemclick());
        }
        GlideHelper.withContext(context).load(images.get(position).getPath()).diskCacheStrategy(DiskCacheStrategy.ALL).into(photoView);
        container.addView(photoView);
        return photoView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the view itself as the page's key.
        return view == object;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    public int getImageCount(){
        return images!=null?images.size():0;
    }
    public interface OnItemClickListener {
        void OnItemclick();
    }
}
