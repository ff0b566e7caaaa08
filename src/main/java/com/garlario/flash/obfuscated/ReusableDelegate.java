package com.garlario.flash.obfuscated;

/** The delegate of a reusable suspended task, which may take a cancellation over to apply it later. */
public interface ReusableDelegate {
    boolean postponeCancellation(Throwable cause);
}
