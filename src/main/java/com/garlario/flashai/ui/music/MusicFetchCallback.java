/*
 * Turns a fetched JSON array into BgmBean objects and hands them, with the view given at
 * construction, to the fragment's populateList. A null or empty result is ignored, so the
 * fragment's list is left as it was.
 */
package com.garlario.flashai.ui.music;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.garlario.flash.obfuscated.MusicSelectDialogFragment;
import com.garlario.flashai.manager.netroom.NetRoomManager;
import com.garlario.flashai.model.common.BgmBean;
import com.garlario.flashai.utils.JsonParseUtil;

import java.util.List;

public final class MusicFetchCallback implements NetRoomManager.FetchCallback {

    public final MusicSelectDialogFragment presenter;
    public final View view;

    public MusicFetchCallback(MusicSelectDialogFragment presenter, View view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public final void dataBack(String result) {
        if (!TextUtils.isEmpty(result)) {
            presenter.populateList(JsonParseUtil.parseArray(result, new TypeToken<List<BgmBean>>() {}), view);
        }
    }
}
