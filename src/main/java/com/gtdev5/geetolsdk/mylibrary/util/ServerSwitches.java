/*
 * Eager singleton without state: each getSwt call asks AppDataManager again, so new app data shows
 * without a reset.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import com.gtdev5.geetolsdk.mylibrary.beans.Swt;

import java.util.List;

/**
 * The server switches, read from the app data AppDataManager keeps.
 */
public class ServerSwitches {
    private static final ServerSwitches instance = new ServerSwitches();

    public static ServerSwitches getInstance() {
        return instance;
    }

    public List<Swt> getSwt() {
        return AppDataManager.getInstance().getSwtList();
    }
}
