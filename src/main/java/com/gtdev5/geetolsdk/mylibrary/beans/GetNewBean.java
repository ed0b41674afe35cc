package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * Reply of the new-version check: {"issucc":true,"msg":"..."}.
 */
public class GetNewBean {
    private boolean issucc;
    private String msg;
}
