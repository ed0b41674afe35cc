/*
 * Process-wide singleton that starts a payment for a goods id. Every outcome it reports goes
 * through finish, which shows a toast and posts one MessageZF. The Alipay path waits on a worker
 * thread and hops back to the UI thread before finishing. The WeChat path reports here only when
 * the request cannot be sent. Both paths build the same order string with orderInfo.
 */
package com.fensazo.barrage.utils;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.fensazo.barrage.bean.MessageZF;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.util.AppDataManager;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Pays for goods gid (a VIP plan) with Alipay or WeChat and posts the outcome on EventBus as a
 * MessageZF: PAID (111, MainActivity then reloads its data) or UNPAID.
 */
public class GetData {
    public static final int PAID = 111;
    public static final int UNPAID = 0;

    /**
     * Created on the first getInstance call and then kept for the life of the process.
     */
    private static GetData instance;
    private final Context context;

    private GetData(Context context) {
        // Keeps the application context so the singleton never holds an Activity; only the package
        // name is read from it.
        this.context = context.getApplicationContext();
    }

    /**
     * synchronized so two threads arriving first cannot create two instances; the context passed
     * on later calls is ignored.
     */
    public static synchronized GetData getInstance(Context context) {
        if (instance == null) {
            instance = new GetData(context);
        }
        return instance;
    }

    /**
     * PayTask blocks until the user leaves the Alipay screen, so it runs on its own thread;
     * resultStatus "9000" is a completed payment.
     */
    public void verifyAliyPay(int gid, final Activity activity) {
        final String orderInfo = orderInfo(gid);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // Any other status, or a missing one, counts as unpaid, since the literal is
                // compared against the result.
                final boolean paid = "9000".equals(result.get("resultStatus"));
                // finish shows a toast and posts the event, so it is moved back to the main
                // thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish(paid);
                    }
                });
            }
        }).start();
    }

    /**
     * The request goes to the WeChat app under the app's WeChat id; a request it does not take
     * ends unpaid.
     */
    public void payWithWechat(int gid, Activity activity) {
        UpdateBean bean = AppDataManager.getInstance().getUpdateBean();
        // A missing update bean or config leaves appId null.
        String appId = bean != null && bean.getConfig() != null ? bean.getConfig().getWxid() : null;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.extData = orderInfo(gid);
        // Only a refused request is reported here; an accepted one posts no event from this class.
        if (!api.sendReq(req)) {
            finish(false);
        }
    }

    private String orderInfo(int gid) {
        // For example, gid 3 in package a.b gives "gid=3&package=a.b".
        return "gid=" + gid + "&package=" + context.getPackageName();
    }

    private void finish(boolean paid) {
        ToastUtils.showLongToast(paid ? "支付成功" : "支付未完成");
        // Subscribers tell the outcome apart by code: PAID (111) or UNPAID (0).
        EventBus.getDefault().post(new MessageZF(paid ? PAID : UNPAID));
    }
}
