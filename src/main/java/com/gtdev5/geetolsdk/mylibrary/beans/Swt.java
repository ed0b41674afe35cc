/*
 * One server switch.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * A server switch: open when val1 is 1.
 */
public class Swt {
    private String code;
    /**
     * Primitive int: an omitted val1 reads 0, so the switch is closed.
     */
    private int val1;

    public String getCode() {
        return code;
    }

    public int getVal1() {
        return val1;
    }
}
