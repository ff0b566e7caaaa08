package com.garlario.flash.obfuscated;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class ReceiverRegistry {
    /**
     * Other apps cannot send to this receiver.
     */
    public static Intent registerExportedReceiverForResult(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static Intent readStickyIntent(Context context, IntentFilter filter) {
        // A null receiver registers nothing and returns the current sticky Intent, or null.
        return context.registerReceiver(null, filter, Context.RECEIVER_EXPORTED);
    }

    public static void registerExportedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
