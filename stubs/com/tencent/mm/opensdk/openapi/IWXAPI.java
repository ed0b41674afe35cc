// Stand-in for the WeChat SDK's com.tencent.mm.opensdk.openapi.IWXAPI (not served here).
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {
    /** True when the WeChat app took the request; its answer would come back later. */
    boolean sendReq(PayReq req);
}
