/*
 * Static SupportSQLiteDatabase helpers: execSql checks sql and then always throws
 * UnsupportedOperationException, and write-ahead logging always reports false.
 */
package com.garlario.flash.obfuscated;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class SqliteStubs {
  public static void execSql(
      SupportSQLiteDatabase supportSQLiteDatabase, String sql, Object[] bindArgs) {
    Checks.checkNotNullParameter(sql, "sql");
    throw new UnsupportedOperationException();
  }

  public static boolean isWriteAheadLoggingEnabled(
      SupportSQLiteDatabase supportSQLiteDatabase) {
    return false;
  }
}
