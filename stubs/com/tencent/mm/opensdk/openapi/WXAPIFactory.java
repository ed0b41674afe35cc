// Stand-in for the WeChat SDK's com.tencent.mm.opensdk.openapi.WXAPIFactory (not served here).
// No WeChat app is installed on this host, so the API it makes takes no request.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(PayReq req) {
                return false;
            }
        };
    }
}
