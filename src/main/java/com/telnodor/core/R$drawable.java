package com.telnodor.core;

/**
 * Drawable ids (type 0x08). icon_product_bg_unselect here is distinct from the mipmap of the same
 * name.
 */
public final class R$drawable {
  public static final int app_white_10dp = 0x7f080056;

  public static final int bg_bt = 0x7f080062;

  public static final int etbg_shape10 = 0x7f0800b3;

  public static final int ic_launcher_background = 0x7f0800bb;

  public static final int icon_product_bg_select = 0x7f0800c5;

  public static final int icon_product_bg_unselect = 0x7f0800c6;

  public static final int protected_inner_bg = 0x7f0800e8;

  public static final int shape_hui = 0x7f0800ea;

  private R$drawable() {
  }
}
