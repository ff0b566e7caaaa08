/*
 * Serves many unrelated callbacks from one class. The type code and the two untyped fields payload
 * and state choose the behaviour, and every method casts those fields to the types it expects. The
 * paths include reading an id through an OpenID binder service or a fallback provider, and reading
 * an OAID by reflection on KeyguardManager. They also cover refreshing and caching a uaid token
 * under a lock, deleting storyboard items and switching storyboard audio. Retrofit responses
 * refill various adapters or open StoryboardRenderActivity. Each constructor fills payload and
 * state differently, so a task built with the wrong constructor fails at the first cast.
 */
package com.garlario.flash.obfuscated;

import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flashai.model.Style;
import com.garlario.flashai.model.common.FontBean;
import com.garlario.flashai.model.storyboard.StoryboardCardItem;
import com.garlario.flashai.model.video.Image2VideoParams;
import com.garlario.flashai.network.CacheConfigMap;
import com.garlario.flashai.network.api.AIDataApi;
import com.garlario.flashai.network.base.NetworkManager;
import com.garlario.flashai.network.base.RequestBodyFactory;
import com.garlario.flashai.ui.activity.StoryboardRenderActivity;
import com.garlario.flashai.utils.JsonParseUtil;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OpenIdRequestTask implements Subscribable, Callback, Action, ResultCallback, AidlInterfaceProxy, IdProvider, ConfirmDialogCallback {
    /**
     * Only onResponse, onFailure and toString switch on this code; the other methods rely only on
     * what payload and state hold.
     */
    public final int type;
    public Object payload;
    public Object state;

    public OpenIdRequestTask(int type) {
        this.type = type;
    }

    public OpenIdRequestTask(int type, Object state, Object payload) {
        this.type = type;
        this.state = state;
        this.payload = payload;
    }

    /**
     * Type 13 puts a new SdkProbeTask(4) in state and the fallback provider in payload, which is
     * the shape createProvider and isAvailable cast to.
     */
    public OpenIdRequestTask(OaidProvider4 fallback) {
        this.type = 13;
        this.state = new SdkProbeTask(4);
        this.payload = fallback;
    }

    /**
     * Sets the same fields as the three-argument constructor but takes payload first; z is not
     * stored and only tells the two overloads apart.
     */
    public OpenIdRequestTask(Object payload, int type, Object state, boolean z) {
        this.type = type;
        this.payload = payload;
        this.state = state;
    }

    /**
     * Type 0 keeps the context in payload and its keyguard system service in state, which isActive
     * and subscribe cast to KeyguardManager. getSystemService can return null, and both of those
     * methods check for it.
     */
    public OpenIdRequestTask(Context context) {
        this.type = 0;
        this.payload = context;
        this.state = (KeyguardManager) context.getSystemService("keyguard");
    }

    private void ignoreFailure(Call call, Throwable th) {
    }

    private void skipFailure(Call call, Throwable th) {
    }

    private void dropFailure(Call call, Throwable th) {
    }

    private void discardFailure(Call call, Throwable th) {
    }

    @Override
    public IdResult createProvider(Context context) {
        // Reads the probe's stored value directly, whereas isAvailable calls getOrCompute. A
        // non-null provider is used only when that stored value is false.
        OaidProvider4 provider = (OaidProvider4) payload;
        if (provider != null && !(Boolean) ((SdkProbeTask) state).value) {
            return provider.createProvider(context);
        }
        // Bind the HeyTap OpenID service to read the id
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
        intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
        // The binder work is handed to a type-12 task that holds this as state and the context as
        // payload, the shape invokeRemote reads. The fetchViaService result becomes the id as is,
        // so a null result leaves IdResult.id null.
        String str = (String) new FrameworkBlurEffect(context, intent, new OpenIdRequestTask(12, this, context)).fetchViaService();
        IdResult idResult = new IdResult();
        idResult.id = str;
        return idResult;
    }

    public void refreshUid(Network network) {
        // payload must be a RequestHolder and state a UidFetcher. The fetcher's lock covers the
        // whole cache read and any network request, so concurrent refreshes for one fetcher run
        // one at a time.
        UidFetcher fetcher = (UidFetcher) state;
        Context context = ((RequestHolder) payload).context;
        UaidToken result;
        synchronized (fetcher) {
            // A disabled config returns a token built from the fixed code 101128 without reading
            // the cache or the network.
            if (!fetcher.config.enable) {
                result = new UaidToken("101128");
            } else {
                // The on-disk cache is read only while the in-memory result still holds the code
                // -11128. Once another code is stored, later calls skip SharedPreferences.
                if (Checks.areEqual(fetcher.result.resultCode, "-11128")) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("sp_name_bd_convert_uid_0", Context.MODE_PRIVATE);
                    Checks.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026t\", Context.MODE_PRIVATE)");
                    // Every key is fetcher.keyPrefix() plus a suffix, so different prefixes keep
                    // separate entries in the same file. A missing uid_time reads as 0, which
                    // counts as no cache.
                    long savedTime = sharedPreferences.getLong(fetcher.keyPrefix().concat("uid_time"), 0L);
                    // Reuse the cached uid while it is still valid
                    if (savedTime != 0L && System.currentTimeMillis() - savedTime < fetcher.cacheValidity) {
                        // Example: with cacheValidity 3600000 and uid_time saved 1000000 ms ago,
                        // 1000000 < 3600000 and the cached values are used. Each missing key falls
                        // back to the current in-memory field.
                        String carrier = sharedPreferences.getString(fetcher.keyPrefix().concat("uid_carrier"), fetcher.result.type);
                        String vendor = sharedPreferences.getString(fetcher.keyPrefix().concat("uid_vendor"), fetcher.result.source);
                        String errCode = sharedPreferences.getString(fetcher.keyPrefix().concat("uid_errCode"), fetcher.result.resultCode);
                        String token = sharedPreferences.getString(fetcher.keyPrefix().concat("uid_token"), fetcher.result.accessCode);
                        String province = sharedPreferences.getString(fetcher.keyPrefix().concat("uid_province"), fetcher.result.province);
                        UaidToken cached = fetcher.result;
                        cached.accessCode = token;
                        cached.resultCode = errCode;
                        cached.source = vendor;
                        cached.type = carrier;
                        cached.flags = 0;
                        cached.province = province;
                        // updatedAt is set to now, not to the saved time, so the check below
                        // treats the restored token as fresh.
                        cached.updatedAt = System.currentTimeMillis();
                    }
                }
                long fetchTime = fetcher.result.updatedAt;
                // A new request is made when the result is older than cacheValidity or its
                // accessCode is empty. For example, a result 5000 ms old with a validity of 3000
                // ms is fetched again. An age exactly equal to the validity still counts as fresh,
                // because the comparison is strict.
                result = (System.currentTimeMillis() - fetchTime > fetcher.cacheValidity || TextUtils.isEmpty(fetcher.result.accessCode)) ? fetcher.requestUid(context, network) : fetcher.result;
            }
        }
        NetworkRequestHelper helper = NetworkRequestHelper.getInstance(((RequestHolder) payload).context);
        // Under the helper's own lock, any registered network callback is unregistered and the
        // callback and network fields are cleared. An exception from unregister is swallowed and
        // leaves both fields as they were.
        synchronized (helper) {
            ConnectivityManager connectivityManager = (ConnectivityManager) helper.connectivityManager;
            if (connectivityManager != null) {
                try {
                    NetworkAvailabilityCallback networkAvailabilityCallback = (NetworkAvailabilityCallback) helper.callback;
                    if (networkAvailabilityCallback != null) {
                        connectivityManager.unregisterNetworkCallback(networkAvailabilityCallback);
                        helper.callback = null;
                        helper.network = null;
                    }
                } catch (Exception ignored) {
                }
            }
        }
        // The result is reported only when the holder has a callback, and the report goes through
        // the static IdProviderAdapter.reportUaidResult, not through that callback object.
        if (((RequestHolder) payload).callback != null) {
            IdProviderAdapter.reportUaidResult(result);
        }
    }

    @Override
    public void execute() {
        ArrayList arrayList = new ArrayList();
        // payload must be a List of StoryboardCardItem; only their ids are sent, serialized as a
        // JSON array in the request body.
        for (StoryboardCardItem item : (List<StoryboardCardItem>) payload) {
            arrayList.add(item.getId());
        }
        // enqueue returns at once; the outcome is handled by an ActivityActionListener built with
        // this task and code 4.
        NetworkManager.getIns().createService(AIDataApi.class).deleteMyCreate(new RequestBodyFactory().createRequestBody(JsonParseUtil.toJSONString(arrayList))).enqueue(new ActivityActionListener(this, 4));
    }

    @Override
    public void deleteList() {
        // Delegates to execute, so both entry points send the same delete request.
        execute();
    }

    @Override
    public boolean isAvailable(Context context) {
        // A null context reports unavailable without running the probe.
        if (context == null) {
            return false;
        }
        Boolean supported = (Boolean) ((SdkProbeTask) state).getOrCompute(context);
        OaidProvider4 provider = (OaidProvider4) payload;
        // The fallback decides only when the probe reports unsupported. For example, a probe
        // result of false with a provider set returns provider.isAvailable(context), while a probe
        // result of true returns true whatever the provider says.
        if (provider != null && !supported) {
            return provider.isAvailable(context);
        }
        return supported;
    }

    @Override
    public Object asInterface(IBinder iBinder) {
        int stubVersion = OpenIdBinderStub.DEFAULT_CODE;
        if (iBinder == null) {
            return null;
        }
        // A local interface registered under the OpenID descriptor is returned as is when it is a
        // RemoteCallback. Otherwise the binder is wrapped in a BinderHolder3, which invokeRemote
        // later casts back so it can call transact.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
        if (queryLocalInterface != null && queryLocalInterface instanceof RemoteCallback) {
            return (RemoteCallback) queryLocalInterface;
        }
        BinderHolder3 holder = new BinderHolder3();
        holder.binder = iBinder;
        return holder;
    }

    @Override
    public boolean isActive() {
        if ((Context) payload == null) {
            return false;
        }
        KeyguardManager keyguardManager = (KeyguardManager) state;
        if (keyguardManager == null) {
            return false;
        }
        try {
            // isSupported is looked up by reflection on the runtime class of the keyguard service.
            // If that class lacks the method, or the call returns null or a non-Boolean, the catch
            // block returns false.
            Object supported = keyguardManager.getClass().getDeclaredMethod("isSupported").invoke(keyguardManager);
            return (Boolean) supported;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void subscribe(IdProviderAdapter callback) {
        if ((Context) payload != null) {
            KeyguardManager keyguardManager = (KeyguardManager) state;
            if (keyguardManager == null) {
                new OaidException("KeyguardManager not found");
                ActivityTask.oaid = "";
                return;
            }
            try {
                // obtainOaid is also reached by reflection. A non-null result is stored with
                // toString into the static ActivityTask.oaid. Any failure, including a null
                // result, leaves that field unchanged.
                Object oaid = keyguardManager.getClass().getDeclaredMethod("obtainOaid").invoke((KeyguardManager) state);
                if (oaid == null) {
                    throw new OaidException("OAID obtain failed");
                }
                ActivityTask.oaid = oaid.toString();
                return;
            } catch (Exception e) {
            }
        }
    }

    public void applyAudioSource(String name, String id, String url) {
        // state must be the StoryboardRenderActivity and payload a one-element ItemAdapter array.
        // The name, id and url are stored before any playback decision is made.
        StoryboardRenderActivity activity = (StoryboardRenderActivity) state;
        activity.audioName = name;
        activity.audioId = id;
        // This is computed before audioUrl changes, so it tells whether the requested url is the
        // one last loaded into the player.
        boolean equals = TextUtils.equals(activity.playingUrl, url);
        activity.audioUrl = url;
        // For that one fixed name, playback is left untouched and only the views refresh.
        if (!"\u9759\u97f3".equals(name)) {
            ItemAdapter adapter = ((ItemAdapter[]) payload)[0];
            // Only playState 2 starts or resumes playback; any other value pauses the existing
            // player.
            if (adapter.playState == 2) {
                if (!equals) {
                    activity.playingUrl = url;
                    // A new url first stops, releases and drops the old player before a new one is
                    // built, so the activity holds at most one MediaPlayer.
                    MediaPlayer mediaPlayer = activity.mediaPlayer;
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        activity.mediaPlayer.release();
                        activity.mediaPlayer = null;
                    }
                    activity.mediaPlayer = new MediaPlayer();
                    try {
                        // prepareAsync returns at once; starting playback is left to the prepared
                        // listener, and the adapter is reached through the completion listener.
                        // Exceptions from setDataSource or preparation are only printed.
                        activity.mediaPlayer.setDataSource(url);
                        activity.mediaPlayer.prepareAsync();
                        activity.mediaPlayer.setOnPreparedListener(new PlaybackStartListener(1));
                        activity.mediaPlayer.setOnCompletionListener(new MediaCompletionListener(adapter));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // The same url resumes the existing player without loading it again.
                    MediaPlayer mediaPlayer2 = activity.mediaPlayer;
                    if (mediaPlayer2 != null) {
                        mediaPlayer2.start();
                    }
                }
            } else {
                MediaPlayer mediaPlayer3 = activity.mediaPlayer;
                if (mediaPlayer3 != null) {
                    mediaPlayer3.pause();
                }
            }
        }
        // The views refresh on every path, including the fixed-name case.
        activity.refreshViews();
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        // Only type 1 reacts to a failure: it clears the SubmitFragment's animation flag and
        // dismisses its loading dialog, which is the same cleanup onResponse performs.
        switch (type) {
            case 1: {
                SubmitFragment fragment = (SubmitFragment) state;
                fragment.generatingAnimation = false;
                fragment.loadingDialog.dismiss();
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (type) {
            case 1: {
                // For type 1, state is the SubmitFragment and payload the Image2VideoParams. A
                // successful status opens StoryboardRenderActivity with the recordId taken from
                // the body and the params' num passed as lenNum.
                boolean successful = response.isSuccessful();
                SubmitFragment fragment = (SubmitFragment) state;
                if (successful) {
                    Context requireContext = fragment.requireContext();
                    int mode = StoryboardRenderActivity.defaultMode;
                    Intent intent = new Intent(requireContext, StoryboardRenderActivity.class);
                    intent.putExtra("recordId", JsonParseUtil.getStringParamByKey(response.body(), "recordId"));
                    intent.putExtra("lenNum", ((Image2VideoParams) payload).getNum());
                    fragment.startActivity(intent);
                }
                // The flag and dialog are reset whether or not the status was successful.
                fragment.generatingAnimation = false;
                fragment.loadingDialog.dismiss();
                return;
            }
            case 4:
                // For types 4, 6, 8 and the default, payload is a cache key. A response is applied
                // only when the status is successful and CacheConfigMap returns true for that key.
                if (response.isSuccessful() && CacheConfigMap.getInstance().getValue((String) payload)) {
                    NumberAdapter numberAdapter = (NumberAdapter) state;
                    numberAdapter.items.clear();
                    for (String value : (List<String>) response.body()) {
                        // Each body string is parsed as an int; a non-numeric entry throws
                        // NumberFormatException partway through the refill.
                        numberAdapter.items.add(Integer.valueOf(Integer.parseInt(value)));
                    }
                    numberAdapter.notifyDataSetChanged();
                }
                return;
            case 6:
                if (response.isSuccessful() && CacheConfigMap.getInstance().getValue((String) payload)) {
                    List list = (List) response.body();
                    StoryboardRenderActivity activity = (StoryboardRenderActivity) state;
                    // The raw font list is kept as fontOptions. fontItems is rebuilt as pairs of
                    // each font's CN name and the resource resolved from that name, and then the
                    // subtitle font refreshes.
                    activity.fontOptions = list;
                    activity.fontItems.clear();
                    for (FontBean fontBean : (List<FontBean>) response.body()) {
                        StringPair2 pair = new StringPair2(fontBean.getFontCNName(), StoryboardRenderActivity.resolveFontResource(fontBean.getFontCNName()));
                        activity.fontItems.add(pair);
                    }
                    activity.refreshSubtitleFont();
                }
                return;
            case 8:
                if (response.isSuccessful() && CacheConfigMap.getInstance().getValue((String) payload)) {
                    RecyclerView.Adapter adapter = ((ItemAdapter[]) state)[0];
                    List list = (List) response.body();
                    // ItemAdapter.items is static, so every ItemAdapter sees this refill, while
                    // only the adapter held in state is notified.
                    ArrayList items = ItemAdapter.items;
                    items.clear();
                    items.addAll(list);
                    adapter.notifyDataSetChanged();
                }
                return;
            default:
                // Any type without its own case treats state as a StyleListAdapter and builds a
                // Style from each body object's styleId, styleName and imgUrl.
                if (response.isSuccessful() && CacheConfigMap.getInstance().getValue((String) payload)) {
                    StyleListAdapter styleListAdapter = (StyleListAdapter) state;
                    styleListAdapter.items.clear();
                    for (Object jsonObject : (List) response.body()) {
                        styleListAdapter.items.add(new Style(JsonParseUtil.getStringParamByKey(jsonObject, "styleId"), JsonParseUtil.getStringParamByKey(jsonObject, "styleName"), JsonParseUtil.getStringParamByKey(jsonObject, "imgUrl")));
                    }
                    styleListAdapter.notifyDataSetChanged();
                }
                return;
        }
    }

    @Override
    public String toString() {
        switch (type) {
            case 3:
                // Type 3 formats payload as the name and state as the version. For example,
                // payload "a" with state "1" gives RomInfo{name=a, version=1}.
                return new StringBuilder("RomInfo{name=").append((String) payload).append(", version=").append((String) state).append("}").toString();
            default:
                return super.toString();
        }
    }

    @Override
    public void onResult() {
        // Stores the code 51128 in the fetcher's result, the same code onResultWithMessage records
        // on a parse failure, and releases the waiting latch.
        CountDownLatch latch = (CountDownLatch) state;
        ((UidFetcher) payload).result.resultCode = "51128";
        latch.countDown();
    }

    @Override
    public Object invokeRemote(Object remote) throws RemoteException {
        // payload is the context, and remote is the object asInterface returned for the bound
        // service.
        Context context = (Context) payload;
        RemoteCallback openId = (RemoteCallback) remote;
        String ouid = null;
        if (openId != null) {
            Signature[] signatures;
            try {
                // Flag 64 is PackageManager.GET_SIGNATURES, so packageInfo.signatures gets filled.
                // A lookup error leaves signatures null, and the method then returns null.
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 64);
                if (packageInfo != null) {
                    signatures = packageInfo.signatures;
                } else {
                    signatures = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                signatures = null;
            }
            // SHA1 of the app signing certificate as lowercase hex
            String signature;
            if (signatures != null && signatures.length > 0) {
                byte[] certificate = signatures[0].toByteArray();
                try {
                    MessageDigest digest = MessageDigest.getInstance("SHA1");
                    if (digest != null) {
                        byte[] hash = digest.digest(certificate);
                        StringBuilder builder = new StringBuilder();
                        for (byte value : hash) {
                            // value & 0xff | 0x100 always gives three hex digits, so substring(1,
                            // 3) keeps the low two and preserves a leading zero. For example, byte
                            // 0x0a gives 10a, then 0a.
                            builder.append(Integer.toHexString(value & 0xff | 0x100).substring(1, 3));
                        }
                        signature = builder.toString();
                    } else {
                        signature = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    signature = null;
                }
            } else {
                signature = null;
            }
            // Without a signature hash, no transaction is made and null is returned.
            if (!TextUtils.isEmpty(signature)) {
                String packageName = context.getPackageName();
                // The transaction goes through the raw binder of the BinderHolder3 that
                // asInterface creates for remote binders.
                BinderHolder3 proxy = (BinderHolder3) openId;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The parcel carries the interface token, the package name, the signature hash
                    // and the literal OUID, sent as transaction code 1. readException rethrows any
                    // remote error before the reply string is read.
                    data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    data.writeString(packageName);
                    data.writeString(signature);
                    data.writeString("OUID");
                    proxy.binder.transact(1, data, reply, 0);
                    reply.readException();
                    ouid = reply.readString();
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
        return ouid;
    }

    @Override
    public void onResultWithMessage(String response) {
        Checks.checkNotNullParameter(response, "response");
        String token = "";
        String resultCode;
        try {
            // Expects JSON with a body object holding resultCode. Only resultCode 103000 also
            // reads a token and is rewritten to 01128; any other code is kept as received, with an
            // empty token.
            JSONObject body = new JSONObject(response).getJSONObject("body");
            resultCode = body.getString("resultCode");
            Checks.checkNotNullExpressionValue(resultCode, "responseBody.getString(\"resultCode\")");
            if ("103000".equals(resultCode)) {
                String tokenValue = body.getString("token");
                Checks.checkNotNullExpressionValue(tokenValue, "responseBody.getString(\"token\")");
                resultCode = "01128";
                token = tokenValue;
            }
        } catch (Exception e) {
            // Any parse error records code 51128 with an empty token. This includes a missing body
            // or a missing token after a 103000 code.
            resultCode = "51128";
        }
        UaidToken result = ((UidFetcher) payload).result;
        result.accessCode = token;
        result.resultCode = resultCode;
        // source and type are set to 1 on every call here, overwriting whatever refreshUid
        // restored from the cache.
        result.source = "1";
        result.type = "1";
        result.flags = 0;
        // updatedAt marks the token fresh for refreshUid's validity check. The latch is counted
        // down last, so a thread waiting on it sees the fully written result.
        result.updatedAt = System.currentTimeMillis();
        ((CountDownLatch) state).countDown();
    }
}
