package com.telnodor.core;

/**
 * Mipmap ids (type 0x0d). icon_product_bg_unselect here is 0x7f0d0033, unrelated to drawable
 * 0x7f0800c6 of the same name. Values must match the packaged resource table. Private constructor
 * blocks instantiation.
 */
public final class R$mipmap {
  public static final int btn_login = 0x7f0d0002;

  public static final int dialog_bg = 0x7f0d0003;

  public static final int ic_launcher = 0x7f0d0011;

  public static final int ic_launcher_round = 0x7f0d0012;

  public static final int icon_alipay = 0x7f0d0025;

  public static final int icon_back = 0x7f0d0026;

  public static final int icon_bk = 0x7f0d0027;

  public static final int icon_delete = 0x7f0d0029;

  public static final int icon_dialog_1 = 0x7f0d002a;

  public static final int icon_dialog_2 = 0x7f0d002b;

  public static final int icon_dialog_3 = 0x7f0d002c;

  public static final int icon_flip = 0x7f0d002d;

  public static final int icon_homebg = 0x7f0d002e;

  public static final int icon_id = 0x7f0d002f;

  public static final int icon_openad = 0x7f0d0030;

  public static final int icon_openvip = 0x7f0d0031;

  public static final int icon_pay_bg = 0x7f0d0032;

  public static final int icon_product_bg_unselect = 0x7f0d0033;

  public static final int icon_resize = 0x7f0d0034;

  public static final int icon_select = 0x7f0d0035;

  public static final int icon_vip_bg = 0x7f0d0036;

  public static final int icon_vip_itembg = 0x7f0d0037;

  public static final int icon_vip_log = 0x7f0d0038;

  public static final int icon_vip_tag = 0x7f0d0039;

  public static final int icon_xshd = 0x7f0d003a;

  public static final int icon_yzm_false = 0x7f0d003b;

  public static final int protected_gray = 0x7f0d0044;

  public static final int protected_info_bg = 0x7f0d0045;

  public static final int protected_red = 0x7f0d0046;

  private R$mipmap() {
  }
}
