/*
 * Keeps only items; the reply's issucc has no field here.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.List;

/**
 * Reply carrying a list: {"issucc":true,"items":[...]}. Also stored as JSON by the app.
 */
public class ListResultBean<T> {
    private List<T> items;

    public List<T> getItems() {
        return items;
    }
}
