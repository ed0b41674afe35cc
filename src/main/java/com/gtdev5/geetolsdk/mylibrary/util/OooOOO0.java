package com.gtdev5.geetolsdk.mylibrary.util;

import com.gtdev5.geetolsdk.mylibrary.beans.Swt;

import java.util.List;

/**
 * The server switches, read from the app data AppDataManager keeps.
 */
public class OooOOO0 {
    private static final OooOOO0 instance = new OooOOO0();

    public static OooOOO0 getInstance() {
        return instance;
    }

    public List<Swt> getSwt() {
        return AppDataManager.getInstance().getSwtList();
    }
}
