package com.fensazo.barrage.utils;

import com.bumptech.glide.module.AppGlideModule;

/**
 * 说明
 * 自定义glide
 */
public class MyAppGlideModule extends AppGlideModule {

}
