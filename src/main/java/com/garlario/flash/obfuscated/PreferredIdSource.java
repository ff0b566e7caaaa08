/*
 * Reads an identifier from a system content provider. isAvailable returns the result of one
 * SdkProbeTask shared by every instance, and createProvider wraps the value column of the
 * provider's first row in an IdResult.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Reads the OAID from the system identifier provider of devices that announce it with
 * persist.sys.identifierid.supported=1.
 */
public final class PreferredIdSource implements IdProvider {
    public static final SdkProbeTask supportCheck = new SdkProbeTask(3);

    @Override
    public final boolean isAvailable(Context context) {
        return (Boolean) supportCheck.get();
    }

    @Override
    public final IdResult createProvider(Context context) {
        // The cursor is closed on every path; a null cursor or an empty result falls through to
        // null.
        try (Cursor cursor = context.getContentResolver().query(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"), null, null, null, null)) {
            if (cursor != null && cursor.moveToNext()) {
                IdResult result = new IdResult();
                // getColumnIndex gives -1 when there is no value column, and getString then
                // throws, which ends in null too.
                result.id = cursor.getString(cursor.getColumnIndex("value"));
                return result;
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return null;
    }
}
