/*
 * Callback that receives a finished raw ArrayList through onListReady.
 */
package com.garlario.flash.obfuscated;

import java.util.ArrayList;

public interface ListCallback
{
    void onListReady(final ArrayList list);
}
