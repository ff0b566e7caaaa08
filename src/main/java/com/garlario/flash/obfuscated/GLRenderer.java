package com.garlario.flash.obfuscated;

/** The GL renderer that a GLRenderView draws through. */
public interface GLRenderer {
}
