/*
 * Exercises the mine tab's screens against the shared stub server: the profile's user fields, the
 * VIP pulse stopping, deleting a creation, the creation-value ledger and complaints. Before each
 * test, signIn registers the class's one user on the server, builds MainActivity so the app's
 * network layer is set up, and empties the server's creation records, so each test sees only the
 * records it adds itself. The tests read and change server.state directly, and drive screens by
 * clicking views and then settling the main looper until a condition holds. The record helper puts
 * a creation owned by the user into server state and returns its id.
 */
package com.garlario.flashai.mine;

import static com.garlario.flashai.Screens.find;
import static com.garlario.flashai.Screens.signedIn;
import static com.garlario.flashai.Screens.settle;
import static com.garlario.flashai.Screens.settleAdvancing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garlario.flash.obfuscated.CreationFragment;
import com.garlario.flash.obfuscated.ProfileFragment;
import com.garlario.flashai.FlashDreamApplication;
import com.garlario.flashai.R;
import com.garlario.flashai.model.user.PointCostRecordBean;
import com.garlario.flashai.model.storyboard.StoryboardCardItem;
import com.garlario.flashai.ui.activity.ComplaintActivity;
import com.garlario.flashai.ui.activity.CreationRecordActivity;
import com.garlario.flashai.ui.activity.CreationValueActivity;
import com.garlario.flashai.ui.activity.Image2VideoActivity;
import com.garlario.flashai.ui.activity.MainActivity;
import com.garlario.flashai.ui.activity.TemplateExplorerActivity;
import com.garlario.flashai.utils.livedatas.LiveDataBus;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


import stubserver.StubServer;

