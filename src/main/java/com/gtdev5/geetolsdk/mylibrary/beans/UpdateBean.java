/*
 * App data as parsed, read only through getters.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * The app data the server sends and AppDataManager keeps. A fresh install has an empty one, so
 * the contract and goods list start empty rather than null: screens read them before any fetch.
 */
public class UpdateBean {
    private boolean issucc;
    /**
     * Unlike contract and gds, swt, vip, share_url and config have no initializer and stay null
     * until filled, so getSwt, getVip and getConfig can return null.
     */
    private List<Swt> swt;
    private Vip vip;
    private Contract contract = new Contract();
    private String share_url;
    private List<Gds> gds = new ArrayList<>();
    private Config config;

    public boolean getIssucc() {
        return issucc;
    }

    public List<Swt> getSwt() {
        return swt;
    }

    public Vip getVip() {
        return vip;
    }

    public Contract getContract() {
        return contract;
    }

    public String getShare_url() {
        return share_url;
    }

    public List<Gds> getGds() {
        return gds;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * Customer service contact.
     */
    public static class Contract {
        /**
         * Starts as "", so getContract().getNum() on an empty UpdateBean returns text, not null.
         */
        private String num = "";

        public String getNum() {
            return num;
        }
    }

    /**
     * wxid has no initializer, so getWxid is null until filled.
     */
    public static class Config {
        private String wxid;

        public String getWxid() {
            return wxid;
        }
    }
}
