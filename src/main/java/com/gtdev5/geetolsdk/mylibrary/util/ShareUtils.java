/*
 * Shares a link as plain text.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;
import android.content.Intent;

public class ShareUtils {
    /**
     * Offers url as text through the platform share sheet; title heads the sheet.
     */
    public static void share(Context context, String title, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, url);
        // The chooser shows every time, even when a default app is set; no FLAG_ACTIVITY_NEW_TASK
        // is added, so context must be an Activity.
        context.startActivity(Intent.createChooser(intent, title));
    }
}
