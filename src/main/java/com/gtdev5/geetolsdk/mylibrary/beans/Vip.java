/*
 * VIP state, read through getters.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * time is "" (none), "永久" (permanent) or an end date yyyy-MM-dd; isout marks it expired.
 */
public class Vip {
    private String time;
    private boolean isout;

    public String getTime() {
        return time;
    }

    public boolean isIsout() {
        return isout;
    }

    /**
     * The only setter among these beans, so isout can be changed locally without a new reply.
     */
    public void setIsout(boolean isout) {
        this.isout = isout;
    }
}
