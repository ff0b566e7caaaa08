/*
 * Static helpers for building strings with StringBuilder, small arithmetic and hash steps, logging
 * a value or an exception message, and locating the message TextView inside a custom view. Several
 * helpers append to a builder that the caller passes in and return its text, so that builder is
 * changed as a side effect.
 */
package com.garlario.flash.obfuscated;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class CommonUtils {
    public static String concat(String str, String other) {
        return new StringBuilder(str).append(other).toString();
    }

    public static String concat3(String str, String other, String other2) {
        return new StringBuilder(str).append(other).append(other2).toString();
    }

    // Turns a 1-based ordinal into a 0-based index; 0 is not a valid value
    public static int decrement(int value) {
        // throw null raises a NullPointerException, so 0 fails that way; 3 returns 2.
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }

    /**
     * A null callback makes this a no-op; otherwise the list and the flag are passed through
     * unchanged.
     */
    public static void notifyListCallback(ArrayList arrayList, boolean flag, ListResultCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onResult(arrayList, flag);
    }

    /**
     * A TextView passed in directly is used itself. With no id (-1) it is given
     * android.R.id.message, and with any other id it is rejected. Any other view is searched for a
     * descendant with that id, which must be a TextView.
     */
    public static TextView findMessageTextView(View view) {
        if (view instanceof TextView) {
            if (view.getId() != -1) {
                int id = view.getId();
                int messageId = android.R.id.message;
                if (id != messageId) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("You must set the ID value of TextView to ");
                    sb.append("android.R.id.message");
                    throw new IllegalArgumentException(sb.toString());
                }
            } else {
                view.setId(android.R.id.message);
            }
            return (TextView) view;
        }
        View messageView = view.findViewById(android.R.id.message);
        if (!(messageView instanceof TextView)) {
            throw new IllegalArgumentException("You must include a TextView with an ID value of message (xml code: android:id=\"@android:id/message\", java code: view.setId(android.R.id.message))");
        }
        return (TextView) messageView;
    }

    public static float scaleFromOrigin(float value, float origin, float scale, float offset) {
        // Maps value relative to origin: value 10, origin 4, scale 2 and offset 1 give 13.
        return (value - origin) * scale + offset;
    }

    public static int combineHash(int value, int multiplier, String str) {
        // One hash-combining step in int arithmetic, so large products wrap silently; value 0 with
        // multiplier 31 gives 31 times the string's hash.
        return (str.hashCode() + value) * multiplier;
    }

    public static int addLength(int base, String str) {
        // String.valueOf turns null into "null", so a null string adds 4.
        return String.valueOf(str).length() + base;
    }

    public static Object getFromEnd(List list, int offset) {
        // offset 1 gives the last element; offset 0, or one above the size, is out of range and
        // throws.
        return list.get(list.size() - offset);
    }

    public static String concatStringInt(int capacity, int value, String str) {
        // capacity only sizes the builder's initial buffer; a negative value throws
        // NegativeArraySizeException.
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(str);
        sb.append(value);
        return sb.toString();
    }

    public static String concatWithCapacity(int capacity, String str, String str2) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static String concat3WithCapacity(int capacity, String str, String str2, String str3) {
        return new StringBuilder(capacity).append(str).append(str2).append(str3).toString();
    }

    public static String concatExceptionLabel(RecyclerView recyclerView, StringBuilder str) {
        // str is the caller's builder and is extended in place. Each part is added through its
        // toString, so a missing adapter or layout manager appears as null.
        str.append(" ").append(recyclerView).append(", adapter:").append(recyclerView.getAdapter())
                .append(", layout:").append(recyclerView.getLayoutManager()).append(", context:").append(recyclerView.getContext());
        return str.toString();
    }

    public static String concatFragment(String str, Fragment fragment, String str2) {
        // The fragment is appended through its toString, between the two strings.
        StringBuilder sb = new StringBuilder(str).append(fragment);
        sb.append(str2);
        return sb.toString();
    }

    public static String concatPlain(String str, String str2) {
        return str + str2;
    }

    public static String concat3Plain(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    public static String concat4WithCapacity(String str, String str2, String str3, int capacity, String str4) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        // str4 comes last even though the capacity argument sits before it.
        sb.append(str4);
        return sb.toString();
    }

    public static String appendIntThenString(StringBuilder builder, String str, int value) {
        // The int is appended before the string, the reverse of the parameter order.
        builder.append(value);
        builder.append(str);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String str, String str2) {
        builder.append(str);
        builder.append(str2);
        return builder.toString();
    }

    public static StringBuilder newBuilderIntStrings(int value, String str, String str2) {
        // The order is str, value, str2; the builder is returned open for more appends.
        return new StringBuilder(str).append(value).append(str2);
    }

    public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
    }

    public static StringBuilder newBuilderWithTwo(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    public static StringBuilder newBuilderWithThree(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3);
    }

    public static StringBuilder newBuilderWithCapacity(String str, String str2, String str3, int capacity, String str4) {
        return new StringBuilder(capacity).append(str).append(str2).append(str3).append(str4);
    }

    public static void logWarning(int value, String message, String tag) {
        // The value is appended after the message, so message "size " with value 3 logs "size 3"
        // under tag.
        Log.w(tag, new StringBuilder(message).append(value).toString());
    }

    public static void putTwoEntries(int value, HashMap hashMap, String key, int value2, String key2) {
        // Values are boxed; if key equals key2, the second put replaces the first.
        hashMap.put(key, Integer.valueOf(value));
        hashMap.put(key2, Integer.valueOf(value2));
    }

    public static void logException(Exception exc, StringBuilder sb, String tag) {
        // A null exception message is appended as "null"; sb is changed in place before the
        // error-level log.
        sb.append(exc.getMessage());
        com.tencent.mm.opensdk.utils.Log.e(tag, sb.toString());
    }

    public static void checkNotInstance(Object obj) {
        // Passes only for null; any non-null object throws ClassCastException.
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    public static boolean isNotNull(Object obj) {
        return obj != null;
    }
}
