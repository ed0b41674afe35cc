package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.List;

/**
 * A feedback with its images and its replies in server order (oldest first).
 */
public class ServiceDetailBean {
    private String type;
    private String title;
    private String describe;
    private int status;
    private String addtime;
    private List<ImageBean> img;
    private List<ReplyBean> reply;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public int getStatus() {
        return status;
    }

    public String getAddtime() {
        return addtime;
    }

    public List<ImageBean> getImg() {
        return img;
    }

    public List<ReplyBean> getReply() {
        return reply;
    }
}
