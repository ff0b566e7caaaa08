/*
 * Implements several callback interfaces in one class, where the mode and three untyped slots
 * (first, second, third) set by the chosen constructor decide what each callback casts them to and
 * does. Its paths add and remove series card sections in a container, read an OAID through a
 * reflectively loaded provider into ActivityTask.oaid, and build event requests that run on a new
 * thread. Others decode a hex UAID response through AesCipher into a shared token and release a
 * CountDownLatch, fill guide or song lists from Retrofit responses, and save a bitmap to a file.
 * Static fields hold header, OAID and timing state shared by all instances.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.shuyu.gsyvideoplayer.utils.FileUtils;
import com.garlario.flashai.model.GuideModel;
import com.garlario.flashai.model.common.StrategyBean;
import com.garlario.flashai.model.series.SeriesCardListResponse;
import com.garlario.flashai.network.CacheConfigMap;
import com.garlario.flashai.ui.activity.GuideActivity;
import com.garlario.flashai.view.HomeSeriesCardSectionView;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback shared by several features; {@link #mode} selects the behaviour.
 */
public final class MultiModeCallback implements BitmapCallback, Callback, Subscribable, ResultCallback {
    
    /**
     * Only onResultWithMessage (6 or other) and onResponse (1 or other) read it; the remaining
     * callbacks rely only on what the slots hold.
     */
    public final int mode;
    /**
     * The slot types depend on the path, for example a Context for sections and OAID, a
     * UaidRequest for UAID responses, or a FileResultCallback for bitmaps; a wrong type shows up
     * as ClassCastException when a callback casts it.
     */
    public Object first;
    public Object second;
    public Object third;
    /** Home series card clicks (series card controller, mode 2). */
    public SeriesCardCallback cardListener;

    /** OAID回调时间戳 (-1: 未回调) */
    public static volatile long oaidCallbackTime = -1;

    /** OAID字符串 */
    public static volatile String oaid = "";

    /**
     * Sent as inode_callback_time in event requests, and stays -1 unless assigned.
     */
    public static long inodeCallbackTime = -1;
    /**
     * Event requests add the oaid to this object in place and then embed it as the header.
     */
    public static JSONObject commonHeader = null;

    /**
     * The first argument is stored in third, not first.
     */
    public MultiModeCallback(Object third, int mode, Object first, Object second) {
        this.mode = mode;
        this.third = third;
        this.first = first;
        this.second = second;
    }

    /**
     * Mode 2 section setup: the container is the view's parent and stays null if there is none or
     * it is not a ViewGroup, which makes both section methods do nothing; third is never set here.
     */
    public MultiModeCallback(Context context, View view) {
        this.mode = 2;
        this.first = context;
        if (view != null && view.getParent() instanceof ViewGroup) {
            this.second = (ViewGroup) view.getParent();
        } else {
            this.second = null;
        }
    }

    /**
     * Mode 5 OAID setup: second gets the provider class and third a new instance; if loading fails
     * both stay null, and subscribe then stores an empty OAID.
     */
    public MultiModeCallback(Context context) {
        this.mode = 5;
        this.first = context;

        try {
            Class<?> providerClass = Class.forName("com.android.id.impl.IdProviderImpl");
            this.second = providerClass;
            this.third = providerClass.newInstance();
        } catch (Exception ignored) {
        }
    }

    // String constructor - mode 6
    public MultiModeCallback(String eventName) {
        this.mode = 6;
        this.third = eventName;
    }

    /**
     * The boolean only tells this overload apart from the four-argument one and is not stored.
     */
    public MultiModeCallback(Object first, Object second, Object third, int mode, boolean unused) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    private final void ignoreFailure(Call call, Throwable error) {
    }

    private final void ignoreOtherFailure(Call call, Throwable error) {
    }

    public void addSeriesSection(SeriesCardListResponse response) {
        Context context = (Context) this.first;
        if (context != null) {
            ViewGroup container = (ViewGroup) this.second;
            if (container != null && response != null && response.getData() != null && !response.getData().isEmpty()) {
                response.getSectionTitle();
                response.getData().size();
                // The flag is true only for more than 3 cards: 4 cards pass true, exactly 3 pass
                // false.
                HomeSeriesCardSectionView sectionView = new HomeSeriesCardSectionView(context, response.getData().size() > 3);
                sectionView.setSectionTitle(response.getSectionTitle());
                sectionView.setCardItems((List) response.getData());
                // A failure reading or applying the type is swallowed, so the section is still
                // added.
                try {
                    String type = response.getType();
                    sectionView.setSeriesId(type);
                    sectionView.setSeriesType(type);
                } catch (Exception e) {
                    e.getMessage();
                }
                // Full width and content height; the margin below is density times 16 truncated to
                // int, e.g. density 2.75 gives 44 px and 1.5 gives 24 px.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // 16dp bottom margin
                params.bottomMargin = (int) (context.getResources().getDisplayMetrics().density * 16.0F);
                sectionView.setLayoutParams(params);
                sectionView.setOnItemClickListener(new ClickHandler(this, 14));
                container.addView(sectionView);
            }
        }
    }

