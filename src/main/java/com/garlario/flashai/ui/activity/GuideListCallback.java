/*
 * Turns a fetched JSON list of StrategyBean entries into GuideModel items on a GuideActivity's
 * adapter. Each entry adds one model to the list passed in at construction, built from its url and
 * description plus a fixed image address; that list then becomes the adapter's items.
 */
package com.garlario.flashai.ui.activity;

import android.text.TextUtils;

import com.garlario.flashai.manager.netroom.NetRoomManager;
import com.garlario.flashai.model.GuideModel;
import com.garlario.flashai.model.common.StrategyBean;
import com.garlario.flashai.utils.JsonParseUtil;

import java.util.ArrayList;
import java.util.List;

public final class GuideListCallback implements NetRoomManager.FetchCallback {
    public final ArrayList guides;
    public final GuideActivity activity;

    public GuideListCallback(GuideActivity activity,ArrayList list) {
        this.activity = activity;
        this.guides = list;
    }

    @Override
    public final void dataBack(String json) {
        final GuideActivity guideActivity = activity;
        if (!TextUtils.isEmpty(json)) {
            List<StrategyBean> list = JsonParseUtil.parseArray(json, new GuideListTypeToken());
            for (StrategyBean bean : list) {
                this.guides.add(new GuideModel(bean.getUrl(), bean.getDescription(), "https://picsum.photos/800/450"));
                // The adapter is pointed at the same list object and notified once per entry, not
                // once after the loop.
                guideActivity.guideAdapter.items = this.guides;
                guideActivity.guideAdapter.notifyDataSetChanged();
            }
            this.guides.size();
        }
    }
}
