package com.garlario.flash.obfuscated;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Told that a refresh finished; returns how long (ms) to wait before the layout springs back. */
public interface AnimatorCallback {
    int onFinish(SmartRefreshLayout layout, boolean success);
}
