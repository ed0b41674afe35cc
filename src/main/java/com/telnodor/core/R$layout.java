package com.telnodor.core;

/**
 * Layout ids (type 0x0c). dialog_check and item_product are also keys in DataBinderMapperImpl.
 */
public final class R$layout {
  public static final int activity_login = 0x7f0c001c;

  public static final int activity_register = 0x7f0c0020;

  public static final int activity_vip_center = 0x7f0c0023;

  public static final int activity_web_view = 0x7f0c0024;

  public static final int dialog_check = 0x7f0c0039;

  public static final int dialog_open = 0x7f0c003b;

  public static final int item_product = 0x7f0c0048;

  private R$layout() {
  }
}
