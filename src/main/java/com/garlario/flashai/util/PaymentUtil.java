/*
 * Starts payments through two SDKs. Alipay runs on a new thread and reports its outcome as an
 * integer on the "payStatus" channel of LiveDataBus. WeChat Pay builds a request from
 * caller-supplied fields and hands it to the API held by TripartiteManager. The class is a
 * singleton reached through INSTANCE, and the private constructor blocks other instances.
 */
package com.garlario.flashai.util;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.garlario.flashai.manager.TripartiteManager;
import com.garlario.flashai.utils.livedatas.LiveDataBus;

public final class PaymentUtil {
    @org.jetbrains.annotations.NotNull
    public static final com.garlario.flashai.util.PaymentUtil INSTANCE = new PaymentUtil();
    
    private PaymentUtil() {
        super();
    }
    
    // Posts the result to "payStatus": -1 for status 6001, 1 for status 9000, 0 otherwise
    private static final void payWithAlipay(android.app.Activity activity, java.lang.String orderData) {
        // A missing resultStatus entry gives null, which matches neither code and so posts 0; a
        // status such as "4000" also posts 0.
        String resultStatus = (String) new PayTask(activity).payV2(orderData, true).get("resultStatus");
        if ("6001".equals(resultStatus)) {
            LiveDataBus.get().with("payStatus").postValue(-1);
            return;
        }
        if ("9000".equals(resultStatus)) {
            LiveDataBus.get().with("payStatus").postValue(1);
            return;
        }
        LiveDataBus.get().with("payStatus").postValue(0);
    }
    
    /**
     * 支付宝支付
     */
    public final void alipayDealUrl(@org.jetbrains.annotations.NotNull
    java.lang.String orderData, @org.jetbrains.annotations.NotNull
    android.app.Activity activity) {
        // Returns at once; the payment outcome arrives only through the payStatus value posted by
        // the worker thread.
        new Thread(() -> payWithAlipay(activity, orderData)).start();
    }
    
    /**
     * 微信支付
     */
    public final void weChatPay(@org.jetbrains.annotations.NotNull
    java.lang.String partnerId, @org.jetbrains.annotations.NotNull
    java.lang.String prepayId, @org.jetbrains.annotations.NotNull
    java.lang.String packageValue, @org.jetbrains.annotations.NotNull
    java.lang.String nonceStr, @org.jetbrains.annotations.NotNull
    java.lang.String timeStamp, @org.jetbrains.annotations.NotNull
    java.lang.String sign) {
        // Every field except appId is copied from the caller unchanged, and the method reports
        // nothing about the outcome back to its caller.
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        TripartiteManager.Companion.getInstance().getApi().sendReq(req);
    }
}
