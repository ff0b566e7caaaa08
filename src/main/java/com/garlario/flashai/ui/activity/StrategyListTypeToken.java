/*
 * Subclassing keeps List<StrategyBean> at run time, so Gson can parse a JSON array into
 * StrategyBean objects.
 */
package com.garlario.flashai.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.garlario.flashai.model.common.StrategyBean;

import java.util.List;

/**
 * 用于Gson解析攻略列表的类型标记。
 */
class StrategyListTypeToken extends TypeToken<List<StrategyBean>> {
    public StrategyListTypeToken() {}
}
