/*
 * Generic one-object reply; an issucc the reply omits stays false, the boolean default.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * Reply carrying one object: {"issucc":true,"data":{...}}.
 */
public class DataResultBean<T> {
    private boolean issucc;
    private T data;

    public boolean getIssucc() {
        return issucc;
    }

    public T getData() {
        return data;
    }
}
