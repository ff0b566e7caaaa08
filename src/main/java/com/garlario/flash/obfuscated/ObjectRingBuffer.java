/*
 * Three public fields with no logic of their own, so code using them must keep head and size
 * within the array's bounds.
 */
package com.garlario.flash.obfuscated;

public final class ObjectRingBuffer {
    public Object[] elements;
    public int head;
    public int size;
}
