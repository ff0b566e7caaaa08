/*
 * Retrofit callback that, on a successful response, opens a WeChat customer service chat at the
 * url field parsed from the response body. The installed WeChat must report a supported API level
 * of at least the fixed threshold and be available; otherwise a toast explains why.
 */
package com.garlario.flash.obfuscated;

import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.garlario.flashai.manager.TripartiteManager;
import com.garlario.flashai.utils.JsonParseUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WeChatServiceChatCallback implements Callback {
    @Override
    public final void onFailure(Call call, Throwable th) {
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Responses with status outside 200..299 are dropped without any message, as are failed
        // calls.
        if (response.isSuccessful()) {
            TripartiteManager.Companion companion = TripartiteManager.Companion;
            if (companion.getInstance().getApi().getWXAppSupportAPI() >= 671090490) {
                if (companion.getInstance().isWeChatAvailable()) {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = "YOUR_CORP_ID";
                    req.url = JsonParseUtil.getStringParamByKey(response.body(), "url");
                    companion.getInstance().getApi().sendReq(req);
                    return;
                }
                ToastUtil.show("未安装微信");
                return;
            }
            ToastUtil.show("当前微信版本不支持该功能");
        }
    }
}
