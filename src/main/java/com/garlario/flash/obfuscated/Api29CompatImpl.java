package com.garlario.flash.obfuscated;

/**
 * Permission checks from API 29 on (written from CompatProvider, which picks it); it keeps the
 * behaviour of Api28CompatImpl.
 */
public class Api29CompatImpl extends Api28CompatImpl {
}
