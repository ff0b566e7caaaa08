/*
 * Wires up the consent checkbox area of a layout and checks consent before an action goes ahead.
 * setupAgreementClickListeners finds the views by id under the given root and attaches
 * AgreementClickListener instances to the container and to the prefix text. The toggle entry
 * points and click handlers flip the checkbox, and isAgreementChecked gates an action, showing a
 * toast when consent is missing. The only state involved is the CheckBox's own checked flag.
 */
package com.garlario.flashai.utils;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.garlario.flash.obfuscated.AgreementClickListener;
import com.garlario.flashai.R;

/**
 * 协议相关工具类
 */
public class AgreementUtils {

    /**
     * 整个区域点击事件的入口，供点击监听器调用
     */
    public static void toggleFromContainer(CheckBox checkboxAgreement, View v) {
        onAgreementContainerClick(checkboxAgreement, v);
    }

    /**
     * 协议前缀点击事件的入口，供点击监听器调用
     */
    public static void toggleFromPrefix(CheckBox checkboxAgreement, View v) {
        onAgreementPrefixClick(checkboxAgreement, v);
    }

    /**
     * 验证用户是否同意协议
     * @param rootView 根视图
     * @param context 上下文，用于显示Toast
     * @return 是否同意协议
     */
    public static boolean isAgreementChecked(View rootView, Context context) {
        // A null root or context returns false without a toast, so callers treat it as not agreed.
        if (rootView == null || context == null) {
            return false;
        }

        // A layout without checkbox_agreement counts as agreed and returns true; only a box that
        // is found and unchecked blocks the action and shows the toast.
        CheckBox checkboxAgreement = rootView.findViewById(R.id.checkbox_agreement);
        if (checkboxAgreement != null && !checkboxAgreement.isChecked()) {
            Toast.makeText(context, R.string.phone_login_agreement_required, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 设置协议相关的点击监听器
     * @param rootView 根视图
     * @param context 上下文
     */
    public static void setupAgreementClickListeners(View rootView, Context context) {
        if (rootView == null || context == null) {
            return;
        }

        CheckBox checkboxAgreement = rootView.findViewById(R.id.checkbox_agreement);
        TextView tvUserAgreement = rootView.findViewById(R.id.tv_user_agreement);
        TextView tvPrivacyPolicy = rootView.findViewById(R.id.tv_privacy_policy);

        TextView tvAgreementPrefix = rootView.findViewById(R.id.tv_agreement_prefix);
        View checkboxContainer = rootView.findViewById(R.id.checkbox_container);
        // The prefix listener is attached only when the container and checkbox are both present,
        // so a layout with a prefix but no container gets no listeners. The codes 0 and 1 are
        // passed to AgreementClickListener unchanged.
        if (checkboxContainer != null && checkboxAgreement != null) {
            checkboxContainer.setOnClickListener(new AgreementClickListener(checkboxAgreement, 0));
            if (tvAgreementPrefix != null) {
                tvAgreementPrefix.setOnClickListener(new AgreementClickListener(checkboxAgreement, 1));
            }
        }
    }

    /**
     * 协议前缀点击事件
     */
    public static void onAgreementPrefixClick(CheckBox checkboxAgreement, View v) {
        // Inverts the current state, so two clicks restore it; the view argument is ignored and
        // checkboxAgreement must be non-null.
        checkboxAgreement.setChecked(!checkboxAgreement.isChecked());
    }

    /**
     * 整个区域点击事件
     */
    public static void onAgreementContainerClick(CheckBox checkboxAgreement, View v) {
        // Same inversion as the prefix handler; the state always changes, so any
        // OnCheckedChangeListener on the box fires.
        checkboxAgreement.setChecked(!checkboxAgreement.isChecked());
    }
}
