/*
 * Handles a response to a customer-service request by opening a WeChat customer service chat at
 * the URL taken from the response body.
 */
package com.garlario.flash.obfuscated;

import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.garlario.flashai.manager.TripartiteManager;
import com.garlario.flashai.utils.JsonParseUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WeChatServiceCallback implements Callback {
    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable th) {
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        TripartiteManager.Companion companion;
        TripartiteManager.Companion companion2;
        // Unsuccessful responses, like network failures in onFailure, produce no message at all.
        if (response.isSuccessful()) {
            companion2 = TripartiteManager.Companion;
            // Below this minimum supported API level, the user is told the installed WeChat
            // version cannot use the feature, and no request is sent.
            if (companion2.getInstance().getApi().getWXAppSupportAPI() < 671090490) {
                ToastUtil.show("当前微信版本不支持该功能");
                return;
            }
            companion = TripartiteManager.Companion;
            if (companion.getInstance().isWeChatAvailable()) {
                WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                req.corpId = "YOUR_CORP_ID";
                // The chat URL comes from the body's "url" field, read through JsonParseUtil.
                req.url = JsonParseUtil.getStringParamByKey(response.body(), "url");
                companion.getInstance().getApi().sendReq(req);
                return;
            }
            // When WeChat is not installed, the user is told so and no request is sent.
            ToastUtil.show("未安装微信");
        }
    }
}
