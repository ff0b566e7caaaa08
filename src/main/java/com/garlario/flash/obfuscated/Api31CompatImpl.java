package com.garlario.flash.obfuscated;

/**
 * Permission checks from API 31 on (written from CompatProvider, which picks it); it keeps the
 * behaviour of StoragePermissionHelper.
 */
public class Api31CompatImpl extends StoragePermissionHelper {
}
