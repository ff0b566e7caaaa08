/*
 * Handles the reply to a payment order request and also acts as a ViewProvider for its target.
 * Kind 0 works through a RechargeCompleteListener whose activity holds the order state; any other
 * kind works on a VipCenterActivity directly. On any reply the pending flag is cleared and the
 * loading dialog closed, then a successful reply stores the order id and starts the alipayDealUrl
 * path when payMethod is 0, or the weChatPay path otherwise, using fields of the response body.
 * The ViewProvider getters return the same fixed values for every kind, apart from createView,
 * which delegates to the target, and getMarginBottom, which returns payMethod.
 */
package com.garlario.flash.obfuscated;

import android.view.View;

import com.google.gson.JsonObject;
import com.garlario.flashai.FlashDreamApplication;
import com.garlario.flashai.ui.activity.CreationValueActivity;
import com.garlario.flashai.ui.activity.VipCenterActivity;
import com.garlario.flashai.util.PaymentUtil;
import com.garlario.flashai.utils.JsonParseUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PaymentCallback implements Callback, ViewProvider {
    public final int kind;
    public final int payMethod;
    public final Object target;

    /**
     * Takes the payment method first and the target second; the other constructor takes them in
     * reverse order, and both end with kind.
     */
    public PaymentCallback(int payMethod, Object target, int kind) {
        this.kind = kind;
        this.payMethod = payMethod;
        this.target = target;
    }

    public PaymentCallback(Object target, int payMethod, int kind) {
        this.kind = kind;
        this.target = target;
        this.payMethod = payMethod;
    }

    @Override
    public View createView(FlashDreamApplication application) {
        // The target must itself implement ViewProvider, or this throws ClassCastException.
        return ((ViewProvider) this.target).createView(application);
    }

    @Override
    public int getLayoutId() {
        int result;
        // Both branches return 48, so kind does not change the result.
        switch (this.kind) {
            case 0:
                result = 48;
                break;
            default:
                result = 48;
                break;
        }
        return result;
    }

    @Override
    public float getScrollThreshold() {
        float result;
        switch (this.kind) {
            case 0:
                result = 0;
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }

    @Override
    public float getCornerRadius() {
        float result;
        switch (this.kind) {
            case 0:
                result = 0;
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }

    @Override
    public int getMarginTop() {
        int result;
        switch (this.kind) {
            case 0:
                result = 0;
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }

    @Override
    public int getMarginBottom() {
        int result;
        switch (this.kind) {
            case 0:
                result = payMethod;
                break;
            default:
                result = payMethod;
                break;
        }
        return result;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        switch (this.kind) {
            case 0:
                (((RechargeCompleteListener) this.target)).activity.orderPending = false;
                ((RechargeCompleteListener) this.target).activity.loadingDialog.dismiss();
                break;
            default:
                ((VipCenterActivity) this.target).submitting = false;
                ((VipCenterActivity) this.target).loadingDialog.dismiss();
                break;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.kind) {
            case 0: {
                RechargeCompleteListener dialog = (RechargeCompleteListener) this.target;
                CreationValueActivity activity = dialog.activity;
                // The flag and dialog are reset before the status check, so they are reset even
                // for unsuccessful replies, which then do nothing more.
                activity.orderPending = false;
                activity.loadingDialog.dismiss();
                if (response.isSuccessful()) {
                    // The order id is stored on the activity even if the payment call below then
                    // fails.
                    activity.orderId = JsonParseUtil.getStringParamByKey(response.body(), "orderId");
                    // payMethod 0 passes the orderInfo string to alipayDealUrl; any other value
                    // reads the wechatOrderInfo object instead.
                    if (payMethod == 0) {
                        PaymentUtil.INSTANCE.alipayDealUrl(JsonParseUtil.getStringParamByKey(response.body(), "orderInfo"), activity);
                    } else {
                        JsonObject payRequestBean = JsonParseUtil.getJsonObjectParamByKey(response.body(), "wechatOrderInfo");
                        // A reply without a wechatOrderInfo object ends here with nothing shown.
                        if (payRequestBean != null) {
                            try {
                                // All six fields must be present: for a missing one, get returns
                                // null, the getAsString call throws, and the catch shows the
                                // order-parameter toast.
                                PaymentUtil.INSTANCE.weChatPay(payRequestBean.get("partnerId").getAsString(), payRequestBean.get("prepayId").getAsString(), payRequestBean.get("packageVal").getAsString(), payRequestBean.get("nonceStr").getAsString(), payRequestBean.get("timestamp").getAsString(), payRequestBean.get("sign").getAsString());
                            } catch (Exception e) {
                                ToastUtil.show("订单参数异常，请稍后重试");
                            }
                        }
                    }
                }
                break;
            }
            default: {
                // The local named dialog is the VIP activity itself; the steps mirror kind 0 but
                // use its own submitting flag.
                VipCenterActivity dialog = (VipCenterActivity) this.target;
                dialog.submitting = false;
                dialog.loadingDialog.dismiss();
                if (response.isSuccessful()) {
                    dialog.orderId = JsonParseUtil.getStringParamByKey(response.body(), "orderId");
                    if (payMethod == 0) {
                        PaymentUtil.INSTANCE.alipayDealUrl(JsonParseUtil.getStringParamByKey(response.body(), "orderInfo"), dialog);
                    } else {
                        JsonObject payRequestBean = JsonParseUtil.getJsonObjectParamByKey(response.body(), "wechatOrderInfo");
                        if (payRequestBean != null) {
                            try {
                                PaymentUtil.INSTANCE.weChatPay(payRequestBean.get("partnerId").getAsString(), payRequestBean.get("prepayId").getAsString(), payRequestBean.get("packageVal").getAsString(), payRequestBean.get("nonceStr").getAsString(), payRequestBean.get("timestamp").getAsString(), payRequestBean.get("sign").getAsString());
                            } catch (Exception e) {
                                ToastUtil.show("订单参数异常，请稍后重试");
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
