/*
 * Delivers a Room query to the callback registered on a QueryInterceptorDatabase, passing the
 * query's SQL and the bound arguments collected in a QueryInterceptorProgram. Both kind values
 * take the same path through reportQuery, so kind does not change the outcome. The fields are read
 * when run executes, so the arguments reported are whatever the program holds at that moment.
 */
package com.garlario.flash.obfuscated;

import androidx.room.QueryInterceptorDatabase;
import androidx.room.QueryInterceptorProgram;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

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
                reportQuery(queryInterceptorDatabase, supportSQLiteQuery, queryInterceptorProgram);
                return;
            default:
                QueryInterceptorDatabase queryInterceptorDatabase2 = this.database;
                SupportSQLiteQuery supportSQLiteQuery2 = this.query;
                QueryInterceptorProgram queryInterceptorProgram2 = this.program;
                reportQuery(queryInterceptorDatabase2, supportSQLiteQuery2, queryInterceptorProgram2);
                return;
        }
    }

    /** QueryInterceptorDatabase's query callback step: the query's SQL and the program's bound arguments
     * go to the database's QueryCallback (private in the library, read by reflection). */
    private static void reportQuery(QueryInterceptorDatabase database, SupportSQLiteQuery query, QueryInterceptorProgram program) {
        try {
            // Both field names must match the library's private fields exactly; if one is absent,
            // NoSuchFieldException is wrapped in an IllegalStateException. A null callback fails
            // at onQuery with a NullPointerException.
            java.lang.reflect.Field callback = QueryInterceptorDatabase.class.getDeclaredField("queryCallback");
            callback.setAccessible(true);
            java.lang.reflect.Field args = QueryInterceptorProgram.class.getDeclaredField("bindArgsCache");
            args.setAccessible(true);
            ((RoomDatabase.QueryCallback) callback.get(database)).onQuery(query.getSql(), (List<Object>) args.get(program));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
