/*
 * One goods entry of the app data, read only through getters.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * A VIP product; payway lists the allowed payments ("1" = WeChat).
 */
public class Gds {
    private int gid;
    private String name;
    /**
     * A binary float, so a price such as 19.9 is held only approximately.
     */
    private float price;
    private String payway;

    public int getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    public String getPayway() {
        return payway;
    }
}
