/*
 * Keyboard helpers built on Material's ViewUtils.
 */
package com.garlario.flash.obfuscated;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.internal.ViewUtils;

public abstract class KeyboardUtils {
    public static void requestFocusShowKeyboard(View view) {
        ViewUtils.requestFocusAndShowKeyboard(view, false);
    }

    /**
     * 所有输入框都失去焦点时自动隐藏键盘
     */
    public static void autoHideKeyboardOnBlur(EditText... views) {
        // With no fields the call does nothing and posts no task, since views[0] would not exist.
        if (views.length == 0) return;


        // 唯一的焦点监听器
        View.OnFocusChangeListener listener = (v, hasFocus) -> {
            // 检查所有输入框的焦点状态
            for (EditText et : views) {
                // One shared listener checks every field, so moving focus between the fields keeps
                // the keyboard open.
                if (et.hasFocus()) return; // 有任一输入框获得焦点
            }
            // 全部失去焦点时隐藏键盘
            ViewUtils.hideKeyboard(v, false);
        };
        // 应用到所有输入框
        for (EditText et : views) et.setOnFocusChangeListener(listener);
        // A task is posted on the first field to run on the UI thread after 100 ms.
        View view = views[0];
        view.postDelayed(new DispatchTask(view, 8), 100);

    }
}
