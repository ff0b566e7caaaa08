package com.garlario.flashai.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.garlario.flashai.auth.WeChatAuthManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat's entry into the app (the SDK's fixed name, package.wxapi.WXEntryActivity): the WeChat app
 * starts it with the answer to a request. A login answer goes to WeChatAuthManager's handleAuth*
 * methods, and from there to the login screen's callback.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatAuthManager.getInstance(this).getWXApi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (!(resp instanceof SendAuth.Resp)) {
            return;
        }
        WeChatAuthManager manager = WeChatAuthManager.getInstance(this);
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            manager.handleAuthSuccess(((SendAuth.Resp) resp).code);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            manager.handleAuthCancel();
        } else {
            manager.handleAuthFailure(resp.errStr);
        }
    }
}
