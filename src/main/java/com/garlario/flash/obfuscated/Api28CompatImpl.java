package com.garlario.flash.obfuscated;

/**
 * Permission checks from API 28 on (written from CompatProvider, which picks it); it keeps the
 * behaviour of Api26CompatImpl.
 */
public class Api28CompatImpl extends Api26CompatImpl {
}
