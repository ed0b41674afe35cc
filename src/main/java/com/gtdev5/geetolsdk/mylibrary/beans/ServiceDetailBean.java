/*
 * Adds the images and replies to the fields inherited from ServiceItemBean, so a detail also
 * answers every list-entry getter.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.List;

/**
 * A feedback with its images and its replies in server order (oldest first).
 */
public class ServiceDetailBean extends ServiceItemBean {
    private List<ImageBean> img;
    private List<ReplyBean> reply;

    public List<ImageBean> getImg() {
        return img;
    }

    public List<ReplyBean> getReply() {
        return reply;
    }
}
