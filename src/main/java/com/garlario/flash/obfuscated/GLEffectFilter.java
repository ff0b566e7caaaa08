package com.garlario.flash.obfuscated;

/** The effect (shader) that a GLRenderView draws its frames with. */
public interface GLEffectFilter {
}
