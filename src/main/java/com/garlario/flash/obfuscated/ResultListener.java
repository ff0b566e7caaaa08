/*
 * Declares onRefresh(RefreshLayout) again, with the signature OnRefreshListener already requires.
 */
package com.garlario.flash.obfuscated;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public interface ResultListener extends OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
