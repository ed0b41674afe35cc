/*
 * Full-screen image viewer that takes its image list, as JSON, and a start index from the
 * launching Intent. It shows the images in a ViewPager and keeps an "n/total" label in step with
 * the current page. An item click on any page closes the screen.
 */
package com.fensazo.barrage.feed;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gtdev5.geetolsdk.mylibrary.beans.ImageBean;
import com.scpmd.app.android.R;

import java.util.List;

/**
 * 功能描述-查看大图
 */
public class ImagesVIewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.su_activity_images_view);
        ViewPager viewPager = findViewById(R.id.view_pager);
        TextView indexText = findViewById(R.id.tv_index);

        // "datas" is the JSON of the image list, "pos" the tapped index.
        List<ImageBean> images = new Gson().fromJson(getIntent().getStringExtra("datas"), new TypeToken<List<ImageBean>>() {
        }.getType());
        // A missing "pos" extra opens the first image.
        int pos = getIntent().getIntExtra("pos", 0);

        ImagePagerAdapter adapter = new ImagePagerAdapter(this, images);
        // Set before setAdapter so the first pages get the click handler.
        adapter.setOnItemClickListener(() -> finish());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions start at 0, so the label adds 1: the first of four pages reads "1/4".
                indexText.setText((position + 1) + "/" + adapter.getImageCount());
            }
        });
        viewPager.setCurrentItem(pos);
        // The label is set directly here so it is right even when the start page needs no change
        // (pos 0), because the listener reacts only to selection changes. For example, pos 2 of
        // five images reads "3/5".
        indexText.setText((viewPager.getCurrentItem() + 1) + "/" + adapter.getImageCount());
    }
}