    /**
     * Removes every HomeSeriesCardSectionView child from the container and leaves any other
     * children in place.
     */
    public void removeSeriesSections() {
        ViewGroup container = (ViewGroup) this.second;
        if (container != null) {
            // Walk backwards so removals don't shift children not yet visited
            for (int i = container.getChildCount() - 1; i >= 0; i--) {
                View child = container.getChildAt(i);
                if (child instanceof HomeSeriesCardSectionView) {
                    container.removeView(child);
                }
            }
        }
    }

    /**
     * Runs only when a context is held: getOAID(Context) is invoked by reflection, and a null or
     * empty result becomes OaidException so it takes the same path as a reflection failure and
     * stores "". The provider argument is not read.
     */
    @Override
    public void subscribe(IdProviderAdapter provider) {
        if (this.first != null) {
            Class<?> providerClass = (Class<?>) this.second;
            if (providerClass != null && this.third != null) {
                try {
                    Method getMethod = providerClass.getMethod("getOAID", Context.class);
                    String result = (String) getMethod.invoke(this.third, (Context) this.first);

                    if (result == null || result.length() == 0) {
                        throw new OaidException("OAID query failed");
                    }

                    ActivityTask.oaid = result;
                    return;
                } catch (Exception e) {
                    ActivityTask.oaid = "";
                }
            } else {
                new OaidException("Xiaomi IdProvider not exists");
                ActivityTask.oaid = "";
            }
        }
    }

    /**
     * Mode 6 builds one event request: the shared header gets the current oaid, a UAID token may
     * be attached, and the request runs on a new thread through BackgroundTask mode 4 with the
     * message passed along.
     */
    @Override
    public void onResultWithMessage(String message) {
        switch (this.mode) {
            case 6:
                JSONObject headers = commonHeader;
                if (headers != null) {
                    try {
                        headers.put("oaid", oaid);
                    } catch (JSONException e) {
                        Checks.checkParameterNotNull("update params failed" + e.getMessage(), "msg");
                    }
                }
                
                // first holds the event version; for "3" the token step is skipped.
                if (!Checks.areEqual((String) this.first, "3")) {
                    try {
                        NetworkRequestHelper helper = UaidManager.helper;
                        UaidToken token = UaidManager.currentToken();
                        
                        // The token goes in as u_t only when its result code is 01128 and a header
                        // exists; a failure here is reported through Checks and the request is
                        // still built.
                        if (Checks.areEqual(token.resultCode, "01128") && headers != null) {
                            String tokenJson = token.toJson().toString();
                            headers.put("u_t", new JSONObject(tokenJson));
                        }
                    } catch (Exception e2) {
                        // uaid获取失败 不影响后续请求使用
                        Checks.checkParameterNotNull("update uaid params failed" + e2.getMessage(), "msg");
                    }
                }
                
                try {
                    JSONObject requestParams = new JSONObject();
                    // Under org.json, putting a null value removes the key, so a missing header or
                    // params leaves that field out of the request instead of sending null.
                    requestParams.put("header", headers);
                    requestParams.put("event_name", (String) this.third);
                    // All times are sent as strings; oaid_callback_time and inode_callback_time
                    // read "-1" while still unset.
                    requestParams.put("local_time", String.valueOf(System.currentTimeMillis()));
                    requestParams.put("sdk_init_time", String.valueOf(Checks.sdkInitTime));
                    requestParams.put("oaid_callback_time", String.valueOf(oaidCallbackTime));
                    requestParams.put("inode_callback_time", String.valueOf(inodeCallbackTime));
                    String configContent = RemoteConfig.content;
                    requestParams.put("config_callback_time", String.valueOf(RemoteConfig.callbackTime));
                    requestParams.put("event_version", (String) this.first);
                    
                    JSONObject params = (JSONObject) this.second;
                    requestParams.put("params", params != null ? params.toString() : null);
                    
                    // The request runs on a fresh thread, so this method does not wait for it.
                    BackgroundTask requestTask = new BackgroundTask(requestParams, 4, message, false);
                    new Thread(requestTask).start();
                    
                } catch (Exception e) {
                    e.printStackTrace();
                    Checks.checkParameterNotNull("create request params failed, eventName: " + (String) this.third + " error:" + e.getMessage(), "msg");
                }
                break;

            // Other modes parse a UAID response: result 0 means the hex data field is decoded,
            // decrypted with the string in second, and its accessCode read; any other result
            // becomes the code. After the try, whatever its outcome, the token in first is filled
            // and the latch in third released.
            default:
                Checks.checkParameterNotNull(message, "response");
                
                // Defaults: code 01128 with empty data, which hold only when result is 0 and
                // decryption succeeds.
                String code = "01128";
                String data = "";
                
                try {
                    JSONObject obj = new JSONObject(message);
                    String result = String.valueOf(obj.getInt("result"));
                    if ("0".equals(result)) {
                        String encryptedData = obj.getString("data");
                        byte[] keyBytes = AesCipher.iv;
                        // Hex decode, padding an odd-length string with a leading zero
                        if (encryptedData.length() % 2 != 0) {
                            // Example: "abc" becomes "0abc" and decodes to bytes 0x0a and 0xbc,
                            // while "0a1f" decodes to 0x0a and 0x1f.
                            encryptedData = "0".concat(encryptedData);
                        }
                        int length = encryptedData.length() / 2;
                        byte[] bytes = new byte[length];
                        for (int i = 0; i < length; i++) {
                            int offset = i * 2;
                            // A pair that is not hex throws NumberFormatException, which the catch
                            // below turns into code 51128.
                            bytes[i] = (byte) Integer.parseInt(encryptedData.substring(offset, offset + 2), 16);
                        }
                        String decrypted = AesCipher.crypt(false, bytes, (String) this.second);
                        String accessCode = new JSONObject(decrypted).getString("accessCode");
                        Checks.checkExpressionNotNull(accessCode, "data.getString(\"accessCode\")");
                        data = accessCode;
                    } else {
                        code = result;
                    }
                } catch (Exception ignored) {
                    // Covers bad JSON, a missing field, bad hex and a failed decryption alike,
                    // with data left empty.
                    code = "51128";
                }
                
                UaidRequest request = (UaidRequest) this.first;
                UaidToken token = request.token;
                // data stays empty unless accessCode was read, so every failure leaves an empty
                // access code next to its code.
                token.accessCode = data;
                token.resultCode = code;
                token.source = "2";
                token.type = "2";
                token.flags = 0;
                token.updatedAt = System.currentTimeMillis();
                ((CountDownLatch) this.third).countDown();
                break;
        }
    }

