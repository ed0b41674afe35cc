/*
 * Stateless helpers: one forms an object URL from the stored upload endpoint, and two compare a
 * view's window or screen position with a rectangle or a touch point.
 */
package com.fensazo.barrage.feed;

import android.graphics.Rect;
import android.view.View;

import com.gtdev5.geetolsdk.mylibrary.beans.AliOssBean;
import com.gtdev5.geetolsdk.mylibrary.util.SdkUtils;

public class FeedHelper {
    public static String buildOssUrl(String bucketName, String fileKey) {
        AliOssBean ossBean = SdkUtils.getAliOssBean();
        if (ossBean != null) {
            return "http://" + bucketName + "." + ossBean.getEndpoint() + "/" + fileKey;
        }
        return null;
    }

    // 视图底部超出可见区域底部的距离
    public static int getViewBottomOffset(View view, Rect rect) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int y = location[1];
        // Positive means the view reaches below rect.bottom, negative is the remaining gap. The
        // rect must be in window coordinates.
        return view.getHeight() + y - rect.bottom;
    }

    // 屏幕坐标(rawX, rawY)是否落在视图的屏幕区域内
    public static boolean collideWithView(View view, float rawX, float rawY) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Half-open bounds: the left and top edges count as inside, the right and bottom edges do
        // not.
        return rawX >= location[0] && rawX < location[0] + view.getWidth()
                && rawY >= location[1] && rawY < location[1] + view.getHeight();
    }
}
