package com.garlario.flash.obfuscated;

import androidx.room.QueryInterceptorDatabase;
import androidx.room.QueryInterceptorProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Hands database, query and program to L when kind is 0. Every other kind value, negatives
 * included, goes to M. All three fields are passed unchanged.
 */
public final class QueryRunnable implements Runnable {
    public final int kind;
    public final QueryInterceptorDatabase database;
    public final SupportSQLiteQuery query;
    public final QueryInterceptorProgram program;

    public QueryRunnable(QueryInterceptorDatabase queryInterceptorDatabase, SupportSQLiteQuery supportSQLiteQuery, QueryInterceptorProgram queryInterceptorProgram, int i) {
        this.kind = i;
        this.database = queryInterceptorDatabase;
        this.query = supportSQLiteQuery;
        this.program = queryInterceptorProgram;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                QueryInterceptorDatabase queryInterceptorDatabase = this.database;
                SupportSQLiteQuery supportSQLiteQuery = this.query;
                QueryInterceptorProgram queryInterceptorProgram = this.program;
                QueryInterceptorDatabase.L(queryInterceptorDatabase, supportSQLiteQuery, queryInterceptorProgram);
                return;
            default:
                QueryInterceptorDatabase queryInterceptorDatabase2 = this.database;
                SupportSQLiteQuery supportSQLiteQuery2 = this.query;
                QueryInterceptorProgram queryInterceptorProgram2 = this.program;
                QueryInterceptorDatabase.M(queryInterceptorDatabase2, supportSQLiteQuery2, queryInterceptorProgram2);
                return;
        }
    }
}
