package com.garlario.flash.obfuscated;

/**
 * Declares no members, so concrete subclasses must implement every EventHandler method.
 */
public abstract class AbstractEventHandler implements EventHandler {

}
