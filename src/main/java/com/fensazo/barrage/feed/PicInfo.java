/*
 * Both values are fixed at construction and there are no setters, so a PicInfo never changes.
 */
package com.fensazo.barrage.feed;

/**
 * 待上传图片: OSS对象名与本地文件路径
 */
public class PicInfo {
    private String name;
    private String path;

    public PicInfo(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
