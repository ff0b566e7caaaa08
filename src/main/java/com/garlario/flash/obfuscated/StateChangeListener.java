/*
 * Callback for a SmartRefreshLayout state transition that passes the layout together with its
 * previous and new RefreshState.
 */
package com.garlario.flash.obfuscated;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
public interface StateChangeListener {
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
