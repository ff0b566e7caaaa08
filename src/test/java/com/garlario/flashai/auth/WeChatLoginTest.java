package com.garlario.flashai.auth;

import static com.garlario.flashai.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.CheckBox;

import com.garlario.flash.obfuscated.LoginFragment;
import com.garlario.flash.obfuscated.PreferenceDefaults;
import com.garlario.flash.obfuscated.SecureNativeManager;
import com.garlario.flash.obfuscated.WeChatLoginCallback;
import com.garlario.flashai.FlashDreamApplication;
import com.garlario.flashai.R;
import com.garlario.flashai.model.auth.LoginBean;
import com.garlario.flashai.ui.activity.AuthActivity;
import com.garlario.flashai.ui.activity.MainActivity;
import com.garlario.flashai.ui.activity.PrivacyPolicyActivity;
import com.garlario.flashai.util.preferences.UserPreferences;
import com.garlario.flashai.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import stubserver.StubServer;

/**
 * WeChat login: with no WeChat app on this machine the login screens say so; WeChat's answer with an
 * authorisation code logs in against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {
    private StubServer server;
    private Application app;
    private UserPreferences prefs;

    @Before
    public void start() {
        server = StubServer.shared();
        app = RuntimeEnvironment.getApplication();
        prefs = new UserPreferences(app, PreferenceDefaults.collection);
        // The app's start: Agree on the consent card, then the main screen sets up the network layer.
        Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get().findViewById(R.id.btn_agree).performClick();
        settle(() -> FlashDreamApplication.instance.pendingLogin);
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * One test, as the app's network and account singletons keep the first application of the
     * process. With no WeChat app here both login screens' WeChat buttons say so. WeChat's answer
     * reaches WXEntryActivity as the WeChat app sends it, and the phone login screen's callback
     * (registered by its WeChat tap when WeChat is installed) logs in with the code. loginWithWeChatCode
     * logs in with a code, stores the session and tells the listener.
     */
    @Test
    public void weChatLoginWithAnAuthorisationCode() {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        auth.findViewById(R.id.btn_wechat_login).performClick();
        assertEquals("请先安装微信应用", ShadowToast.getTextOfLatestToast());

        AuthActivity phone = Robolectric.buildActivity(AuthActivity.class,
                new Intent(app, AuthActivity.class).putExtra("navigationTarget", "phone_login")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((CheckBox) phone.findViewById(R.id.checkbox_agreement)).setChecked(true);
        phone.findViewById(R.id.wechat_login_button).performClick();
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.isLoggedIn());

        LoginFragment login = (LoginFragment) phone.getSupportFragmentManager().findFragmentById(R.id.auth_nav_host_fragment);
        WeChatAuthManager.getInstance(app).registerCallback(new WeChatLoginCallback(login));
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.errCode = 0;
        answer.code = "code-entry";
        answer.state = "wechat_login_1";
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(answer)).setup();
        settle(prefs::isLoggedIn);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        String firstToken = prefs.getAuthToken();
        assertEquals("wx_code-entry", server.state.users.get(server.state.tokens.get(firstToken)).get("unionId").getAsString());

        LoginBean[] heard = {null};
        UserAuthManager manager = UserAuthManager.getInstance(app, SecureNativeManager.getInstance(app));
        manager.setAuthCallback(new UserAuthManager.AuthCallback() {
            @Override
            public void onSuccess(String userId, String token) {
            }

            @Override
            public void onFailure(String errorMsg) {
            }

            @Override
            public void onLoginSuccess(LoginBean loginBean) {
                heard[0] = loginBean;
            }

            @Override
            public void onLoginFailure(String errorMessage) {
                throw new AssertionError(errorMessage);
            }

            @Override
            public void onDeactivateSuccess() {
            }

            @Override
            public void onDeactivateFailure(String errorMessage) {
            }
        });
        manager.loginWithWeChatCode("code-direct");
        settle(() -> heard[0] != null);
        String token = prefs.getAuthToken();
        assertEquals(heard[0].getJwtToken(), token);
        long userId = server.state.tokens.get(token);
        assertEquals(String.valueOf(userId), prefs.getUserId());
        assertEquals("wx_code-direct", server.state.users.get(userId).get("unionId").getAsString());
    }

    /** The intent the WeChat app starts the entry activity with, carrying its answer. */
    private Intent fromWeChat(SendAuth.Resp answer) {
        Bundle bundle = new Bundle();
        answer.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
