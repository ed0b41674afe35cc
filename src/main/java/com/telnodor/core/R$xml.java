package com.telnodor.core;

/**
 * XML resource ids (type 0x13). Entry numbers here are not contiguous.
 */
public final class R$xml {
  public static final int backup_rules = 0x7f130000;

  public static final int data_extraction_rules = 0x7f130001;

  public static final int network_security_config = 0x7f130004;

  private R$xml() {
  }
}
