package com.garlario.flash.obfuscated;

/**
 * Receives the RefreshLayout that triggered the refresh.
 */
public interface ResultListener {
    void onRefresh(RefreshLayout refreshLayout);
}
