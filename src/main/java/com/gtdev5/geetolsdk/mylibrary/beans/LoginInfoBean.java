/*
 * Login reply in two levels: the success flag outside, the user fields in the nested Data, which
 * is null when the reply has no data.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * Login reply: {"issucc":true,"data":{"user_id":"..","ukey":"..","headimg":".."}}.
 */
public class LoginInfoBean {
    private boolean issucc;
    private Data data;

    public boolean isIssucc() {
        return issucc;
    }

    public Data getData() {
        return data;
    }

    /**
     * Static, so it can be created without a LoginInfoBean instance.
     */
    public static class Data {
        private String user_id;
        private String ukey;
        private String headimg;

        public String getUser_id() {
            return user_id;
        }

        public String getUkey() {
            return ukey;
        }

        public String getHeadimg() {
            return headimg;
        }
    }
}
