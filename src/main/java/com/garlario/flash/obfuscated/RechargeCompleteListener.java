/*
 * Runs once a recharge package is chosen. It records the pay type on the activity, flags an order
 * as pending, shows the loading dialog, then posts an order-opening request whose result goes to a
 * PaymentCallback. The request body is a JSON object built from the stored user id and the four
 * values passed in.
 */
package com.garlario.flash.obfuscated;

import com.garlario.flashai.network.api.PayDataApi;
import com.garlario.flashai.network.base.NetworkManager;
import com.garlario.flashai.network.base.RequestBodyFactory;
import com.garlario.flashai.ui.activity.CreationValueActivity;
import com.garlario.flashai.util.preferences.UserPreferences;
import com.garlario.flashai.utils.JsonParseUtil;
import com.garlario.flashai.utils.RechargeUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 充值完成监听器
 */
public final class RechargeCompleteListener implements RechargeUtils.OnRechargeListener {

    public final CreationValueActivity activity;

    public RechargeCompleteListener(CreationValueActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRechargeComplete(String name, String value, int valueText, int id) {
        // These fields are set before the request is sent, so the activity already holds the new
        // pay type and the pending flag while the call is in flight.
        activity.payType = id;
        activity.orderPending = true;

        activity.loadingDialog.showLoading();

        final UserPreferences userPrefs = new UserPreferences(activity.getBaseContext());
        // With the default load factor of 0.75, an initial capacity of 5 rounds up to a table of 8
        // with a threshold of 6, so the five entries below fit without a resize.
        Map<String, Object> map = new HashMap<>(5);
        map.put("userId", userPrefs.getUserId());
        map.put("payType", id);
        map.put("packageName", name);
        map.put("payAmount", value);
        map.put("packagePoints", valueText);

        final String json = JsonParseUtil.toJSONString(map);
        final RequestBody body = new RequestBodyFactory().createRequestBody(json);
        // enqueue returns at once, and Retrofit delivers the result later to a PaymentCallback
        // that is given this listener, the same pay type and the code 0.
        NetworkManager.getIns().createService(PayDataApi.class).openPackage(body).enqueue(new PaymentCallback(this, id, 0));
    }
}
