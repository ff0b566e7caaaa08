package com.garlario.flash.obfuscated;

/** The picker a selection request or result belongs to; the selection hooks only hand it on. */
public class MediaSelector {
}
