/*
 * Logging contract with plain and formatted messages and a start-to-release lifecycle.
 */
package com.garlario.flash.obfuscated;

public interface Logger2 {
    void log(Object ... args);

    void start();

    void logFormat(String format, Object ... args);

    void stop();

    void pause();

    void resume();

    void release();
}
