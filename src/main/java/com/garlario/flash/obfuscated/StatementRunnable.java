package com.garlario.flash.obfuscated;

import androidx.room.QueryInterceptorStatement;

/**
 * Kinds 0 to 3 each pick one statement call, and any other value takes the default call.
 */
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
                QueryInterceptorStatement.C(this.statement);
                break;
            case 1:
                QueryInterceptorStatement.E(this.statement);
                break;
            case 2:
                QueryInterceptorStatement.f(this.statement);
                break;
            case 3:
                QueryInterceptorStatement.D(this.statement);
                break;
            default:
                QueryInterceptorStatement.F(this.statement);
                break;
        }

    }
}
