/*
 * A RecyclerView adapter for picking up to maxCount images. It shows one tile per chosen path,
 * plus a trailing add tile while fewer than maxCount are chosen. Tapping the add tile asks the
 * listener for the remaining number of images, and tapping a picture reports its position. A
 * picture's delete badge removes it and rebinds every tile. Callers add picks with addImages, swap
 * one with replaceItem, and read the current list with getImagePaths.
 */
package com.fensazo.barrage.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gtdev5.geetolsdk.mylibrary.util.SdkUtils;
import com.fensazo.barrage.utils.GlideHelper;
import com.scpmd.app.android.R;

import java.util.ArrayList;
import java.util.List;

public class ImageChoseAdapter extends RecyclerView.Adapter<ImageChoseAdapter.MyViewHolder> {
    private Context context;
    private List<String> imagePaths;
    private int maxCount;//最大数量

    private OnItemClickListener listener;

    public ImageChoseAdapter(Context context, int maxCount, List<String> imagePaths, OnItemClickListener listener) {
        this.maxCount = maxCount;
        this.imagePaths = imagePaths;
        this.context = context;
        this.listener = listener;
        // The caller's list is kept by reference, so edits here show up in it; a null list becomes
        // a fresh empty list.
        if (imagePaths == null) {
            this.imagePaths = new ArrayList<>();
        }
    }

    public void replaceItem(String imagePath, int position) {
        // Nothing happens for an empty path or a position at or past the end of the list. For
        // example, with 2 paths, position 2 is the add tile and is left unchanged.
        if(SdkUtils.isNotEmpty(imagePath)&&position<imagePaths.size()){
            imagePaths.remove(position);
            imagePaths.add(position,imagePath);
            notifyItemChanged(position);
        }

    }

    public void addImages(List<String> imagePaths) {
        if (imagePaths != null) {
            this.imagePaths.addAll(imagePaths);
            notifyDataSetChanged();
        }
    }

    /**
     * This returns the live list, including removals made by the delete badge.
     */
    public List<String> getImagePaths() {
        return imagePaths;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Positions at or past imagePaths.size() can only be the extra add tile that getItemCount
        // counts.
        if (position >= imagePaths.size()) {
            holder.iv_del.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.su_tianjia_new).into(holder.imageView);
            holder.imageView.setOnClickListener(view -> {
                // Passes the remaining room: with maxCount 9 and 3 chosen, the listener asks for
                // up to 6.
                listener.OnAddItemClick(maxCount - imagePaths.size());
            });
        } else {
            GlideHelper.withContext(context).load(imagePaths.get(position)).centerCrop().into(holder.imageView);
            holder.imageView.setOnClickListener(view -> {
                listener.OnItemClick(position);
            });
            holder.iv_del.setVisibility(View.VISIBLE);
            holder.iv_del.setOnClickListener(view -> {
                // position was captured when the tile was bound. notifyDataSetChanged rebinds
                // every tile, so the tiles after it get listeners with their new positions.
                imagePaths.remove(position);
                notifyDataSetChanged();
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.su_item_image_choose_layout, null);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // With maxCount 3, two paths give 3 items including the add tile, and three paths give 3
        // items with no add tile.
        return imagePaths.size() < maxCount ? imagePaths.size() + 1 : imagePaths.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private ImageView iv_del;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv);
            iv_del = itemView.findViewById(R.id.iv_del);
        }
    }

    public interface OnItemClickListener {
        /**
         * 添加
         */
        void OnAddItemClick(int size);


        /**
         * 点击-当前位置
         */
        void OnItemClick(int position);
    }
}
