/*
 * Hands out Matrix objects for kind 0 and RectF objects for any other kind. It takes one from pool
 * when pool has any and creates a new one when pool is empty.
 */
package com.garlario.flash.obfuscated;

import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.LinkedList;

public final class ObjectPool {
    public final int kind;
    /**
     * Entries must match kind, because acquire casts them by kind without checking.
     */
    public final LinkedList pool;

    public ObjectPool(int kind) {
        this.kind = kind;
        this.pool = new LinkedList();
    }

    public final Object acquire() {
        LinkedList linkedList = this.pool;
        if (linkedList.isEmpty()) {
            switch (this.kind) {
                case 0:
                    return new Matrix();
                default:
                    return new RectF();
            }
        }
        // A reused object is cleared before it is returned: a Matrix is reset to identity and a
        // RectF is set empty, so no values from earlier use remain.
        Object obj = linkedList.poll();
        switch (this.kind) {
            case 0:
                Matrix matrix = (Matrix) obj;
                matrix.reset();
                return matrix;
            default:
                RectF rectF = (RectF) obj;
                rectF.setEmpty();
                return rectF;
        }
    }
}
