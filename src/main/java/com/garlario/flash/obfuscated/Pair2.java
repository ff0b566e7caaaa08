/*
 * Immutable pair of two values with value equality on both parts, a combined hash and a
 * parenthesised text form.
 */
package com.garlario.flash.obfuscated;

import java.io.Serializable;

/**
 * 不可修改的二元组数据类，用于存储一对值.
 */
public final class Pair2 implements Serializable {
    public final Object first;
    public final Object second;

    /**
     * 创建一个新的二元组.
     * @param first 第一个值.
     * @param second 第二个值.
     */
    public Pair2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * 判断当前对象是否与另一个对象相等.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // The class is final, so this instanceof test is an exact type check.
        if (!(obj instanceof Pair2)) return false;

        Pair2 other = (Pair2) obj;
        return Checks.areEqual(this.first, other.first) &&
               Checks.areEqual(this.second, other.second);
    }

    @Override
    public final int hashCode() {
        // 将first的哈希值乘以31后加上second的哈希值
        int hash = (first == null ? 0 : first.hashCode()) * 31;
        // e.g. hashes 2 and 5 give 2*31+5 = 67; a null part counts as 0 and large sums wrap around
        // in int.
        return hash + (second == null ? 0 : second.hashCode());
    }

    @Override
    public final String toString() {
        // e.g. a pair of a and null prints as (a, null).
        return "(" + first + ", " + second + ")";
    }
}
