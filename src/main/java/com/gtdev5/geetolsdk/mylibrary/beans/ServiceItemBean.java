/*
 * A feedback as listed, read only through getters.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * A feedback in the list. status: 0 or 1 waiting, 2 answered, 99 ended.
 */
public class ServiceItemBean {
    private int id;
    /**
     * Text here, unlike the int type of ReplyBean.
     */
    private String type;
    private String title;
    private String describe;
    /**
     * A primitive int, so a status the reply omits reads 0, one of the waiting values.
     */
    private int status;
    private String addtime;

    public int getId() {
        return id;
    }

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
}
