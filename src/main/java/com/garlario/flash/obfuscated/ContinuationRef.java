package com.garlario.flash.obfuscated;

/** A continuation that a guard resumes. */
public interface ContinuationRef {
}
