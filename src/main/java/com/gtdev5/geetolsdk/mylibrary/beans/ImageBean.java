/*
 * Single-field holder; getPath is null when the reply omits path.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * An image attached to a feedback or reply; path is its URL.
 */
public class ImageBean {
    private String path;

    public String getPath() {
        return path;
    }
}
