/*
 * Wraps each server endpoint for feedback tickets, resource lists, upload parameters and account
 * cancellation in a static method. Each method appends a relative action path to a stored base
 * URL, builds the form map through FeedParams, and hands both to the shared HttpUtils singleton
 * along with the caller's callback. Nothing is kept here except the constant paths. Results arrive
 * only through the callback, typed per endpoint as a plain result, a single detail or a paged
 * list. Cancellation takes two calls in order: sendCode first, then logout, which takes the key
 * from that reply as smsKey.
 */
package com.fensazo.barrage.feed;

import com.gtdev5.geetolsdk.core.callback.ResultCallback;
import com.gtdev5.geetolsdk.mylibrary.beans.DataResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceDetailBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceItemBean;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.PrefsHelper;
import com.gtdev5.geetolsdk.mylibrary.util.RequestParams;
import com.fensazo.barrage.bean.ResourceBean;

public class FeedApi {
    /**
     * Relative action names, not full URLs; buildUrl adds the base before every request.
     */
    private static String addServicePath = "sup.add_service_oss";
    private static String getServicePath = "sup.get_service";
    private static String getServiceDetailPath = "sup.get_service_details_oss";
    private static String addReplyPath = "sup.add_reply_oss";
    private static String resourceListPath = "pub.resource.getlist";
    private static String aliOssPath = "get_ali_oss";

    //用户注销
    private static String logoutPath = "sms.userlogout";
    /**
     * Sends the phone number, the code the user typed and the key that the sendCode reply carried.
     */
    public static void logout(String tel, String smsCode, String smsKey, ResultCallback<ResultBean> callback) {
        HttpUtils.getInstance().sendRequest(buildUrl(logoutPath), FeedParams.logoutParams(tel, smsCode, smsKey), callback);
    }

    //注销验证码: 回复的code即注销时的smskey
    private static String sendCodePath = "sms.sendcode";
    public static void sendCode(String tel, ResultCallback<ResultBean> callback) {
        HttpUtils.getInstance().sendRequest(buildUrl(sendCodePath), FeedParams.telParams(tel), callback);
    }
    /**
     * 提交反馈意见
     *
     * @param title       标题
     * @param describe    描述
     * @param type        类型
     * @param imgUrls     图片地址
     * @param httpHandler 回调
     */
    public static void submitFeed(String title, String describe, String type, String imgUrls, ResultCallback<ResultBean> httpHandler) {
        // imgUrls travels as one string under the img_url key, so several images must already be
        // joined by the caller.
        HttpUtils.getInstance().sendRequest(buildUrl(addServicePath), FeedParams.feedParams(title, describe, type, imgUrls), httpHandler);
    }

    /**
     * 回复客服
     *
     * @param serviceId   工单serviceId
     * @param desc        描述
     * @param imgUrls     图片地址
     * @param httpHandler 回调
     */
    public static void replyFeed(int serviceId, String desc, String imgUrls, ResultCallback<ResultBean> httpHandler) {
        HttpUtils.getInstance().sendRequest(buildUrl(addReplyPath), FeedParams.replyParams(serviceId, desc, imgUrls), httpHandler);
    }

    /**
     * 获取反馈意见详情
     */
    public static void getFeedDetail(int id, ResultCallback<DataResultBean<ServiceDetailBean>> httpHandler) {
        HttpUtils.getInstance().sendRequest(buildUrl(getServiceDetailPath), FeedParams.idParams(id), httpHandler);
    }

    /**
     * 获取反馈意见列表
     */
    public static void getFeedList(int page, int limit, ResultCallback<ListResultBean<ServiceItemBean>> httpHandler) {
        // page and limit are forwarded unchanged; no bounds or base index are enforced here.
        HttpUtils.getInstance().sendRequest(buildUrl(getServicePath), FeedParams.pageParams(page, limit), httpHandler);
    }


    /**
     * 获取OSS参数(反馈图片上传用), 由HttpUtilsNew保存, CommonUtils.getAliOssBean()读取
     */
    public static void getAliOssParam(ResultCallback<ResultBean> httpHandler) {
        HttpUtils.getInstance().sendRequest(buildUrl(aliOssPath), RequestParams.basicParams(), httpHandler);
    }

    /**
     * Reads "common_url" from PrefsHelper on every call, so a changed base takes effect on the
     * next request, and falls back to the built-in default when the key is absent. The join is
     * plain concatenation, so the stored base must end with the separator: a base ending in
     * "/app/" plus "sms.sendcode" gives ".../app/sms.sendcode".
     */
    public static String buildUrl(String path) {
        return PrefsHelper.getInstance().getStringWithDefault
                ("common_url", "http://service.example/app/") + path;
    }

    public static void getResourceList(int page, int limit, int groupId, int order, ResultCallback<ListResultBean<ResourceBean>> httpHandler) {
        // groupId and order are sent as decimal strings with no range check; see
        // FeedParams.resourceListParams.
        HttpUtils.getInstance().sendRequest(buildUrl(resourceListPath), FeedParams.resourceListParams(page, limit, groupId, order), httpHandler);
    }
}
