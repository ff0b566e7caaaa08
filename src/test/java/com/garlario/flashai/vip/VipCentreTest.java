package com.garlario.flashai.vip;

import static com.garlario.flashai.Screens.signedIn;
import static com.garlario.flashai.Screens.find;
import static com.garlario.flashai.Screens.settleAdvancing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garlario.flashai.FlashDreamApplication;
import com.garlario.flashai.R;
import com.garlario.flashai.ui.activity.MainActivity;
import com.garlario.flashai.ui.activity.VipBenefitDetailActivity;
import com.garlario.flashai.ui.activity.VipCenterActivity;
import com.garlario.flashai.util.preferences.UserPreferences;
import com.garlario.flashai.utils.livedatas.LiveDataBus;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import stubserver.StubServer;

/** The VIP centre's jobs against the stand-in server, reached from the mine tab as a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class VipCentreTest {
    private StubServer server;
    /** One user for the class: the app's network layer keeps the first test's token per process. */
    private static long userId;
    private ActivityController<MainActivity> mainController;
    private MainActivity main;
    private ActivityController<VipCenterActivity> centreController;

    @Before
    public void signIn() {
        server = StubServer.shared();
        if (userId == 0) {
            userId = server.state.nextId();
        }
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId);
        user.addProperty("nickname", "阿青");
        user.addProperty("creativeValue", 20);
        user.addProperty("isVip", 0);
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putBoolean("privacy_agreed", true).commit();
        signedIn(server, userId, user);
        ShadowChoreographer.setPaused(false);
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
    }

    @Test
    public void centreFromMineTabShowsServerBenefitsAndDiscounts() {
        VipCenterActivity centre = openCentre();
        View root = centre.getWindow().getDecorView();
        settleAdvancing(() -> find(root, "专属模板") != null);
        for (String shown : new String[] {"月度会员", "季度会员", "年度会员", "29", "79", "199", "高清导出", "专属模板"}) {
            assertNotNull(shown, find(root, shown));
        }
        centre.findViewById(R.id.ll_view_all_benefits).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VipBenefitDetailActivity.class.getName(), next.getComponent().getClassName());
        VipBenefitDetailActivity detail = Robolectric.buildActivity(VipBenefitDetailActivity.class, next).setup().get();
        settleAdvancing(() -> find(detail.getWindow().getDecorView(), "每日创作次数") != null);
        assertNotNull(find(detail.getWindow().getDecorView(), "无限"));
    }

    @Test
    public void buyingWithAlipayLeavesTheUserUnpaid() {
        VipCenterActivity centre = openCentre();
        centre.findViewById(R.id.payment_switch_container).performClick();
        assertEquals("支付宝支付", ((TextView) centre.findViewById(R.id.tv_payment_name)).getText().toString());
        centre.findViewById(R.id.checkbox_container).performClick();
        JsonObject order = buy(centre);
        assertEquals(0, order.get("payType").getAsInt());
        assertEquals(4, order.get("vipLevel").getAsInt());
        // No wallet app here: the served Alipay SDK answers a failed payment (neither 9000 nor 6001).
        settleAdvancing(() -> Integer.valueOf(0).equals(LiveDataBus.get().with("payStatus").getValue()));
        assertFalse(centre.loadingDialog.isShow());
        assertFalse(centre.submitting);
        assertTrue(centre.findViewById(R.id.btn_confirm_purchase).isEnabled());
        assertFalse(order.get("paid").getAsBoolean());
        assertEquals(0, server.state.users.get(userId).get("isVip").getAsInt());
        assertFalse(new UserPreferences(centre).getUserIsVip());
    }

    @Test
    public void paidOrderTurnsTheUserVip() {
        VipCenterActivity centre = openCentre();
        centre.findViewById(R.id.checkbox_container).performClick();
        JsonObject order = buy(centre);
        assertEquals(1, order.get("payType").getAsInt());
        // Test-only: the order is marked paid on the stand-in server, and the wallet's success
        // comes back on the app's "payStatus" channel as the Alipay step posts it.
        order.addProperty("paid", true);
        LiveDataBus.get().with("payStatus").postValue(1);
        settleAdvancing(() -> order.get("fulfilled").getAsBoolean());
        assertEquals(1, server.state.users.get(userId).get("isVip").getAsInt());
        assertEquals(5020, server.state.users.get(userId).get("creativeValue").getAsInt());

        // Back on the mine tab, the profile refreshes to the member card.
        centre.finish();
        mainController.resume();
        String expiry = server.state.users.get(userId).get("vipExpireDate").getAsString();
        settleAdvancing(() -> find(main.getWindow().getDecorView(), expiry) != null);
        assertNotNull(find(main.getWindow().getDecorView(), "查看权益"));
    }

    @Test
    public void countdownRunsDownFromTheStoredDiscountTime() {
        VipCenterActivity centre = openCentre(754);
        assertEquals("1", text(centre, R.id.tv_minute_tens));
        assertEquals("2", text(centre, R.id.tv_minute_ones));
        long start = centre.discountView.getRemainingTimeMillis();
        assertTrue(start <= 754_000 && start > 750_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        long left = centre.discountView.getRemainingTimeMillis();
        assertTrue(left <= start - 5000 && left > start - 5200);
        assertEquals(left / 1000, FlashDreamApplication.instance.discountTime);
    }

    @Test
    public void danmakuGoesOnAfterTheCentreResumes() {
        VipCenterActivity centre = openCentre();
        advance(2);
        centreController.pause().resume();
        // Long enough for the items shown before the pause to cross and leave.
        advance(15);
        assertTrue(centre.danmakuView.getChildCount() > 0);
    }

    /** Runs the clock on in steps, each with its animation frame. */
    private static void advance(int seconds) {
        for (int i = 0; i < seconds * 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /** Clicks buy and returns the order the stand-in server made for it. */
    private JsonObject buy(VipCenterActivity centre) {
        java.util.Set<String> before = new java.util.HashSet<>(server.state.orders.keySet());
        centre.findViewById(R.id.btn_confirm_purchase).performClick();
        settleAdvancing(() -> server.state.orders.size() > before.size() && !centre.submitting);
        for (String id : server.state.orders.keySet()) {
            if (!before.contains(id)) {
                assertEquals(id, centre.orderId);
                return server.state.orders.get(id);
            }
        }
        throw new AssertionError("no order");
    }

    private static String text(VipCenterActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private VipCenterActivity openCentre() {
        return openCentre(-1);
    }

    /** From the mine tab's member button; a stored discount time (seconds) is set first when given. */
    private VipCenterActivity openCentre(int discountSeconds) {
        View tab = find(main.getWindow().getDecorView(), "我的");
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("f3");
        settleAdvancing(() -> mine.isResumed() && find(mine.getView(), "开通会员") != null);
        // OnClickUtil drops a second tap on the same view within 800 ms, and the test before may
        // have tapped this button a moment ago.
        try {
            Thread.sleep(800);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        find(mine.getView(), "开通会员").performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VipCenterActivity.class.getName(), next.getComponent().getClassName());
        // The centre's endless animations (pulsing buy button, danmaku, countdown) would keep a
        // self-advancing frame clock busy for ever: frames run only as the test advances the clock.
        ShadowChoreographer.setPaused(true);
        mainController.pause();
        if (discountSeconds >= 0) {
            FlashDreamApplication.instance.discountTime = discountSeconds;
        }
        centreController = Robolectric.buildActivity(VipCenterActivity.class, next).setup();
        VipCenterActivity centre = centreController.get();
        // A few frames: the window attaches and the views' posted selections run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        settleAdvancing(() -> find(centre.getWindow().getDecorView(), "年度会员") != null);
        return centre;
    }
}
