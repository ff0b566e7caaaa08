/*
 * Runnable that resets the shared ActivityTask.oaid to an empty string; both mode branches do the
 * same, and the constructor keeps only the mode.
 */
package com.garlario.flash.obfuscated;

/**
 * Clears the stored OAID.
 */
public final class ClearOaidTask implements Runnable {
    public final int mode;

    public ClearOaidTask(IdProviderAdapter adapter, OaidException exception, int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ActivityTask.oaid = "";
                break;
            default:
                ActivityTask.oaid = "";
                break;
        }
    }
}
