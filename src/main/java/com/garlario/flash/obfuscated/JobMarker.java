package com.garlario.flash.obfuscated;

/** Marker of job types. */
public interface JobMarker {
}
