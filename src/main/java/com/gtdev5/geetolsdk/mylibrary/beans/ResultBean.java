/*
 * Plain success-or-failure reply, read only through getters.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * Plain reply: {"issucc":true,"msg":"...","code":"..."}.
 */
public class ResultBean {
    private boolean issucc;
    private String msg;
    /**
     * Text, so any comparison against code is a string comparison.
     */
    private String code;

    public boolean isIssucc() {
        return issucc;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }
}
