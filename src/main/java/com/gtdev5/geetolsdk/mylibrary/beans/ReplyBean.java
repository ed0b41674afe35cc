/*
 * One entry of a feedback's reply thread, read only through getters.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.List;

/**
 * One reply to a feedback; type 1 is from the user, 2 from customer service.
 */
public class ReplyBean {
    private int type;
    private String desc;
    /**
     * Kept as the server's text; nothing here parses it into a date.
     */
    private String addtime;
    private List<ImageBean> img;

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    public String getAddtime() {
        return addtime;
    }

    public List<ImageBean> getImg() {
        return img;
    }
}
