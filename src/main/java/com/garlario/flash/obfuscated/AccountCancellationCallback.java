/*
 * Handles account cancellation for AccountCancellationActivity. As an Action, kind 0 opens the
 * cancellation agreement page in the activity, and any other kind sends a deleteUser request. That
 * request's Retrofit callback is a new instance of this class with kind 2 and the same activity.
 * In onFailure, that instance checks the error for code 200 and a fixed success message, then
 * clears stored user data and restarts at MainActivity in a fresh task.
 */
package com.garlario.flash.obfuscated;

import android.content.Intent;

import com.garlario.flashai.network.api.UserDataApi;
import com.garlario.flashai.network.base.NetworkManager;
import com.garlario.flashai.ui.activity.AccountCancellationActivity;
import com.garlario.flashai.ui.activity.MainActivity;
import com.garlario.flashai.util.preferences.UserPreferences;
import com.garlario.flashai.utils.JsonParseUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AccountCancellationCallback implements Action, Callback {
    /**
     * Chooses the branch of execute(): 0 opens the agreement page, and every other value sends the
     * delete request.
     */
    public final int kind;
    public final AccountCancellationActivity accountCancellationActivity$inlined;

    public AccountCancellationCallback(AccountCancellationActivity accountCancellationActivity, int i) {
        this.kind = i;
        this.accountCancellationActivity$inlined = accountCancellationActivity;
    }

    @Override
    public void execute() {
        switch (this.kind) {
            case 0:
                AccountCancellationActivity accountCancellationActivity$inlined = this.accountCancellationActivity$inlined;
                accountCancellationActivity$inlined.openWebPage("https://www.vendor.example/Accountcancellation.html", "用户注销协议");
                return;
            default:
                AccountCancellationActivity accountCancellationActivity$inlined2 = this.accountCancellationActivity$inlined;
                int i2 = AccountCancellationActivity.DEFAULT_STATE2;
                // The callback passed to enqueue is built with kind 2 and the same activity, so
                // its onFailure can reach the activity when the request ends.
                NetworkManager.getIns().createService(UserDataApi.class).deleteUser().enqueue(new AccountCancellationCallback(accountCancellationActivity$inlined2, 2));
                return;
        }
    }

    @Override // retrofit2.Callback
    public void onFailure(Call call, Throwable th) {
        // Both checks must hold. JsonParseUtil reads code and message from the throwable, and only
        // code 200 with that exact message leads to logout; any other error is ignored.
        if (JsonParseUtil.getIntParamByKey(th, "code") == 200 && "操作成功".equals(JsonParseUtil.getStringParamByKey(th, "message"))) {
            AccountCancellationActivity accountCancellationActivity = this.accountCancellationActivity$inlined;
            // Stored user data is cleared before MainActivity starts, so the new task does not
            // begin with the old user still saved.
            new UserPreferences(accountCancellationActivity.getBaseContext()).clearUserData();
            Intent intent = new Intent(accountCancellationActivity, MainActivity.class);
            // finish() keeps the user from returning to the
            // cancellation screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            accountCancellationActivity.startActivity(intent);
            accountCancellationActivity.finish();
        }
    }

    @Override // retrofit2.Callback
    public void onResponse(Call call, Response response) {
    }
}
