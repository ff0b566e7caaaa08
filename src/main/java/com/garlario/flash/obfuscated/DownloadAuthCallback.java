/*
 * Takes permission results, Retrofit call outcomes and download events for one
 * CreationDetailActivity and turns each into an action on that activity. A granted permission is
 * saved under the downloadAuth preference and then starts the download. A refusal either opens the
 * permission settings screen or only shows a toast. Retrofit callbacks close the activity's
 * loading dialog, and download start, failure and finish events are moved onto the UI thread with
 * runOnUiThread.
 */
package com.garlario.flash.obfuscated;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garlario.flashai.manager.download.FDDownloadListener;
import com.garlario.flashai.ui.activity.CreationDetailActivity;
import com.garlario.flashai.ui.activity.CreationRecordActivity;
import com.garlario.flashai.utils.JsonParseUtil;
import com.garlario.flashai.utils.SharedPreferenceUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DownloadAuthCallback implements ListCallback2, Callback, FDDownloadListener {

    // 成员变量：保存传入的 Activity 实例，用于 runOnUiThread 和上下文操作
    public final CreationDetailActivity activity;

    // 构造函数：接收 Activity 并赋值给成员变量
    public DownloadAuthCallback(CreationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean z) {
        // Only a true result does anything; on false the preference is left alone and no download
        // starts.
        if (z) {
            SharedPreferenceUtil.getInstance(this.activity).saveValue("downloadAuth", Boolean.TRUE);
            int state = CreationDetailActivity.DEFAULT_STATE2;
            this.activity.downloadContent();
        }
    }

    @Override
    public void onResult(ArrayList arrayList, boolean z) {
        // When z is true, the settings screen for the listed permissions is opened; when it is
        // false, only a toast is shown.
        if (z) {
            ToastUtil.show("已被永久拒绝授权，请手动授予访问权限");
            Context baseContext = this.activity.getBaseContext();
            Activity foundActivity = PermissionUtils.findActivity(baseContext);
            // If an Activity can be found, startForResult launches the settings intent with
            // request code 1025; otherwise the intent is started from the base context.
            if (foundActivity != null) {
                Intent intent = PermissionUtils.getPermissionSettingsIntent(foundActivity, arrayList);
                new OaidProvider(foundActivity, 19).startForResult(intent, 1025);
                return;
            }
            Intent intent = PermissionUtils.getPermissionSettingsIntent(baseContext, arrayList);
            // a non-activity context needs a new task to start an activity
            if (!(baseContext instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            new OaidProvider(baseContext, 9).startActivitySafely(intent);
            return;
        }
        ToastUtil.show("未授予访问权限，无法使用该功能");
    }

    @Override
    public void onFail(String str) {
        this.activity.runOnUiThread(new DownloadTask2(this, 1));
    }

    @Override // retrofit2.Callback
    public void onFailure(Call call, Throwable th) {
        CreationDetailActivity creationDetailActivity = this.activity;
        creationDetailActivity.loadingDialog.dismiss();
        // The record screen opens only when the throwable parses to code 200 and its message
        // matches the fixed text; any other failure just closes the dialog.
        if (JsonParseUtil.getIntParamByKey(th, "code") != 200
                || !"操作成功".equals(JsonParseUtil.getStringParamByKey(th, "message"))) return;
        Intent intent = new Intent(creationDetailActivity.getBaseContext(), CreationRecordActivity.class);
        // The extras ask the record screen for tab 0 and category -1.
        intent.putExtra("initial_tab", 0);
        intent.putExtra("initial_category", -1);
        creationDetailActivity.startActivity(intent);
    }

    @Override
    public void onFinish(String str, long j) {
        // The string argument goes to DispatchTask2 with selector 4, and that task runs on the UI
        // thread.
        this.activity.runOnUiThread(new DispatchTask2(4, this, str));
    }

    @Override
    public void onProgress(int i) {
    }

    @Override // retrofit2.Callback
    public void onResponse(Call call, Response response) {
        this.activity.loadingDialog.dismiss();
    }

    @Override
    public void onStart(long j) {
        this.activity.runOnUiThread(new DownloadTask2(this, 0));
    }
}
