/*
 * Auto-migration callback that only requires a non-null database; the spec argument is not read.
 */
package com.garlario.flash.obfuscated;

import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class AutoMigrationHelper {
    public static void checkDatabase(AutoMigrationSpec spec, SupportSQLiteDatabase db) {
        LaunchState.checkNotNullParameter(db, "db");
    }
}
