/*
 * Holds the four values an object-storage upload needs; with no setters and no constructor
 * arguments, the fields get values only by reflection, as a JSON parser does.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * OSS upload config; endpoint is a bare host[:port].
 */
public class AliOssBean {
    private String accessKeyId;
    private String accessKeySecret;
    private String endpoint;
    private String bucketName;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getBucketName() {
        return bucketName;
    }
}
