/*
 * Turns network failures and API errors into user-facing messages, shown as a long Snackbar on the
 * given view, or as a toast when handleApiError gets a missing-connection error.
 * handleNetworkError classifies a Throwable and passes HTTP errors to handleHttpError, while
 * handleApiError works from an ApiError's own message and type. Each path builds a message and an
 * optional action label and listener from string resources held by context, then hands them to
 * showSnackbar. onApiLoginClick, onHttpLoginClick and onNetworkSettingsClick forward to a given
 * handler's private click methods. Those either open the wireless settings screen or call
 * navigateToLogin.
 */
package com.garlario.flashai.error;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.garlario.flash.obfuscated.ErrorActionListener;
import com.garlario.flash.obfuscated.ErrorClickListener;
import com.garlario.flash.obfuscated.ToastUtil;
import com.garlario.flashai.R;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class ErrorHandler {
    private final Context context;

    public ErrorHandler(Context context) {
        this.context = context;
    }

    private void handleHttpError(HttpException e, View view) {
        // Each status code picks a message. A 401 also gets a login action, and 500, 502, 503 and
        // 504 share one server message with a retry label. Any other code, such as 418, uses the
        // formatted error_http string with the code inserted.
        int statusCode = e.code();
        String message;
        String actionText = null;
        ErrorActionListener actionListener = null;

        switch (statusCode) {
            case 400:
                message = context.getString(R.string.error_bad_request);
                break;
            case 401:
                message = context.getString(R.string.error_unauthorized);
                actionText = context.getString(R.string.action_login);
                actionListener = new ErrorActionListener(this, 2);
                break;
            case 403:
                message = context.getString(R.string.error_forbidden);
                break;
            case 404:
                message = context.getString(R.string.error_not_found);
                break;
            case 500:
            case 502:
            case 503:
            case 504:
                message = context.getString(R.string.error_server);
                actionText = context.getString(R.string.action_retry);
                break;
            default:
                message = context.getString(R.string.error_http, statusCode);
                break;
        }

        showSnackbar(view, message, actionText, actionListener);
    }

    private void apiLoginClick(View view) { navigateToLogin(); }

    private void httpLoginClick(View view) { navigateToLogin(); }

    private void navigateToLogin() {
        // 当前不执行任何跳转
    }

    private void networkSettingsClick(View view) { openNetworkSettings(); }

    private void openNetworkSettings() {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        context.startActivity(intent);
    }

    public void handleApiError(ApiError error, View view) {
        // A non-empty message from the ApiError is kept, and only a null or empty one is replaced
        // by a per-type default. Types without a case, such as SERVER_UNAVAILABLE, get
        // error_unknown.
        String message = error.getMessage();
        if (message == null || message.isEmpty()) {
            switch (error.getErrorType()) {
                case NETWORK_NO_CONNECTION: message = context.getString(R.string.error_no_connection); break;
                case NETWORK_TIMEOUT: message = context.getString(R.string.error_timeout); break;
                case SERVER_ERROR: message = context.getString(R.string.error_server); break;
                case AUTH_INVALID_CREDENTIALS: message = context.getString(R.string.error_invalid_credentials); break;
                case AUTH_EXPIRED: message = context.getString(R.string.error_session_expired); break;
                case AUTH_REQUIRED: message = context.getString(R.string.error_authentication_required); break;
                case BUSINESS_VALIDATION: message = context.getString(R.string.error_validation); break;
                case BUSINESS_RESOURCE_NOT_FOUND: message = context.getString(R.string.error_resource_not_found); break;
                default: message = context.getString(R.string.error_unknown); break;
            }
        }

        // A missing connection ends here with a toast, so view may be null for this type and no
        // action is offered.
        if (error.getErrorType() == ErrorType.NETWORK_NO_CONNECTION) {
            showToast(message);
            return;
        }

        String actionText = null;
        ErrorActionListener actionListener = null;
        // Timeout and server errors set only a retry label, while the three auth types set a login
        // label together with a listener.
        switch (error.getErrorType()) {
            case NETWORK_TIMEOUT:
            case SERVER_ERROR:
                actionText = context.getString(R.string.action_retry);
                break;
            case AUTH_INVALID_CREDENTIALS:
            case AUTH_EXPIRED:
            case AUTH_REQUIRED:
                actionText = context.getString(R.string.action_login);
                actionListener = new ErrorActionListener(this, 1);
                break;
            default:
                break;
        }

        showSnackbar(view, message, actionText, actionListener);
    }

    public void handleNetworkError(Throwable throwable, View view) {
        // UnknownHostException and SocketTimeoutException are both IOExceptions, so they must be
        // tested before the IOException branch or they would get the generic network-problem
        // message.
        if (throwable instanceof UnknownHostException) {
            showSnackbar(view, context.getString(R.string.error_no_connection),
                    context.getString(R.string.action_settings), new ErrorActionListener(this, 0));
        } else if (throwable instanceof SocketTimeoutException) {
            showSnackbar(view, context.getString(R.string.error_timeout),
                    context.getString(R.string.action_retry), new ErrorClickListener(1));
        } else if (throwable instanceof HttpException) {
            handleHttpError((HttpException) throwable, view);
        } else if (throwable instanceof IOException) {
            showSnackbar(view, context.getString(R.string.error_network_problem),
                    context.getString(R.string.action_retry), null);
        } else {
            showSnackbar(view, context.getString(R.string.error_unknown), null, null);
        }
    }

    /**
     * These static entry points take the handler explicitly and call its private click methods.
     */
    public static void onApiLoginClick(ErrorHandler handler, View view) {
        handler.apiLoginClick(view);
    }

    public static void onDismissClick(View view) {
        // 超时重试按钮不执行任何操作
    }

    public static void onHttpLoginClick(ErrorHandler handler, View view) {
        handler.httpLoginClick(view);
    }

    public static void onNetworkSettingsClick(ErrorHandler handler, View view) {
        handler.networkSettingsClick(view);
    }

    public void showSnackbar(View view, String message, String actionText, View.OnClickListener listener) {
        if (view == null || message == null || message.isEmpty()) {
            return;
        }

        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        // The action button is added only when both a label and a listener are present; otherwise
        // the snackbar shows the message alone.
        if (actionText != null && !actionText.isEmpty() && listener != null) {
            snackbar.setAction(actionText, listener);
        }
        snackbar.show();
    }

    public void showToast(String message) {
        if (message == null || message.isEmpty()) {
            return;
        }

        ToastUtil.show(message);
    }
}
