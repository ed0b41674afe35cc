package com.telnodor.core;

/**
 * Ids follow name order, not numeric suffix order: desc10 is 0x7f100043, between desc1 at
 * 0x7f100042 and desc2 at 0x7f100044.
 */
public final class R$string {
  public static final int info_protected_desc1 = 0x7f100042;

  public static final int info_protected_desc10 = 0x7f100043;

  public static final int info_protected_desc2 = 0x7f100044;

  public static final int info_protected_desc3 = 0x7f100045;

  public static final int info_protected_desc4 = 0x7f100046;

  public static final int info_protected_desc5 = 0x7f100047;

  public static final int info_protected_desc6 = 0x7f100048;

  public static final int info_protected_desc7 = 0x7f100049;

  public static final int info_protected_desc8 = 0x7f10004a;

  public static final int info_protected_desc9 = 0x7f10004b;

  public static final int info_protected_title = 0x7f10004c;

  private R$string() {
  }
}
