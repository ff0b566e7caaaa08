package com.garlario.flashai.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.garlario.flashai.model.common.StrategyBean;

import java.util.List;

/**
 * Subclassing TypeToken keeps List<StrategyBean> available at runtime, so Gson can deserialize
 * the cached guide list.
 */
class GuideListTypeToken extends TypeToken<List<StrategyBean>> {
    public GuideListTypeToken() {}
}
