/*
 * Carries the List<FontBean> generic type so Gson can deserialize a font list.
 */
package com.garlario.flashai.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.garlario.flashai.model.common.FontBean;

import java.util.List;

/**
 * 字体列表的 Gson 类型令牌
 */
class FontListTypeToken extends TypeToken<List<FontBean>> {
    public FontListTypeToken() {}
}
