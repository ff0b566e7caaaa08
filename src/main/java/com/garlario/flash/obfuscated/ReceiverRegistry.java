package com.garlario.flash.obfuscated;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class ReceiverRegistry {
    /**
     * Flag 4 is Context.RECEIVER_NOT_EXPORTED, so other apps cannot send to this receiver.
     */
    public static Intent registerExportedReceiverForResult(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return context.registerReceiver(receiver, filter, 4);
    }

    public static Intent readStickyIntent(Context context, IntentFilter filter) {
        // A null receiver registers nothing and returns the current sticky Intent, or null. Flag 2
        // is RECEIVER_EXPORTED.
        return context.registerReceiver(null, filter, 2);
    }

    public static void registerExportedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, 4);
    }
}
