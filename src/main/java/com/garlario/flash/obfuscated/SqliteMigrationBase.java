package com.garlario.flash.obfuscated;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class SqliteMigrationBase extends ReflectedProperty2 {
    public SqliteMigrationBase(String name, String signature) {
        // Binds to SupportSQLiteDatabase with CallableReference.NO_RECEIVER and 0 as the first
        // argument.
        super(0, SupportSQLiteDatabase.class, CallableReference.NO_RECEIVER, name, signature);
    }
}
