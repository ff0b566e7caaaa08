package com.garlario.flash.obfuscated;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;

import com.garlario.flashai.constant.Protocols;
import com.garlario.flashai.model.auth.UserBean;
import com.garlario.flashai.ui.activity.CreationRecordActivity;
import com.garlario.flashai.ui.activity.CreationValueActivity;
import com.garlario.flashai.ui.activity.StoryboardRenderActivity;
import com.garlario.flashai.ui.activity.WebViewActivity;
import com.garlario.flashai.ui.activity.SettingsActivity;
import com.garlario.flashai.util.preferences.UserPreferences;
import com.garlario.flashai.utils.livedatas.LiveDataBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Merged listener: the kind picks the behaviour; target is the object it was made for.
 * 0: BaseActivity's title-bar callback.
 * 7 (CreationValueActivity): the title-bar button opens the creation value rules page.
 * 4 (OpenIdRequestTask of a confirmed delete): the deleteMyCreate answer; the creations list
 * leaves select mode and reloads.
 * 5 (CreationFragment): item-click holder whose target the card click reads.
 * 16 (ProfileFragment): the user-info answer, stored and shown on the profile card.
 * 17 (SettingsActivity): the logout answer; whatever it says, the local login ends.
 * 22 (StoryboardRenderActivity): the compositeVideo answer; compositing ends, and on success the
 * creation records open, where the video shows.
 * 14 (PhotoViewAttacher): the scale gesture; the image zooms around the focus up to maxScale.
 * 26 (HonorOaidProvider): the Honor id service's binder; the call asks it for the OAID and the
 * tracking-limit flag, which arrive in the provider's two holders.
 * 23 (VipCenterActivity): the user-info answer; the stored VIP state follows the server's.
 * 27 (DeviceIdManager): the Meizu id source; it reads the OAID from the Flyme openid provider.
 * -1 (DeviceIdManager's storage): the stored identity in the "oaid" preferences.
 */
public class ActivityActionListener implements Callback, View.OnClickListener, AidlInterfaceProxy, IdProvider {
    public final Object target;
    public final int kind;
    public SdkProbeTask availabilityProbe;
    public Object preferences;

    public ActivityActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public ActivityActionListener(int kind) {
        this(null, kind);
    }

    public ActivityActionListener(Context context) {
        this(context, -1);
        this.preferences = context == null ? null : context.getSharedPreferences("oaid", Context.MODE_PRIVATE);
    }

    /** The identity stored under "oaid", or null when none is stored. */
    public final IdResult2 readIdentity() throws org.json.JSONException {
        String json = ((SharedPreferences) this.preferences).getString("oaid", null);
        return json == null ? null : IdResult2.fromJson(new org.json.JSONObject(json));
    }

    @Override
    public final boolean isAvailable(Context context) {
        return this.kind == 27 && context != null && (Boolean) this.availabilityProbe.probe(context);
    }

    @Override
    public final IdResult createProvider(Context context) {
        if (this.kind != 27) {
            return null;
        }
        try (Cursor cursor = context.getContentResolver().query(Uri.parse("content://com.meizu.flyme.openidsdk/"), null, null, new String[]{"oaid"}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                IdResult result = new IdResult();
                result.id = cursor.getString(cursor.getColumnIndex("value"));
                return result;
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return null;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 7) {
            CreationValueActivity activity = (CreationValueActivity) this.target;
            activity.startActivity(WebViewActivity.createIntent(activity, Protocols.costValue, "创作值规则"));
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.kind) {
            case 16: {
                ProfileFragment fragment = (ProfileFragment) this.target;
                UserBean user = (UserBean) response.body();
                if (user == null || !fragment.isAdded()) {
                    return;
                }
                boolean isVip = user.getIsVip() != 0;
                fragment.userPreferences.setUserIsVip(isVip);
                fragment.userPreferences.setUserVipExpireDate(user.getVipExpireDate());
                fragment.userPreferences.setUserCreativeValue(user.getCreativeValue());
                if (user.getNickname() != null) {
                    fragment.userPreferences.setUserName(user.getNickname());
                }
                if (user.getPhoto() != null) {
                    fragment.userPreferences.setUserPhoto(user.getPhoto());
                }
                fragment.updateUserInfo();
                if (fragment.vipCard != null) {
                    fragment.vipCard.updateVipCard(user.getVipExpireDate(), isVip);
                }
                return;
            }
            case 4:
                reloadAfterDelete();
                return;
            case 17:
                logout();
                return;
            case 21: {
                // The lens was saved: the storyboard reloads its draft and the dialog closes.
                SubmitDialogFragment dialog = (SubmitDialogFragment) this.target;
                dialog.loadingView.dismiss();
                if (dialog.callback != null) {
                    dialog.callback.handleStoryboardVipResult(true);
                }
                dialog.dismiss();
                return;
            }
            case 23: {
                UserBean user = (UserBean) response.body();
                if (user == null) {
                    return;
                }
                UserPreferences prefs = new UserPreferences((Context) this.target);
                prefs.setUserIsVip(user.getIsVip() != 0);
                prefs.setUserVipExpireDate(user.getVipExpireDate());
                prefs.setUserCreativeValue(user.getCreativeValue());
                return;
            }
            case 22: {
                StoryboardRenderActivity activity = (StoryboardRenderActivity) this.target;
                activity.isCompositing = false;
                activity.loadingDialog.dismiss();
                if (response.isSuccessful()) {
                    Intent intent = new Intent(activity, CreationRecordActivity.class);
                    intent.putExtra("initial_tab", 0);
                    intent.putExtra("initial_category", -1);
                    activity.startActivity(intent);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        if (this.kind == 17) {
            // The logout answer carries no data, so the converter hands it here.
            logout();
        }
        if (this.kind == 21) {
            // A failed save keeps the dialog open for another try.
            ((SubmitDialogFragment) this.target).loadingView.dismiss();
        }
        if (this.kind == 22) {
            // A failed compose leaves the page for another try.
            ((StoryboardRenderActivity) this.target).isCompositing = false;
            ((StoryboardRenderActivity) this.target).loadingDialog.dismiss();
        }
    }

    @Override
    public Object asInterface(IBinder service) {
        if (this.kind != 26 || service == null) {
            return null;
        }
        OaidServiceProxy proxy = new OaidServiceProxy();
        proxy.remote = service;
        return proxy;
    }

    @Override
    public Object invokeRemote(Object obj) throws RemoteException {
        if (this.kind == 26 && obj != null) {
            HonorOaidProvider provider = (HonorOaidProvider) this.target;
            OaidServiceProxy proxy = (OaidServiceProxy) obj;
            proxy.registerCallback(provider.oaidHolder);
            proxy.unregisterCallback(provider.trackingLimitHolder);
        }
        return null;
    }

    /** A scale gesture: zooms in while below maxScale, zooms out at any scale. */
    public final void onScale(float scaleFactor, float focusX, float focusY) {
        if (this.kind == 14) {
            PhotoViewAttacher attacher = (PhotoViewAttacher) this.target;
            if (attacher.getScale() < attacher.maxScale || scaleFactor < 1.0f) {
                attacher.suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
                attacher.applyMatrix();
            }
        }
    }

    private void reloadAfterDelete() {
        CreationFragment fragment = (CreationFragment) ((OpenIdRequestTask) this.target).state;
        if (!fragment.isAdded()) {
            return;
        }
        fragment.refreshSelectMode(true);
        fragment.pageNum = 1;
        fragment.loadCreations();
    }

    private void logout() {
        SettingsActivity activity = (SettingsActivity) this.target;
        new UserPreferences(activity.getApplicationContext()).clearUserData();
        LiveDataBus.get().with("refresh", Boolean.class).postValue(Boolean.TRUE);
        activity.finish();
    }
}
