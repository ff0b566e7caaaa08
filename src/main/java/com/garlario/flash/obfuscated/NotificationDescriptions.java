/*
 * Supplies no content text for player notifications: getContentText returns null for any adapter
 * and player.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

public abstract class NotificationDescriptions {
    public static CharSequence getContentText(PlayerNotificationManager.MediaDescriptionAdapter mediaDescriptionAdapter, Player player) {
        return null;
    }
}
