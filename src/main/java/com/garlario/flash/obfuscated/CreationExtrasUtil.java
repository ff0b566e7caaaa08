/*
 * Supplies default ViewModel creation extras: the given owner is ignored and the shared empty
 * CreationExtras instance is always returned.
 */
package com.garlario.flash.obfuscated;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

public abstract class CreationExtrasUtil {
    public static CreationExtras defaultCreationExtras(HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory) {
        return CreationExtras.Empty.INSTANCE;
    }
}
