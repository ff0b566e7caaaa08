/*
 * Serves two unrelated callbacks through one stored target. onPhotoSelected treats the target as
 * an EditorView and passes the Uri to one of three static EditorView handlers, chosen by mode.
 * onRefresh treats the target as a CreationValueActivity and reloads it from the first page. An
 * instance can only serve the callback that matches its target's type, because the other method's
 * cast would throw.
 */
package com.garlario.flash.obfuscated;

import android.net.Uri;
import android.view.KeyEvent;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.garlario.flashai.ui.activity.CreationValueActivity;
import com.garlario.flashai.utils.PhotoPickerUtils;
import com.garlario.flashai.view.editor.EditorView;

/**
 * 照片选择处理器
 * 根据模式（mode）将选中的图片分发到 EditorView 的不同处理方法
 */
public final class PhotoSelectionHandler implements PhotoPickerUtils.OnPhotoSelectedListener, ResultListener {

    public final KeyEvent.Callback target;
    public final int mode;

    /**
     * @param target 回调目标
     * @param mode   回调模式，决定分发到 EditorView 的哪个处理方法
     */
    public PhotoSelectionHandler(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        CreationValueActivity activity = (CreationValueActivity) target;
        // page is reset to 1 before loadRecords, so the reload starts from the first page. The
        // refresh indicator is then told to finish after a 600 ms delay, reporting success, with
        // noMoreData false.
        activity.page = 1;
        activity.loadRecords(false);
        activity.refreshLayout.finishRefresh(600, true, Boolean.FALSE);
    }

    @Override
    public void onPhotoSelected(Uri uri) {
        // Mode 0 goes to the primary handler and mode 1 to the secondary one. Any other value,
        // including a negative one, goes to the extra handler.
        switch (mode) {
            case 0:
                EditorView.onPrimaryPhotoSelected((EditorView) target, uri);
                return;
            case 1:
                EditorView.onSecondaryPhotoSelected((EditorView) target, uri);
                return;
            default:
                EditorView.onExtraPhotoSelected((EditorView) target, uri);
        }
    }
}
