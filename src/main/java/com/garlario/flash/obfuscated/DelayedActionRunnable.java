package com.garlario.flash.obfuscated;

/**
 * Posted a moment after a dialog answer; kind picks the work. 2: the VIP agreement was accepted, so
 * the order of the pay type captured when the dialog opened is submitted.
 */
public final class DelayedActionRunnable implements Runnable {
    public final Object target;
    public final int code;
    public final int kind;

    public DelayedActionRunnable(Object target, int code, int kind) {
        this.target = target;
        this.code = code;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((VipAgreementActionListener) target).activity.submitVipOrder(code);
        }
    }
}
