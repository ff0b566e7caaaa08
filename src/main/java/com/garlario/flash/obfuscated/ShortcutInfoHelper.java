/*
 * Static one-call wrappers over ShortcutInfo.Builder setters, plus one that assigns the content
 * MIME types an EditorInfo accepts. Each setter wrapper changes the builder passed in and returns
 * nothing, so they can be called in any order before the builder is built. ShortcutInfo and
 * contentMimeTypes need API level 25 or later, so callers must check the platform version first.
 */
package com.garlario.flash.obfuscated;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;
import android.os.PersistableBundle;
import android.view.inputmethod.EditorInfo;

import java.util.Set;

public abstract class ShortcutInfoHelper {

    /**
     * Takes no arguments and does nothing.
     */
    public static void reserved() {
    }

    public static ShortcutInfo.Builder createBuilder(Context context, String str) {
        // The string is the shortcut id the builder is created with.
        return new ShortcutInfo.Builder(context, str);
    }

    public static void applyIcon(ShortcutInfo.Builder builder, Icon icon) {
        builder.setIcon(icon);
    }

    public static void applyLongLabel(ShortcutInfo.Builder builder, CharSequence charSequence) {
        builder.setLongLabel(charSequence);
    }

    public static void applyDisabledMessage(ShortcutInfo.Builder builder, CharSequence charSequence) {
        builder.setDisabledMessage(charSequence);
    }

    public static void applyCategories(ShortcutInfo.Builder builder, Set<String> categories) {
        builder.setCategories(categories);
    }

    public static void applyRank(ShortcutInfo.Builder builder, int rank) {
        builder.setRank(rank);
    }

    public static void applyExtras(ShortcutInfo.Builder builder, PersistableBundle extras) {
        builder.setExtras(extras);
    }

    public static void applyActivity(ShortcutInfo.Builder builder, ComponentName activity) {
        builder.setActivity(activity);
    }

    public static void applyContentMimeTypes(EditorInfo editorInfo, String[] mimeTypes) {
        editorInfo.contentMimeTypes = mimeTypes;
    }
}