    /**
     * Marks the request's token with 51128, the same code as a parse failure, and leaves the
     * access code and timestamps as they were.
     */
    @Override
    public void onResult() {
        UaidRequest request = (UaidRequest) this.first;
        request.token.resultCode = "51128";
        
        // 计数器减1，确保不会阻塞
        ((CountDownLatch) this.third).countDown();
    }

    /**
     * Both branches use the body only when the cache flag keyed by first is true and the body is
     * non-null; otherwise the response is dropped.
     */
    @Override
    public void onResponse(Call call, Response response) {
        switch (this.mode) {
            case 1:
                if (CacheConfigMap.getInstance().getValue((String) this.first) && response.body() != null) {
                    ArrayList<GuideModel> guideList = (ArrayList<GuideModel>) this.second;
                    // The list from second is cleared and refilled with one GuideModel per
                    // strategy (its URL, its description and a fixed image address), then set as
                    // the adapter's items, so list and adapter share one object.
                    guideList.clear();  
                    List<StrategyBean> strategies = (List<StrategyBean>) response.body();
                    for (StrategyBean strategy : strategies) {
                        guideList.add(new GuideModel(
                            strategy.getUrl(),
                            strategy.getDescription(),
                            "https://picsum.photos/800/450"
                        ));
                    }

                    GuideActivity guideActivity = (GuideActivity) this.third;
                    GuideAdapter guideAdapter = guideActivity.guideAdapter;
                    guideAdapter.items = guideList;
                    guideAdapter.notifyDataSetChanged();
                    guideList.size();
                }
                break;
                
            default:
                if (CacheConfigMap.getInstance().getValue((String) this.first) && response.body() != null) {
                    List songList = (List) response.body();
                    // Other modes hand the song list and the root view in second to the dialog
                    // fragment in third.
                    MusicSelectDialogFragment fragment = (MusicSelectDialogFragment) this.third;
                    View rootView = (View) this.second;
                    fragment.populateList(songList, rootView);
                }
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Failures are ignored.
    }

    /**
     * True whenever third is set, so an instance built by the mode 2 section constructor, or a
     * mode 5 one whose provider failed to load, always reports false.
     */
    @Override
    public boolean isActive() {
        return this.third != null;
    }
    
    /**
     * Not mode-dependent: first must be a FileResultCallback and second the target File, and a
     * null bitmap reports false without writing anything.
     */
    @Override
    public void onBitmapReady(Bitmap bitmap) {
        FileResultCallback fileResultCallback = (FileResultCallback) this.first;
        File file = (File) this.second;
        
        if (bitmap == null) {
            fileResultCallback.result(false, file);
        } else {
            FileUtils.saveBitmap(bitmap, file);
            fileResultCallback.result(true, file);
        }
    }
}
