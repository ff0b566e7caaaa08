package com.garlario.flash.obfuscated;

/**
 * Permission checks from API the newest API on (written from CompatProvider, which picks it); it keeps the
 * behaviour of Api31CompatImpl.
 */
public class LatestCompatImpl extends Api31CompatImpl {
}
