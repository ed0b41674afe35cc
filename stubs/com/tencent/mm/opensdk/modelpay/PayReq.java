// Stand-in for the WeChat SDK's com.tencent.mm.opensdk.modelpay.PayReq (not served here): the
// fields of a payment request that GetData sets.
package com.tencent.mm.opensdk.modelpay;

public class PayReq {
    public String appId;
    public String extData;
}
