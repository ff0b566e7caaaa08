/*
 * Implements many small interfaces in one class, with an int variant picking behaviour in the
 * methods that switch on it; shared static instances cover fixed variants. Static helpers build
 * ByteString values from Base64, hex, UTF-8 text or a byte array. asInterface wraps an IBinder,
 * and invokeRemote reads one identifier string from it in a Parcel transaction.
 * getOrCreateUniqueId yields an app id that is kept in memory and in SharedPreferences. The class
 * also builds a rounded, centred message TextView and shows a toast from one failure callback; the
 * remaining interface methods return zero, false or nothing.
 */
package com.garlario.flash.obfuscated;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlario.flashai.FlashDreamApplication;
import com.garlario.flashai.utils.JsonParseUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class IdProviderAdapter implements Marker5, ContextKey, ViewProvider, Callback, Subscribable, BitmapEffect, PlaceholderMarker2, ActivityRequestHandler, LoginCallback3, Capability, AidlInterfaceProxy {
    /**
     * Process-wide cache filled by getOrCreateUniqueId; once set, that method returns it without
     * reading preferences. The method locks on its instance, not the class, so calls on different
     * instances are not serialized against each other.
     */
    public static ValuePair cachedUniqueId;
    /**
     * Shared instances for fixed variant values; the variant decides which branch each switching
     * method takes.
     */
    public static final IdProviderAdapter INSTANCE_1 = new IdProviderAdapter(1);
    public static final IdProviderAdapter INSTANCE_2 = new IdProviderAdapter(2);
    public static final IdProviderAdapter INSTANCE_3 = new IdProviderAdapter(3);
    public static final IdProviderAdapter INSTANCE_4 = new IdProviderAdapter(4);
    public static final IdProviderAdapter INSTANCE_5 = new IdProviderAdapter(5);
    public static final IdProviderAdapter INSTANCE_28 = new IdProviderAdapter(28);
    /** Context keys: the dispatch interceptor, the exception handler and the job of a context. */
    public static final IdProviderAdapter typeOne = new IdProviderAdapter(29);
    public static final IdProviderAdapter typeTwo = new IdProviderAdapter(30);
    public static final IdProviderAdapter typeThree = new IdProviderAdapter(31);
    /**
     * Read by invokeRemote and asInterface, where 26 picks the first binder interface, and by
     * onFailure, where 9 shows a toast; the other methods behave the same for every value.
     */
    public final int variant;

    public IdProviderAdapter(int variant) {
        this.variant = variant;
    }

    private final void onFirstFailure(Call call, Throwable th) {
    }

    private final void onFirstResponse(Call call, Response response) {
    }

    private final void onFifthFailure(Call call, Throwable th) {
    }

    private final void onFifthResponse(Call call, Response response) {
    }

    private final void onFourthFailure(Call call, Throwable th) {
    }

    private final void onFourthResponse(Call call, Response response) {
    }

    private final void onSecondFailure(Call call, Throwable th) {
    }

    private final void onSecondResponse(Call call, Response response) {
    }

    private final void onSixthResponse(Call call, Response response) {
    }

    private final void onThirdFailure(Call call, Throwable th) {
    }

    private final void onThirdResponse(Call call, Response response) {
    }

    /**
     * Passes the token to setUser on the receiver held by UaidRegistry; a null token is rejected
     * first.
     */
    public static void reportUaidResult(UaidToken uaidResult) {
        Intrinsics.checkNotNullParameter(uaidResult, "uaidResult");
        UaidRegistry.receiver.setUser(uaidResult);
    }

    /** Decodes standard or URL-safe Base64; returns null on malformed input. */
    public static ByteString decodeBase64(String str) {
        Intrinsics.checkNotNullParameter(str, "$this$decodeBase64");
        byte[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
                .getBytes(StandardCharsets.US_ASCII);
        int length = str.length();
        // ignore trailing padding and whitespace
        while (length > 0) {
            char charAt = str.charAt(length - 1);
            if (charAt != '=' && charAt != '\n' && charAt != '\r' && charAt != ' ' && charAt != '\t') {
                break;
            }
            length--;
        }
        // Upper bound on output bytes at 6 bits per char, e.g. length 4 gives 24/8 = 3 and length
        // 6 gives 36/8 = 4.
        int outSize = (int) ((length * 6L) / 8L);
        byte[] out = new byte[outSize];
        int bits = 0;
        int charCount = 0;
        int index = 0;
        int outIndex = 0;
        while (index < length) {
            // 'A'..'Z' map to 0..25, 'a'..'z' to 26..51 by subtracting 'G' (71), and '0'..'9' to
            // 52..61 by adding 4. '+' or '-' maps to 62 and '/' or '_' to 63. Example: 'b' (98)
            // becomes 27.
            int value = str.charAt(index);
            if (65 <= value && value <= 90) {
                value -= 'A';
            } else if (97 <= value && value <= 122) {
                value -= 'G';
            } else if (48 <= value && value <= 57) {
                value += 4;
            } else if (value == '+' || value == '-') {
                value = 62;
            } else if (value == '/' || value == '_') {
                value = 63;
            } else if (value == '\n' || value == '\r' || value == ' ' || value == '\t') {
                index++;
                continue;
            } else {
                return null;
            }
            // Bits accumulate 6 at a time. After every fourth char, the low 24 bits hold three
            // bytes, written high to low. Older bits sit above bit 24 and are dropped by the byte
            // casts.
            bits = (bits << 6) | value;
            charCount++;
            if (charCount % 4 == 0) {
                out[outIndex] = (byte) (bits >> 16);
                out[outIndex + 1] = (byte) (bits >> 8);
                out[outIndex + 2] = (byte) bits;
                outIndex += 3;
            }
            index++;
        }
        int remainder = charCount % 4;
        // A lone leftover char holds only 6 bits, too few for a byte, so the input is rejected.
        if (remainder == 1) {
            return null;
        }
        // Two leftover chars hold 12 bits. Shifting left by 12 puts them at bits 23..12, so >>16
        // yields the one whole byte. With three chars, 18 bits shifted by 6 yield two bytes the
        // same way.
        if (remainder == 2) {
            out[outIndex] = (byte) ((bits << 12) >> 16);
            outIndex++;
        } else if (remainder == 3) {
            int shifted = bits << 6;
            out[outIndex] = (byte) (shifted >> 16);
            out[outIndex + 1] = (byte) (shifted >> 8);
            outIndex += 2;
        }
        byte[] bytes;
        // Sizes match unless whitespace inside the text was skipped; then the array is cut to the
        // bytes actually written.
        if (outIndex == outSize) {
            bytes = out;
        } else {
            bytes = Arrays.copyOf(out, outIndex);
            Intrinsics.checkNotNullExpressionValue(bytes, "java.util.Arrays.copyOf(this, newSize)");
        }
        return new ByteString(bytes);
    }

    /**
     * Each pair of chars becomes one byte, high digit first, e.g. "7f" gives 7*16+15 = 127 and
     * "ff" gives 255, stored as byte -1. An odd length throws IllegalArgumentException before any
     * decoding.
     */
    public static ByteString decodeHex(String str) {
        if (str.length() % 2 != 0) {
            StringBuilder sb = new StringBuilder("Unexpected hex string: ");
            sb.append(str);
            throw new IllegalArgumentException(sb.toString().toString());
        }
        int length = str.length() / 2;
        byte[] bytes = new byte[length];
        for (int index = 0; index < length; index++) {
            int charIndex = index * 2;
            int high = hexDigitValue(str.charAt(charIndex)) << 4;
            bytes[index] = (byte) (hexDigitValue(str.charAt(charIndex + 1)) + high);
        }
        return new ByteString(bytes);
    }

    /** Value 0..15 of a hex digit; any other char is rejected. */
    private static int hexDigitValue(char c) {
        if (c >= '0' && c <= '9') return c - '0';
        if (c >= 'a' && c <= 'f') return c - 'a' + 10;
        if (c >= 'A' && c <= 'F') return c - 'A' + 10;
        throw new IllegalArgumentException("Unexpected hex digit: " + c);
    }

    /**
     * Keeps the source string in utf8 next to the encoded bytes, so the ByteString already holds
     * its text form.
     */
    public static ByteString encodeUtf8(String str) {
        Intrinsics.checkNotNullParameter(str, "$this$encodeUtf8");
        byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        ByteString byteString = new ByteString(bytes);
        byteString.utf8 = str;
        return byteString;
    }

    /**
     * Wraps a fresh copy of the whole array, so later changes to bytes do not reach the returned
     * ByteString.
     */
    public static ByteString copyOfBytes(byte[] bytes) {
        ByteString byteString = ByteString.EMPTY;
        int length = bytes.length;
        Intrinsics.checkOffsetAndCount(bytes.length, 0, length);
        Objects.checkFromToIndex(0, length, bytes.length);
        byte[] copyOfRange = Arrays.copyOfRange(bytes, 0, length);
        Intrinsics.checkNotNullExpressionValue(copyOfRange, "copyOfRange(...)");
        return new ByteString(copyOfRange);
    }

    /**
     * Calls a remote method through Parcels: it writes the interface token, transacts, surfaces
     * any remote exception via readException, then reads the reply string. Variant 26 uses
     * transaction code 3 on one interface, and other variants use code 1 on another. A null
     * service yields null.
     */
    @Override
    public Object invokeRemote(Object obj) throws RemoteException {
        String str = null;
        switch (this.variant) {
            case 26:
                ServiceInterface serviceInterface = (ServiceInterface) obj;
                if (serviceInterface != null) {
                    BinderWrapper binderWrapper = (BinderWrapper) serviceInterface;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
                        binderWrapper.remote.transact(3, data, reply, 0);
                        // The reply starts with the exception header, so it must be read before
                        // readString or the string would be misread.
                        reply.readException();
                        str = reply.readString();
                    } finally {
                        // Both Parcels go back to the pool in finally, even when transact throws
                        // RemoteException.
                        reply.recycle();
                        data.recycle();
                    }
                }
                return str;
            default:
                RemoteServiceInterface2 remoteServiceInterface2 = (RemoteServiceInterface2) obj;
                if (remoteServiceInterface2 != null) {
                    MsaIdProxy msaIdProxy = (MsaIdProxy) remoteServiceInterface2;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.bun.lib.MsaIdInterface");
                        if (!msaIdProxy.remote.transact(1, data, reply, 0)) {
                            int version = MsaIdStub.VERSION;
                        }
                        reply.readException();
                        str = reply.readString();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                }
                return str;
        }
    }

    @Override
    public int getLayoutId() {
        return 17;
    }

    /**
     * Every variant takes the same path: the callback, when present, receives isOperationEnabled.
     * The activity and the lists are not read.
     */
    @Override
    public void onSelectionRequested(Activity activity, ArrayList filesToSend, ArrayList filePaths, boolean isOperationEnabled, ListCallback2 callback) {
        switch (this.variant) {
            case 19:
            case 20:
            default:
                if (callback != null) {
                    callback.onResult(isOperationEnabled);
                    break;
                }
                break;
        }
    }

    @Override
    public float getScrollThreshold() {
        return 0.0f;
    }

    @Override
    public void mergeBitmaps(Bitmap anchorBitmap, Bitmap subjectBitmap) {
    }

    /**
     * Uses the usual AIDL binding. A binder in the same process returns its local interface when
     * it has the expected type; otherwise a proxy holding the binder is built. A null binder gives
     * null.
     */
    @Override
    public Object asInterface(IBinder binder) {
        Object obj;
        Object obj2 = null;
        switch (this.variant) {
            case 26:
                int version = OpenIdStub.VERSION;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface");
                    if (localInterface != null && (localInterface instanceof ServiceInterface)) {
                        obj = (ServiceInterface) localInterface;
                    } else {
                        BinderWrapper binderWrapper = new BinderWrapper();
                        binderWrapper.remote = binder;
                        obj = binderWrapper;
                    }
                    obj2 = obj;
                }
                return obj2;
            default:
                int msaVersion = MsaIdStub.VERSION;
                if (binder != null) {
                    IInterface localInterface2 = binder.queryLocalInterface("com.bun.lib.MsaIdInterface");
                    if (localInterface2 != null && (localInterface2 instanceof RemoteServiceInterface2)) {
                        obj2 = (RemoteServiceInterface2) localInterface2;
                    } else {
                        MsaIdProxy msaIdProxy = new MsaIdProxy();
                        msaIdProxy.remote = binder;
                        obj2 = msaIdProxy;
                    }
                }
                return obj2;
        }
    }

    /**
     * Every variant passes the returned list and the flag to CommonUtils.notifyListCallback; the
     * original list is not used.
     */
    @Override
    public void onSelectionResult(Activity activity, ArrayList originalList, ArrayList returnedList, boolean allSelected, ListCallback2 callback) {
        int currentVariant = this.variant;
        CommonUtils.notifyListCallback(returnedList, allSelected, callback);
    }

    @Override
    public boolean applyEffect(Context context, Bitmap bitmap, float radius) {
        return false;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    /**
     * Does not call back source; it only resets ActivityTask.oaid.
     */
    @Override
    public void subscribe(IdProviderAdapter source) {
        new ProviderError("Unsupported");
        ActivityTask.oaid = "";
    }

    @Override
    public float getCornerRadius() {
        return 0.0f;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public int getMarginBottom() {
        return 0;
    }

    /** Returns the stored app id, falling back to ANDROID_ID and then to a random id. */
    public synchronized ValuePair getOrCreateUniqueId(Context context) {
        // A cached value returns at once. The lock makes first calls on the same instance run one
        // at a time, so only one of them generates and stores an id.
        if (cachedUniqueId != null) {
            return cachedUniqueId;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("sp_name_app_unique_id", Context.MODE_PRIVATE);
        // The literal "NULL" serves as the marker for a missing value, so only a different stored
        // string counts as an existing id.
        String string = sharedPreferences.getString("app_unique_id", "NULL");
        if (!"NULL".equals(string)) {
            // The source is read with the id; if only the id had been saved, the source comes back
            // as "NULL".
            cachedUniqueId = new ValuePair(sharedPreferences.getString("app_unique_id_source", "NULL"), string);
            return cachedUniqueId;
        }
        String androidId = ToastUtil.cachedAndroidId;
        // ANDROID_ID is fetched only when ToastUtil does not already hold it, and is then cached
        // there. Any exception is swallowed, leaving androidId unchanged.
        if (TextUtils.isEmpty(androidId)) {
            try {
                String string2 = Settings.Secure.getString(context.getContentResolver(), "android_id");
                Intrinsics.checkNotNullExpressionValue(string2, "Settings.Secure.getStrin…ttings.Secure.ANDROID_ID)");
                try {
                    ToastUtil.cachedAndroidId = string2;
                } catch (Exception unused) {
                }
                androidId = string2;
            } catch (Exception unused2) {
            }
        }
        ValuePair uniqueId;
        // A non-empty ANDROID_ID wins. Otherwise a random UUID of 36 chars loses its 4 dashes,
        // becoming 32 hex chars, and the first 16 are kept.
        if (androidId.length() > 0) {
            uniqueId = new ValuePair("android_id", androidId);
        } else {
            String uuid = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(uuid, "UUID.randomUUID().toString()");
            String randomId = uuid.replace("-", "").substring(0, 16);
            Intrinsics.checkNotNullExpressionValue(randomId, "(this as java.lang.Strin…ing(startIndex, endIndex)");
            uniqueId = new ValuePair("random_id", randomId);
        }
        cachedUniqueId = uniqueId;
        // Both source and value are persisted so later process starts take the stored branch;
        // apply writes them in the background.
        sharedPreferences.edit()
                .putString("app_unique_id_source", cachedUniqueId != null ? (String) cachedUniqueId.first : null)
                .putString("app_unique_id", cachedUniqueId != null ? (String) cachedUniqueId.second : null)
                .apply();
        return cachedUniqueId;
    }

    /**
     * Only variant 9 acts. When JsonParseUtil reads code 200 and the expected message from the
     * throwable, a fixed toast is shown; every other case returns silently.
     */
    @Override
    public void onFailure(Call call, Throwable th) {
        switch (this.variant) {
            case 9:
                if (JsonParseUtil.getIntParamByKey(th, "code") == 200 && "操作成功".equals(JsonParseUtil.getStringParamByKey(th, "message"))) {
                    ToastUtil.showToast("投诉已提交，我们会尽快处理");
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onLoginDialogClosed() {
    }

    @Override
    public void onResponse(Call call, Response response) {
        int currentVariant = this.variant;
    }

    @Override
    public void release() {
    }

    /**
     * Builds a centred, wrap-content TextView with id android.R.id.message, so a caller can find
     * the text view by that id.
     */
    @Override
    public View createView(FlashDreamApplication context) {
        TextView textView = new TextView(context);
        textView.setId(android.R.id.message);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(-285212673);
        // 14sp is converted to pixels using the font scale, and those pixels are then applied
        // directly.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14.0f, context.getResources().getDisplayMetrics()));
        // 24dp side padding and 16dp top and bottom padding.
        int horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0f, context.getResources().getDisplayMetrics());
        int verticalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, context.getResources().getDisplayMetrics());
        // Relative padding applies the 24dp to start and end, so it follows right-to-left layouts.
        textView.setPaddingRelative(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(-1291845632);
        // Corner radius and elevation are converted from dp with the same display metrics, e.g. at
        // density 2.0, 10dp becomes 20px.
        gradientDrawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, context.getResources().getDisplayMetrics()));
        textView.setBackground(gradientDrawable);
        textView.setZ(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0f, context.getResources().getDisplayMetrics()));
        return textView;
    }
}
