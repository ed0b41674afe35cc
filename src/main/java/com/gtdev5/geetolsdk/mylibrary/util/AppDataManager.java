/*
 * Holds the app's UpdateBean in memory as a lazily created singleton, mirrored as JSON in
 * preferences under "geetol_app_data". The constructor reloads the last saved value, so
 * PrefsHelper must be initialized before the first getInstance. setUpdateBean replaces both
 * copies, and the getters read the in-memory one.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.beans.Vip;

import java.util.List;

public class AppDataManager {
    private static AppDataManager instance;
    private Gson gson = new Gson();
    private UpdateBean updateBean;

    private AppDataManager() {
        UpdateBean updateBean = this.gson.fromJson(PrefsHelper.getInstance().getString("geetol_app_data"), UpdateBean.class);
        this.updateBean = updateBean;
        // With nothing stored, Gson returns null, so an empty UpdateBean is used and the getters
        // start out non-null.
        if (updateBean == null) {
            this.updateBean = new UpdateBean();
        }
    }

    public static AppDataManager getInstance() {
        if (instance == null) {
            synchronized (AppDataManager.class) {
                if (instance == null) {
                    instance = new AppDataManager();
                }
            }
        }
        return instance;
    }

    public List<Swt> getSwtList() {
        UpdateBean updateBean = this.updateBean;
        // updateBean is null only after setUpdateBean(null); then this method and getVip return
        // null.
        if (updateBean != null) {
            return updateBean.getSwt();
        }
        return null;
    }

    public UpdateBean getUpdateBean() {
        return this.updateBean;
    }

    public Vip getVip() {
        UpdateBean updateBean = this.updateBean;
        if (updateBean != null) {
            return updateBean.getVip();
        }
        return null;
    }

    public void setUpdateBean(UpdateBean updateBean) {
        this.updateBean = updateBean;
        // A null bean is saved as the JSON text null, which the constructor reads back as an empty
        // UpdateBean on the next start.
        PrefsHelper.getInstance().putString("geetol_app_data", this.gson.toJson(updateBean));
    }
}
