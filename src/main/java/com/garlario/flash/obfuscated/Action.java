/*
 * Single callback with no arguments and no result, run through execute.
 */
package com.garlario.flash.obfuscated;

public interface Action
{
    void execute();
}
