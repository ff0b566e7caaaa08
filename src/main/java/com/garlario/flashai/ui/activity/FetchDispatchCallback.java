/*
 * Routes one JSON fetch result to a target chosen by type. Type 0 stores a parsed list on
 * FlashDreamApplication.instance, and type 1 fills a StoryboardRenderActivity's font choices. Any
 * other value, such as the 2 set by the adapter-array constructor, replaces the list behind an
 * ItemAdapter. Each branch ignores a null or empty response and leaves its target untouched.
 */
package com.garlario.flashai.ui.activity;

import android.text.TextUtils;

import com.garlario.flash.obfuscated.ItemAdapter;
import com.garlario.flash.obfuscated.StringPair2;
import com.garlario.flashai.FlashDreamApplication;
import com.garlario.flashai.manager.netroom.NetRoomManager;
import com.garlario.flashai.model.common.FontBean;
import com.garlario.flashai.utils.JsonParseUtil;

import java.util.List;

public final class FetchDispatchCallback implements NetRoomManager.FetchCallback {
    public final int type;
    // 按 type 分别为 MainActivity、StoryboardRenderActivity 或 ItemAdapter 数组
    public final Object target;

    /**
     * Keeps the activity itself as target; the cast made in dataBack depends on type, and type 1
     * expects a StoryboardRenderActivity here.
     */
    public FetchDispatchCallback(final BaseActivity activity, final int type) {
        this.type = type;
        this.target = activity;
    }

    @Override
    public final void dataBack(final String json) {
        final Object target = this.target;
        switch (this.type) {
            default: {
                if (!TextUtils.isEmpty(json)) {
                    final List array = JsonParseUtil.parseArray(json, new VoiceListTypeToken());
                    // Only the first array element is notified, but the list it shows is the
                    // static ItemAdapter.items, shared by all instances, which is cleared and
                    // refilled in place.
                    final ItemAdapter itemAdapter = ((ItemAdapter[]) target)[0];
                    ItemAdapter.items.clear();
                    ItemAdapter.items.addAll(array);
                    itemAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
            case 1: {
                final StoryboardRenderActivity storyboardRenderActivity = (StoryboardRenderActivity) target;
                if (!TextUtils.isEmpty(json)) {
                    // The parsed list replaces fontOptions, while fontItems is only appended to,
                    // so a later response adds its fonts after the earlier ones.
                    for (final FontBean fontBean : (storyboardRenderActivity.fontOptions = JsonParseUtil.parseArray(json, new FontListTypeToken()))) {
                        final StringPair2 stringPair = new StringPair2(fontBean.getFontCNName(), StoryboardRenderActivity.resolveFontResource(fontBean.getFontCNName()));
                        storyboardRenderActivity.fontItems.add(stringPair);
                    }
                    storyboardRenderActivity.refreshSubtitleFont();
                    return;
                }
                return;
            }
            case 0: {
                if (!TextUtils.isEmpty(json)) {
                    final List activities = JsonParseUtil.parseArray(json, new TypePointListTypeToken());
                    FlashDreamApplication.instance.activities = activities;
                    return;
                }
            }
        }
    }

    /**
     * Type 2 falls to the default branch of dataBack, which reads the adapter from this array.
     */
    public FetchDispatchCallback(final StoryboardRenderActivity activity, final ItemAdapter[] adapters) {
        this.type = 2;
        this.target = adapters;
    }
}
