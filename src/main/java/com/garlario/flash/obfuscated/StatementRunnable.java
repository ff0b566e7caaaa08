/*
 * Reports a QueryInterceptorStatement's SQL and bound arguments to that statement's query
 * callback. Every kind takes the same path. All three values are read from the statement's private
 * fields by reflection while run executes, so the arguments reported are the ones held at that
 * moment, not when the runnable was built.
 */
package com.garlario.flash.obfuscated;

import androidx.room.QueryInterceptorStatement;
import androidx.room.RoomDatabase;

import java.util.List;

public final class StatementRunnable implements Runnable {
    public final QueryInterceptorStatement statement;
    public final int kind;

    public StatementRunnable(QueryInterceptorStatement statement, int kind) {
        this.kind = kind;
        this.statement = statement;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                reportQuery();
                break;
            case 1:
                reportQuery();
                break;
            case 2:
                reportQuery();
                break;
            case 3:
                reportQuery();
                break;
            default:
                reportQuery();
                break;
        }

    }

    /** QueryInterceptorStatement's callback step: its SQL and bound arguments go to its QueryCallback
     * (private in the library, read by reflection). */
    private void reportQuery() {
        // The SQL and argument list are passed to the callback as read; a callback that keeps the
        // list shares it with the statement.
        try {
            ((RoomDatabase.QueryCallback) field("queryCallback")).onQuery((String) field("sqlStatement"), (List<Object>) field("bindArgsCache"));
        } catch (ReflectiveOperationException e) {
            // A field that cannot be found or read surfaces as an IllegalStateException thrown
            // from run.
            throw new IllegalStateException(e);
        }
    }

    private Object field(String name) throws ReflectiveOperationException {
        // getDeclaredField searches QueryInterceptorStatement itself only, not its superclasses.
        java.lang.reflect.Field field = QueryInterceptorStatement.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(this.statement);
    }
}
