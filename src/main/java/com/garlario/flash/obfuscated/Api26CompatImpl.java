package com.garlario.flash.obfuscated;

/**
 * Permission checks from API 26 on (written from CompatProvider, which picks it); it keeps the
 * behaviour of CompatImpl.
 */
public class Api26CompatImpl extends CompatImpl {
}
