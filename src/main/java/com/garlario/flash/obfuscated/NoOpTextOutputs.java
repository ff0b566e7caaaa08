package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.text.TextOutput;

import java.util.List;

/**
 * Neither argument is read, so any value, including null, is accepted.
 */
public abstract class NoOpTextOutputs {
  /**
   * Does nothing with the given cues.
   *
   * @param cues A list of cues.
   */
  public static void onCues(TextOutput textOutput, List cues) {}
}