/** The mine tab's jobs against the stand-in server, from the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    private StubServer server;
    /**
     * One user for the class: the app's network layer is a per-process singleton that keeps the
     * preferences (and so the token) of the first test's application.
     */
    private static long userId;
    /**
     * Built in signIn before every test; the ledger test starts the AI drawing feature from it.
     */
    private MainActivity main;

    @Before
    public void signIn() {
        server = StubServer.shared();
        // userId is static and is 0 only before the first test, so every test in the class gets
        // the same id.
        if (userId == 0) {
            userId = server.state.nextId();
        }
        // The user's fields are rebuilt before every test, with creativeValue 120, the figure the
        // profile and ledger tests start from.
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId);
        user.addProperty("nickname", "小满");
        user.addProperty("creativeValue", 120);
        user.addProperty("isVip", 1);
        user.addProperty("vipExpireDate", "2027-06-30");
        Application app = RuntimeEnvironment.getApplication();
        signedIn(server, userId, user);
        // The app's main screen sets up its network layer; the mine screens below run on it.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The records are cleared after MainActivity is built, so any creation an earlier test
        // left cannot reach the list.
        server.state.records.clear();
    }

    @Test
    public void profileShowsTheSignedInUser() {
        // The profile is hosted on a bare FragmentActivity and committed with commitNow, so its
        // view exists as soon as the call returns.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProfileFragment profile = new ProfileFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, profile).commitNow();
        // The points text reaching 120 marks the user's data as loaded; the other fields are
        // checked only after that.
        settle(() -> "120".contentEquals(((TextView) profile.getView().findViewById(R.id.points_text)).getText()));
        assertEquals("小满", ((TextView) profile.getView().findViewById(R.id.nickname_text)).getText().toString());
        assertEquals("2027-06-30", ((TextView) profile.getView().findViewById(R.id.vip_expiry_date)).getText().toString());
        assertEquals(View.GONE, profile.getView().findViewById(R.id.login_register_button).getVisibility());
    }

    @Test
    public void theVipButtonStopsPulsingWhenTheProfileViewGoes() {
        // frames run only as the clock advances, so the endless pulse can't keep the looper busy
        ShadowChoreographer.setPaused(true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProfileFragment profile = new ProfileFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, profile).commitNow();
        View button = profile.getView().findViewById(R.id.vip_button_container);
        // The button is kept before the fragment is removed; its scale is then reset to 1 and 300
        // ms of clock are run, so a pulse still running would move the scale away from 1.
        host.getSupportFragmentManager().beginTransaction().remove(profile).commitNow();
        button.setScaleX(1f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1f, button.getScaleX(), 0f);
    }

    @Test
    public void deletingACreationRemovesItFromListAndServer() {
        long kept = record("保留的作品");
        long gone = record("删除的作品");
        CreationRecordActivity activity = Robolectric.buildActivity(CreationRecordActivity.class).setup().get();
        CreationFragment fragment = activity.creationFragment;
        // Both added records must load before the manage button puts the list into select mode.
        settle(() -> fragment.items.size() == 2);
        fragment.getView().findViewById(R.id.manage_button_container).performClick();
        for (Object o : fragment.items) {
            StoryboardCardItem item = (StoryboardCardItem) o;
            // Only the item whose id matches gone is selected; setSelected(false) clears any
            // other.
            item.setSelected(item.getId().equals(String.valueOf(gone)));
        }
        fragment.getView().findViewById(R.id.btn_delete_fixed).performClick();
        // Idling lets the delete button's confirm dialog show, so it can be found under the tag
        // ConfirmDialog.
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
        dialog.getDialog().findViewById(R.id.btn_confirm).performClick();
        settle(() -> fragment.items.size() == 1);
        assertEquals(String.valueOf(kept), ((StoryboardCardItem) fragment.items.get(0)).getId());
        // The removal is checked both on the list and in the server's records, and the list must
        // have left select mode.
        assertFalse(server.state.records.containsKey(gone));
        assertFalse(fragment.selectMode);
    }

    @Test
    public void ledgerListsTheJobsChangesWithTheirTimesAndFiltersBySign() {
        // The app-wide counter must show the user's 120 first, so the two debits and the credit
        // below are counted from it.
        settleAdvancing(() -> FlashDreamApplication.instance.counter == 120);
        // An AI drawing and a make-the-same debit 5 each; a recharge, marked paid by the test alone, credits 300.
        main.findViewById(R.id.feature_ai_drawing).performClick();
        // The intent the click started is only recorded, so the drawing screen is built from it by
        // hand.
        Image2VideoActivity draw = Robolectric.buildActivity(Image2VideoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The subtitle shows the 5-point cost once the feature's costs have loaded, and the prompt
        // is typed only after that.
        settleAdvancing(() -> draw.subtitleView != null && "本次制作消耗5创作值".contentEquals(draw.subtitleView.getText()));
        ((EditText) draw.findViewById(R.id.et_editor_input)).setText("湖边的小木屋");
        // The drawing is submitted here; the wait below also covers it, through draw.submitting
        // turning false.
        draw.containerLayout.performClick();
        Intent template = new Intent(main, TemplateExplorerActivity.class).putExtra("template_id", "101");
        TemplateExplorerActivity detail = Robolectric.buildActivity(TemplateExplorerActivity.class, template).setup().get();
        settleAdvancing(() -> detail.shareTitle != null && !draw.submitting);
        detail.findViewById(R.id.template_create_same).performClick();
        // 120 less two debits of 5 is 110, and isCreating turning false marks the make-the-same
        // request as done.
        settleAdvancing(() -> server.state.users.get(userId).get("creativeValue").getAsInt() == 110 && !detail.isCreating);
        CreationValueActivity activity = Robolectric.buildActivity(CreationValueActivity.class).setup().get();
        activity.findViewById(R.id.btn_recharge).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The recharge sheet is the fragment tagged RechargeDialog; its 300-point option, the
        // agreement and the pay button are clicked in that order.
        View sheet = activity.getSupportFragmentManager().findFragmentByTag("RechargeDialog").getView();
        for (String text : new String[]{"300创作值    ¥30", "我已阅读并同意", "立即充值"}) {
            find(sheet, text).performClick();
        }
        // A set orderId and payStatus 0 show the order exists and is unpaid; the order is then
        // marked paid on the server and payStatus 1 is posted, and the wait holds until the server
        // has fulfilled it.
        settleAdvancing(() -> activity.orderId != null && Integer.valueOf(0).equals(LiveDataBus.get().with("payStatus").getValue()));
        JsonObject order = server.state.orders.get(activity.orderId);
        order.addProperty("paid", true);
        LiveDataBus.get().with("payStatus").postValue(1);
        settleAdvancing(() -> order.get("fulfilled").getAsBoolean());
        // 110 plus the 300 credited is 410.
        assertEquals(410, server.state.users.get(userId).get("creativeValue").getAsInt());

        activity.findViewById(R.id.category_all).performClick();
        // All lists three entries, newest first with the recharge at the top; gain holds the one
        // credit and consume the two debits.
        settle(() -> activity.records.size() == 3);
        PointCostRecordBean.Records newest = (PointCostRecordBean.Records) activity.records.get(0);
        assertEquals("充值 300", newest.getName() + " " + newest.getRecord());
        // createTime must read as a yyyy-MM-dd HH:mm:ss timestamp.
        assertTrue(newest.getCreateTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        activity.findViewById(R.id.category_gain).performClick();
        settle(() -> activity.records.size() == 1);
        activity.findViewById(R.id.category_consume).performClick();
        settle(() -> activity.records.size() == 2);
        // With the two debits listed under consume, the empty view stays hidden.
        assertEquals(View.GONE, activity.emptyView.getVisibility());
    }

    @Test
    public void complaintWithTextIsKeptAndEmptyOneIsRefused() {
        ComplaintActivity activity = Robolectric.buildActivity(ComplaintActivity.class).setup().get();
        // An empty complaint is refused with a toast and the activity stays open.
        activity.findViewById(R.id.cl_complaint_submit_container).performClick();
        assertEquals("请输入投诉内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.tv_complaint_tab_copyright).performClick();
        ((EditText) activity.findViewById(R.id.et_complaint_input)).setText("盗用了我的作品");
        activity.findViewById(R.id.cl_complaint_submit_container).performClick();
        // A complaint with text finishes the activity at once while the server receives it
        // afterwards, hence the wait after the finish check.
        assertTrue(activity.isFinishing());
        settle(() -> server.state.complaints.size() == 1);
        assertEquals("侵权投诉", server.state.complaints.get(0).get("type").getAsString());
        assertEquals("盗用了我的作品", server.state.complaints.get(0).get("details").getAsString());
    }

    /**
     * The new id serves as creatorRecordId and in the result image URL, and createTime is the
     * current time in epoch milliseconds.
     */
    private long record(String description) {
        long id = server.state.nextId();
        JsonObject r = new JsonObject();
        r.addProperty("creatorRecordId", String.valueOf(id));
        r.addProperty("userId", userId);
        r.addProperty("description", description);
        r.addProperty("creatorType", "图片生成");
        r.addProperty("resultUrl", server.baseUrl() + "/media/result-" + id + ".png");
        r.addProperty("createTime", System.currentTimeMillis());
        server.state.records.put(id, r);
        return id;
    }
}
