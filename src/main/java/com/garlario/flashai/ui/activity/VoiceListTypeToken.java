/*
 * Carries the List<VoiceBean> generic type so Gson can deserialize a voice list.
 */
package com.garlario.flashai.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.garlario.flashai.model.common.VoiceBean;

import java.util.List;

/**
 * 配音列表的 Gson 类型令牌
 */
class VoiceListTypeToken extends TypeToken<List<VoiceBean>> {
    public VoiceListTypeToken() {}
}
