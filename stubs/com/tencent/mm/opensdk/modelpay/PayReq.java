// Stand-in for the WeChat SDK's com.tencent.mm.opensdk.modelpay.PayReq (not served here): the
// fields of a payment request.
package com.tencent.mm.opensdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
    public String extData;
}
