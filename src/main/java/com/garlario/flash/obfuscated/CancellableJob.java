package com.garlario.flash.obfuscated;

import java.util.concurrent.CancellationException;

/** A job that can tell why it was cancelled. */
public interface CancellableJob {
    CancellationException getCancellationException();
}
