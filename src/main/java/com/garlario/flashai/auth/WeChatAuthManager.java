/*
 * Keeps one WeChat open SDK handle, registered with the app id read from string resources, and
 * starts WeChat login requests through it. getInstance(Context) has to run first: it builds and
 * initializes the instance under a class lock with a double null check, and publishes it only
 * after that, so the no-argument getInstance throws until then. init also registers a receiver for
 * WeChat's refresh broadcast, which registers the app id again each time it fires. Results are not
 * read here; the handleAuth methods pass them to the one callback set through registerCallback.
 */
package com.garlario.flashai.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.garlario.flash.obfuscated.ReceiverRegistry;
import com.garlario.flashai.R;

public class WeChatAuthManager {
    // 微信开放平台申请的AppID
    private String APP_ID;
    // 微信开放平台申请的AppSecret
    private   String APP_SECRET ;

    private IWXAPI wxApi;
    /**
     * volatile, so a thread that sees a non-null instance outside the lock also sees the fields
     * that init set.
     */
    private static volatile WeChatAuthManager instance;

    private WeChatAuthCallback callback;

    private WeChatAuthManager() { /* 私有构造函数防止外部实例化 */ }

    // 单例获取方法 - 必须传入Context
    public static WeChatAuthManager getInstance(Context context) {
        if (instance == null) {
            synchronized (WeChatAuthManager.class) {
                if (instance == null) {
                    // init runs on a local object before the assignment, so no other thread can
                    // obtain a half-initialized instance.
                    WeChatAuthManager created = new WeChatAuthManager();
                    created.init(context);
                    instance = created;
                }
            }
        }
        return instance;
    }

    // 无参方法，前提是此前已调用过 getInstance(Context context) 完成初始化
    public static WeChatAuthManager getInstance() {
        if (instance == null) {
            // 如果在没有任何单例初始化的情况下直接调用无参版本，这里会抛出异常
            throw new IllegalStateException("WeChatAuthManager未初始化，请先使用带Context参数的getInstance方法");
        }
        return instance;
    }

    // 提供对IWXAPI的访问
    public IWXAPI getWXApi() {
        return this.wxApi;
    }

    // 初始化逻辑
    public void init(Context context) {
        // 初始化微信API
        APP_ID = context.getString(R.string.wechat_app_id);
        APP_SECRET = context.getString(R.string.wechat_app_secret);
        wxApi = WXAPIFactory.createWXAPI(context, APP_ID, true);
        wxApi.registerApp(APP_ID);

        // 注册微信广播接收器（根据Android版本适配导出属性）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and above the receiver goes through
            // ReceiverRegistry.registerExportedReceiver, and older versions use plain
            // registerReceiver; both handlers do the same thing.
            ReceiverRegistry.registerExportedReceiver(context, new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    wxApi.registerApp(APP_ID);
                }
            }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        } else {
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    wxApi.registerApp(APP_ID);
                }
            }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        }
    }

    // 微信登录回调接口
    public interface WeChatAuthCallback {
        void onSuccess(String openId); // 登录成功
        void onCancel(); // 用户取消登录
        void onFailure(String errMsg); // 登录失败
    }

    // 发起微信登录
    public boolean loginWithWeChat() {
        if (wxApi == null) {
            // init(context) 应该在获取单例时已经被调用
            return false;
        }
        // With WeChat not installed, no request is made and the caller only gets false; no
        // callback fires.
        if (!wxApi.isWXAppInstalled()) {

            return false;
        }

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo"; // 请求获取用户基本信息权限
        // state is "wechat_login_" plus the current milliseconds, so each request carries a
        // different value.
        req.state = "wechat_login_" + System.currentTimeMillis();
        // true means only that the request was handed to WeChat, not that login succeeded.
        return wxApi.sendReq(req);
    }

    // 检查微信是否已安装
    public boolean isWeChatInstalled() {
        return wxApi != null && wxApi.isWXAppInstalled();
    }

    // 注册回调监听
    public void registerCallback(WeChatAuthCallback callback) {
        // Replaces any earlier callback; passing null makes the three handleAuth methods do
        // nothing.
        this.callback = callback;
    }

    // 处理授权成功
    public void handleAuthSuccess(String openId) {
        if (callback != null) {
            callback.onSuccess(openId);
        }
    }

    // 处理授权取消
    public void handleAuthCancel() {
        if (callback != null) {
            callback.onCancel();
        }
    }

    // 处理授权失败
    public void handleAuthFailure(String errMsg) {
        if (callback != null) {
            callback.onFailure(errMsg);
        }
    }

    // 提供requestAuth方法，调用loginWithWeChat并返回其结果
    public boolean requestAuth() {
        return loginWithWeChat();
    }

}
