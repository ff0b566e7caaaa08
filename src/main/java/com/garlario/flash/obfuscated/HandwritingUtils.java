package com.garlario.flash.obfuscated;

import android.widget.EditText;

/** Utilities for handwriting. */
public abstract class HandwritingUtils {
  /** Marks {@code editText} as a handwriting delegate. */
  public static void enableHandwriting(EditText editText) {
    // This EditText method exists only from Android 14 (API 34); callers must check the version.
    editText.setIsHandwritingDelegate(true);
  }
}
