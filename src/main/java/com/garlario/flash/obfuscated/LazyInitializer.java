package com.garlario.flash.obfuscated;

import com.garlario.flashai.manager.TripartiteManager;

/** The initializers of TripartiteManager's lazy values: 0 builds the WeChat API handle, 1 a new manager. */
public final class LazyInitializer implements Delegate {
    public final int kind;

    public LazyInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return kind == 0 ? TripartiteManager.createWxApi() : TripartiteManager.getInstance2();
    }
}
