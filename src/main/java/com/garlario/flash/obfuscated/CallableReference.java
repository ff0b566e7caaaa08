package com.garlario.flash.obfuscated;

import java.io.Serializable;

/**
 * A reference to a function or property: its owner class, name, JVM signature and bound receiver
 * (NO_RECEIVER when unbound). The reflected form is computed once, on first use.
 */
public abstract class CallableReference implements ReflectedCallable, Serializable {
    public static final Object NO_RECEIVER = new NoReceiver();

    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    /** Bit 1: the owner is a file facade (top level) rather than a class. */
    public final int flags;
    private transient KCallable reflected;

    public CallableReference(int flags, Class owner, Object receiver, String name, String signature) {
        this.flags = flags;
        this.owner = owner;
        this.receiver = receiver;
        this.name = name;
        this.signature = signature;
    }

    public abstract KCallable computeReflected();

    public KCallable getReflected() {
        KCallable result = reflected;
        if (result == null) {
            result = computeReflected();
            reflected = result;
        }
        return result;
    }

    public String getName() {
        return name;
    }

    public String getSignature() {
        return signature;
    }

    /** The one unbound-receiver marker; it stays the same object across serialization. */
    private static final class NoReceiver implements Serializable {
        private Object readResolve() {
            return NO_RECEIVER;
        }
    }
}
