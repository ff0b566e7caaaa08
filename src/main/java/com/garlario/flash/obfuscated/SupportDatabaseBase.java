/*
 * Property reference base for SupportSQLiteDatabase with no receiver; it passes 0 and the two
 * given strings to PropertyReferenceBase.
 */
package com.garlario.flash.obfuscated;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class SupportDatabaseBase extends PropertyReferenceBase {
    public SupportDatabaseBase(String str, String str2) {
        super(0, SupportSQLiteDatabase.class, CallableReference.NO_RECEIVER, str, str2);
    }
}
