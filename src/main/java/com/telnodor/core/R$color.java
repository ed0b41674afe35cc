package com.telnodor.core;

/**
 * Color ids. For 0x7f060026: package 0x7f, type 0x06, entry 0x0026.
 */
public final class R$color {
  public static final int black = 0x7f060026;

  public static final int purple_200 = 0x7f060140;

  public static final int purple_500 = 0x7f060141;

  public static final int purple_700 = 0x7f060142;

  public static final int teal_200 = 0x7f06015d;

  public static final int teal_700 = 0x7f06015e;

  public static final int white = 0x7f060178;

  public static final int word_normal_color = 0x7f060182;

  private R$color() {
  }
}
