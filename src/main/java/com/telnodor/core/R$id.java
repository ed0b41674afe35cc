package com.telnodor.core;

/**
 * View ids (type 0x09). Values must match the packaged resource table, or findViewById returns
 * null or the wrong view. tv_money and tv_monney are separate ids, 0x7f090246 and 0x7f090247.
 * Private constructor blocks instantiation.
 */
public final class R$id {
  public static final int btn_personal_settings_back = 0x7f090066;

  public static final int checkbox = 0x7f090075;

  public static final int cl_open = 0x7f09007e;

  public static final int cl_vipitem = 0x7f09007f;

  public static final int dialog_balance_cash_top = 0x7f09009c;

  public static final int dialog_cancel = 0x7f0900a0;

  public static final int dialog_ok = 0x7f0900a1;

  public static final int dialog_title = 0x7f0900a2;

  public static final int et_name = 0x7f0900bf;

  public static final int et_passworld = 0x7f0900c0;

  public static final int et_passworld2 = 0x7f0900c1;

  public static final int grid_cashing = 0x7f0900da;

  public static final int img_bg = 0x7f0900f2;

  public static final int img_bk = 0x7f0900f3;

  public static final int img_openad = 0x7f0900f4;

  public static final int img_openvip = 0x7f0900f5;

  public static final int img_vip = 0x7f0900f6;

  public static final int layout_personal_title_bar = 0x7f090115;

  public static final int ll_ali = 0x7f090124;

  public static final int ll_yh = 0x7f090142;

  public static final int tv_description = 0x7f090238;

  public static final int tv_login = 0x7f09023f;

  public static final int tv_money = 0x7f090246;

  public static final int tv_monney = 0x7f090247;

  public static final int tv_ok = 0x7f09024a;

  public static final int tv_register = 0x7f090251;

  public static final int tv_title = 0x7f090271;

  public static final int tv_yhxy = 0x7f09027e;

  public static final int tv_yszc = 0x7f090281;

  public static final int tv_zffs = 0x7f090282;

  public static final int webView = 0x7f090298;

  private R$id() {
  }
}
