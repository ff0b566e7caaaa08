/*
 * Holds the processor count and one shared SdkProbeTask, both built once at class initialization.
 */
package com.garlario.flash.obfuscated;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ExecutorConfig {
  public static final int processorCount = Runtime.getRuntime().availableProcessors();

  public static final SdkProbeTask executor;

  static {
    new AtomicBoolean(false);
    executor = new SdkProbeTask(0);
  }
}
