package com.garlario.flash.obfuscated;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class SqliteMigrationBase extends ReflectedProperty2 {
    public SqliteMigrationBase(String name, String signature) {
        // Binds to SupportSQLiteDatabase with ReferenceConstants.NO_RECEIVER and 0 as the first
        // argument.
        super(0, SupportSQLiteDatabase.class, ReferenceConstants.NO_RECEIVER, name, signature);
    }
}
