/*
 * Parse target that keeps just the reply's success flag and message.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * The start-up check's view of the "update" reply (the app data): {"issucc":true,"msg":"...",...}.
 */
public class GetNewBean {
    private boolean issucc;
    private String msg;
}
