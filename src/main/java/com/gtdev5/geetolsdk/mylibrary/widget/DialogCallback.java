/*
 * Two no-argument callbacks an implementer supplies, one per dialog outcome.
 */
package com.gtdev5.geetolsdk.mylibrary.widget;

public interface DialogCallback {
    void OnDialogOK();
    void OnDialogExit();
}
