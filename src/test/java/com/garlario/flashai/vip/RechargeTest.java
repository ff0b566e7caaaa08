/*
 * Walks signed-in payment flows under Robolectric against the shared StubServer, whose state holds
 * the users and orders the app creates. signIn stores a user with 20 points and no VIP, agrees to
 * privacy and builds MainActivity. Helpers go to the mine tab, open the creation value screen or
 * the VIP centre from there, and run the recharge sheet. The tests check the fields of the orders
 * the server recorded, that a failed payment credits nothing, and that a paid order adds 300
 * points. They also check that the VIP centre's exit dialog either leaves without an order or
 * submits one.
 */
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
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.garlario.flash.obfuscated.DismissibleSheet;
import com.garlario.flashai.R;
import com.garlario.flashai.ui.activity.CreationValueActivity;
import com.garlario.flashai.ui.activity.MainActivity;
import com.garlario.flashai.ui.activity.VipCenterActivity;
import com.garlario.flashai.utils.livedatas.LiveDataBus;
import com.garlario.flashai.view.vip.VipCenterExitDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import stubserver.StubServer;

/** Recharge packages from the creation value screen, and the VIP centre's exit dialog, as a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    private StubServer server;
    /** One user for the class: the app's network layer keeps the first test's token per process. */
    private static long userId;
    private ActivityController<MainActivity> mainController;
    private MainActivity main;

    @Before
    public void signIn() {
        server = StubServer.shared();
        // userId is static, so only the first test draws an id from the server. Later tests reuse
        // that id and store the same user again.
        if (userId == 0) {
            userId = server.state.nextId();
        }
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId);
        user.addProperty("nickname", "阿青");
        // Starting at 20 points gives the credit test its baseline: 20 + 300 = 320.
        user.addProperty("creativeValue", 20);
        user.addProperty("isVip", 0);
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putBoolean("privacy_agreed", true).commit();
        signedIn(server, userId, user);
        // openCentre pauses the frame clock, so it is unpaused again before each test builds its
        // screens.
        ShadowChoreographer.setPaused(false);
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
    }

    @Test
    public void rechargePackageOrderStaysUnpaid() {
        CreationValueActivity activity = openCreationValue();
        View sheet = openSheet(activity);
        find(sheet, "立即充值").performClick();
        // Paying before ticking the agreement only shows this toast; recharge then ticks the
        // agreement and pays.
        assertEquals("请先同意用户充值协议", ShadowToast.getTextOfLatestToast());
        JsonObject order = recharge(activity, sheet);
        assertEquals("package", order.get("kind").getAsString());
        // The 300-point package is recorded with payType 0 and the amount 30, which the server
        // keeps as a string.
        assertEquals(0, order.get("payType").getAsInt());
        assertEquals("300创作值", order.get("packageName").getAsString());
        assertEquals("30", order.get("payAmount").getAsString());
        assertEquals(300, order.get("packagePoints").getAsInt());
        // No wallet app here: the served Alipay SDK answers a failed payment.
        settleAdvancing(() -> Integer.valueOf(0).equals(LiveDataBus.get().with("payStatus").getValue()));
        // After the failure, the pending flag and the loading dialog are cleared, and the order
        // stays unpaid and unfulfilled with the balance still 20.
        assertFalse(activity.orderPending);
        assertFalse(activity.loadingDialog.isShow());
        assertFalse(order.get("paid").getAsBoolean());
        assertFalse(order.get("fulfilled").getAsBoolean());
        assertEquals(20, server.state.users.get(userId).get("creativeValue").getAsInt());
    }

    @Test
    public void paidRechargeOrderIsCheckedAndCredited() {
        CreationValueActivity activity = openCreationValue();
        JsonObject order = recharge(activity, openSheet(activity));
        settleAdvancing(() -> Integer.valueOf(0).equals(LiveDataBus.get().with("payStatus").getValue()));
        // Test-only: the order is marked paid on the stand-in server, and the wallet's success
        // comes back on the app's "payStatus" channel as the Alipay step posts it.
        order.addProperty("paid", true);
        // A 1 on the same channel is the success result. The app then has the order checked with
        // the server, which fulfils it because paid is set.
        LiveDataBus.get().with("payStatus").postValue(1);
        settleAdvancing(() -> order.get("fulfilled").getAsBoolean());
        // The 20 starting points plus the 300-point package give 320.
        assertEquals(320, server.state.users.get(userId).get("creativeValue").getAsInt());
    }

    @Test
    public void backFromCentreShowsExitDialogAndCloseLeaves() {
        VipCenterActivity centre = openCentre();
        // Back opens the exit dialog instead of finishing the centre.
        centre.onBackPressed();
        VipCenterExitDialog dialog = exitDialog();
        assertFalse(centre.isFinishing());
        dialog.findViewById(R.id.iv_close).performClick();
        // The dialog closes once its exit animation ends.
        settleAdvancing(() -> !dialog.isShowing());
        assertTrue(centre.isFinishing());
        // Closing must leave no "vip" order for this user on the server.
        assertTrue(server.state.orders.values().stream().noneMatch(o -> o.get("userId").getAsLong() == userId && "vip".equals(o.get("kind").getAsString())));
    }

    @Test
    public void exitDialogContinueSubmitsTheOrder() {
        VipCenterActivity centre = openCentre();
        // Existing order ids are kept so the new order can be found by difference.
        Set<String> before = new HashSet<>(server.state.orders.keySet());
        centre.onBackPressed();
        VipCenterExitDialog dialog = exitDialog();
        // Continue ticks the payment agreement before it submits.
        assertFalse(centre.paymentView.isCheck());
        dialog.findViewById(R.id.btn_continue_vip).performClick();
        assertTrue(centre.paymentView.isCheck());
        // Waits for a new order to exist, the submitting flag to clear and the dialog to close.
        settleAdvancing(() -> server.state.orders.size() > before.size() && !centre.submitting && !dialog.isShowing());
        assertFalse(centre.isFinishing());
        JsonObject order = null;
        for (String id : server.state.orders.keySet()) {
            if (!before.contains(id)) {
                order = server.state.orders.get(id);
                // The centre must hold the id of the order it just made.
                assertEquals(id, centre.orderId);
            }
        }
        assertNotNull(order);
        assertEquals("vip", order.get("kind").getAsString());
        // The order's level must match the level selected in the discount view.
        assertEquals(centre.discountView.getSelectedLevel(), order.get("vipLevel").getAsInt());
        assertFalse(order.get("paid").getAsBoolean());
    }

    private static VipCenterExitDialog exitDialog() {
        // Advances 200 ms so the dialog opened by back is showing, then takes the latest dialog
        // Robolectric recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest instanceof VipCenterExitDialog);
        assertTrue(latest.isShowing());
        return (VipCenterExitDialog) latest;
    }

    /** Picks the 300 points package, agrees and pays; returns the order the stand-in server made. */
    private JsonObject recharge(CreationValueActivity activity, View sheet) {
        Set<String> before = new HashSet<>(server.state.orders.keySet());
        // Selects the package by its label, ticks the agreement, then pays.
        find(sheet, "300创作值    ¥30").performClick();
        find(sheet, "我已阅读并同意").performClick();
        find(sheet, "立即充值").performClick();
        // Done once a new order exists and the screen no longer marks one as pending.
        settleAdvancing(() -> server.state.orders.size() > before.size() && !activity.orderPending);
        for (String id : server.state.orders.keySet()) {
            if (!before.contains(id)) {
                assertEquals(id, activity.orderId);
                return server.state.orders.get(id);
            }
        }
        // Reached only when no new order id appeared.
        throw new AssertionError("no order");
    }

    private static View openSheet(CreationValueActivity activity) {
        // The sheet is a fragment tagged "RechargeDialog"; idling lets its transaction commit
        // before it is looked up.
        activity.findViewById(R.id.btn_recharge).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("RechargeDialog");
        assertTrue(sheet instanceof DismissibleSheet);
        assertNotNull(find(sheet.getView(), "充值创作值"));
        return sheet.getView();
    }

    /** From the mine tab's points area. */
    private CreationValueActivity openCreationValue() {
        Fragment mine = mineTab();
        mine.getView().findViewById(R.id.points_container).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CreationValueActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is paused as it would be once the new screen covers it.
        mainController.pause();
        return Robolectric.buildActivity(CreationValueActivity.class, next).setup().get();
    }

    /** From the mine tab's member button, the frame clock paused for the centre's endless animations. */
    private VipCenterActivity openCentre() {
        Fragment mine = mineTab();
        settleAdvancing(() -> find(mine.getView(), "开通会员") != null);
        find(mine.getView(), "开通会员").performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VipCenterActivity.class.getName(), next.getComponent().getClassName());
        // With the Choreographer paused, idling does not run frame callbacks, so the idle calls
        // below can return.
        ShadowChoreographer.setPaused(true);
        mainController.pause();
        VipCenterActivity centre = Robolectric.buildActivity(VipCenterActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Waits until the membership plans have loaded into the centre's views.
        settleAdvancing(() -> find(centre.getWindow().getDecorView(), "年度会员") != null);
        return centre;
    }

    private Fragment mineTab() {
        View tab = find(main.getWindow().getDecorView(), "我的");
        // find returns the label view, so its parents are walked up to the first one with a click
        // listener, which is the tab item.
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("f3");
        // The mine page is tagged "f3"; it must be resumed and have a view before its children are
        // searched.
        settleAdvancing(() -> mine.isResumed() && mine.getView() != null);
        return mine;
    }
}
