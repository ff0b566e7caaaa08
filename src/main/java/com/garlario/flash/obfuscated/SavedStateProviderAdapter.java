package com.garlario.flash.obfuscated;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.SavedStateHandle;
import androidx.savedstate.SavedStateRegistry;

public final class SavedStateProviderAdapter implements SavedStateRegistry.SavedStateProvider {
    public final int kind;
    public final Object owner$1;

    public SavedStateProviderAdapter(Object obj, int i) {
        this.kind = i;
        this.owner$1 = obj;
    }

    @Override // androidx.savedstate.SavedStateRegistry.SavedStateProvider
    public final Bundle saveState() {
        switch (this.kind) {
            case 0:
                return ComponentActivity.i((ComponentActivity) this.owner$1);
            case 1:
                return FragmentActivity.m((FragmentActivity) this.owner$1);
            case 2:
                return FragmentManager.b((FragmentManager) this.owner$1);
            default:
                return SavedStateHandle.a((SavedStateHandle) this.owner$1);
        }
    }
}
