/*
 * Holds the prompt editor's settings and pushes them onto view references that its owner hands
 * over later. Values start from the constructor and field defaults, may be overridden from layout
 * attributes through init, and are written to the views by applyConfiguration, which setViews
 * triggers; setComponentContainers separately applies the four section visibility flags. Each
 * chainable setter updates its field and, if the matching view is already attached, that view at
 * once; before attachment the value is only stored and reaches the view when setViews or
 * setComponentContainers runs. init therefore has to run before setViews for attribute values to
 * show up.
 */
package com.garlario.flashai.view.editor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garlario.flash.obfuscated.StyleableAttributes;

/**
 * 编辑器配置类
 * 封装所有配置项，提供统一的配置接口
 * 与 EditorView 协同工作，管理编辑器的各种配置参数
 */
public class EditorConfig {

    // ========== 默认值 ==========
    private static final int DEFAULT_CORNER_RADIUS = 16;
    private static final int DEFAULT_MAX_LENGTH = 500;
    private static final int DEFAULT_BG_COLOR = Color.parseColor("#1B1B27");
    private static final int DEFAULT_MIN_LINES = 4;

    // ========== 配置属性 ==========

    private int maxLength = DEFAULT_MAX_LENGTH;
    private boolean showCharCount = true;

    private String hint;
    private int minLines = DEFAULT_MIN_LINES;
    /**
     * Zero means no cap: applyConfiguration then leaves the EditText's own max lines as they are,
     * while setMaxLines maps zero or a negative value to Integer.MAX_VALUE.
     */
    private int maxLines = 0; // 0 表示不限制

    private String uploaderHintText;

    private boolean showImageUploader = true;
    private boolean showSmartOptimizeButton = true;
    private boolean showGenerateButton = true;
    private boolean showSuggestion = true; // 常见问题区域（Suggestion）

    private EditorView editorView;

    /**
     * These view references stay null until setViews and setComponentContainers run; every method
     * that touches them checks for null first, so settings made earlier are only stored.
     */
    private TextView tvCharCount;
    private TextView tvUploaderHint;
    private EditText etEditorInput;
    private LinearLayout imageUploaderContainer;
    private FrameLayout btnSmartOptimize;
    private FrameLayout btnGenerateNow;
    private LinearLayout suggestionContainer;

    public EditorConfig(EditorView editorView) {
        // Built-in hint and uploader text; applyAttributes replaces either one only when the
        // layout supplies a non-null string for it.
        this.hint = " 请输入图片生成的提示词。例如：孤帆远影碧空尽，水墨丹青，大面积留白";
        this.uploaderHintText = "支持JPG/PNG格式，文件大小不超过10MB，尺寸不小于300px";
        this.editorView = editorView;
    }

    /**
     * Copies layout attributes into the fields, falling back to the same defaults as the field
     * initialisers, so an AttributeSet that sets nothing changes nothing.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.CommonContentEditorView);
        try {
            // 最大输入字符数
            maxLength = a.getInt(26, DEFAULT_MAX_LENGTH);

            // 是否显示字符计数
            showCharCount = a.getBoolean(28, true);

            // 编辑器提示文本
            String defaultEditorHint = a.getString(9);
            if (defaultEditorHint != null) {
                hint = defaultEditorHint;
            }

            // 最小行数
            minLines = a.getInt(12, DEFAULT_MIN_LINES);

            // 最大行数
            maxLines = a.getInt(11, 0);

            // 拖拽区域提示文本
            String defaultUploaderHintText = a.getString(48);
            if (defaultUploaderHintText != null) {
                uploaderHintText = defaultUploaderHintText;
            }

            // 显示图片拖拽区域
            showImageUploader = a.getBoolean(31, true);

            // 显示智能优化按钮
            showSmartOptimizeButton = a.getBoolean(32, true);

            // 显示立即生成按钮
            showGenerateButton = a.getBoolean(30, true);

            // 显示常见问题区域
            showSuggestion = a.getBoolean(33, true);

        } finally {
            // Recycled in finally so the TypedArray is released even if one of the reads throws.
            a.recycle();
        }
    }

    /**
     * 应用组件可见性设置
     */
    private void applyComponentVisibility() {
        if (imageUploaderContainer != null) {
            imageUploaderContainer.setVisibility(showImageUploader ? View.VISIBLE : View.GONE);
        }
        if (btnSmartOptimize != null) {
            btnSmartOptimize.setVisibility(showSmartOptimizeButton ? View.VISIBLE : View.GONE);
        }
        if (btnGenerateNow != null) {
            btnGenerateNow.setVisibility(showGenerateButton ? View.VISIBLE : View.GONE);
        }
        if (suggestionContainer != null) {
            suggestionContainer.setVisibility(showSuggestion ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * 设置 EditText 的 InputFilter 来限制最大字符数
     */
    private void setupMaxLength() {
        // Without an attached EditText there is nothing to filter; applyConfiguration calls this
        // again once setViews supplies one.
        if (etEditorInput == null) {
            return;
        }

        // 使用 LengthFilter 来限制输入长度
        InputFilter[] filters = new InputFilter[]{
                new InputFilter.LengthFilter(maxLength)
        };
        // setFilters replaces the whole filter array, so any other InputFilter previously set on
        // this EditText is dropped and only the length limit remains.
        etEditorInput.setFilters(filters);
    }

    /**
     * 应用配置到视图
     */
    public void applyConfiguration() {

        // 应用编辑器配置
        if (etEditorInput != null) {
            // Pushes every stored editor setting to the EditText; after the uploader text, the
            // counter is initialised with a count of 0, e.g. 0/500 under the default limit, and
            // the section visibilities are reapplied.
            etEditorInput.setHint(hint);
            etEditorInput.setMinLines(minLines);
            // Only a positive value is applied, so with the default 0 the EditText keeps whatever
            // max lines it already had.
            if (maxLines > 0) {
                etEditorInput.setMaxLines(maxLines);
            }

            // 设置最大输入字符数
            setupMaxLength();

        }

        // 应用上传区域配置
        if (tvUploaderHint != null) {
            tvUploaderHint.setText(uploaderHintText);
        }

        // 应用初始字符计数
        updateCharCount(0);

        // 应用组件可见性设置
        applyComponentVisibility();
    }

    /**
     * Reads attributes only when an AttributeSet is given; with none, the constructor and field
     * defaults remain in force.
     */
    public void init(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            applyAttributes(context, attrs);
        }

    }

    /**
     * 是否显示立即生成按钮
     */
    public boolean isShowGenerateButton() {
        return showGenerateButton;
    }

    /**
     * 是否显示图片拖拽区域
     */
    public boolean isShowImageUploader() {
        return showImageUploader;
    }

    /**
     * 是否显示智能优化按钮
     */
    public boolean isShowSmartOptimizeButton() {
        return showSmartOptimizeButton;
    }

    /**
     * 是否显示常见问题区域
     */
    public boolean isShowSuggestion() {
        return showSuggestion;
    }

    /**
     * 设置组件容器引用
     */
    public void setComponentContainers(LinearLayout imageUploaderContainer,
                                       FrameLayout btnSmartOptimize,
                                       FrameLayout btnGenerateNow,
                                       LinearLayout suggestionContainer) {
        // The four sections are stored and their visibility applied immediately; a null argument
        // simply leaves that section untouched.
        this.imageUploaderContainer = imageUploaderContainer;
        this.btnSmartOptimize = btnSmartOptimize;
        this.btnGenerateNow = btnGenerateNow;
        this.suggestionContainer = suggestionContainer;
        // 应用可见性配置
        applyComponentVisibility();
    }

    /**
     * 设置编辑器提示文本
     *
     * @param hint 提示文本，例如"请输入您的问题..."
     * @return 当前配置对象，支持链式调用
     */
    public EditorConfig setEditorHint(String hint) {
        this.hint = hint;
        if (etEditorInput != null) {
            etEditorInput.setHint(hint);
        }
        return this;
    }

    /**
     * 设置最大输入字符数
     *
     * @param maxLength 最大字符数限制
     * @return 当前配置对象，支持链式调用
     */
    public EditorConfig setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        // 更新 InputFilter
        setupMaxLength();
        // 更新字符计数显示
        if (etEditorInput != null) {
            // The counter is refreshed with the current text length so its limit part follows the
            // new value, e.g. 120 typed characters and setMaxLength(200) show 120/200.
            updateCharCount(etEditorInput.getText().length());
        }
        return this;
    }

    /**
     * 设置编辑器最大行数
     *
     * @param maxLines 最大行数（0表示不限制）
     * @return 当前配置对象，支持链式调用
     */
    public EditorConfig setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        if (etEditorInput != null) {
            etEditorInput.setMaxLines(maxLines > 0 ? maxLines : Integer.MAX_VALUE);
        }
        return this;
    }

    /**
     * 设置编辑器最小行数
     *
     * @param minLines 最小行数
     * @return 当前配置对象，支持链式调用
     */
    public EditorConfig setMinLines(int minLines) {
        this.minLines = minLines;
        if (etEditorInput != null) {
            etEditorInput.setMinLines(minLines);
        }
        return this;
    }

    /**
     * 设置是否显示字符计数
     *
     * @param showCharCount 是否显示字符计数
     * @return 当前配置对象，支持链式调用
     */
    public EditorConfig setShowCharCount(boolean showCharCount) {
        // Only the counter's visibility changes here; its text is refreshed by updateCharCount.
        this.showCharCount = showCharCount;
        if (tvCharCount != null) {
            tvCharCount.setVisibility(showCharCount ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * 设置是否显示立即生成按钮
     *
     * @param showGenerateButton 是否显示立即生成按钮
     * @return 当前配置对象，支持链式调用
     */
    public EditorConfig setShowGenerateButton(boolean showGenerateButton) {
        this.showGenerateButton = showGenerateButton;
        if (btnGenerateNow != null) {
            btnGenerateNow.setVisibility(showGenerateButton ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * 设置是否显示图片拖拽区域
     *
     * @param showImageUploader 是否显示图片拖拽区域
     * @return 当前配置对象，支持链式调用
     */
    public EditorConfig setShowImageUploader(boolean showImageUploader) {
        this.showImageUploader = showImageUploader;
        if (imageUploaderContainer != null) {
            imageUploaderContainer.setVisibility(showImageUploader ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * 设置是否显示智能优化按钮
     *
     * @param showSmartOptimizeButton 是否显示智能优化按钮
     * @return 当前配置对象，支持链式调用
     */
    public EditorConfig setShowSmartOptimizeButton(boolean showSmartOptimizeButton) {
        this.showSmartOptimizeButton = showSmartOptimizeButton;
        if (btnSmartOptimize != null) {
            btnSmartOptimize.setVisibility(showSmartOptimizeButton ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * 设置是否显示常见问题区域
     *
     * @param showSuggestion 是否显示常见问题区域
     * @return 当前配置对象，支持链式调用
     */
    public EditorConfig setShowSuggestion(boolean showSuggestion) {
        this.showSuggestion = showSuggestion;
        if (suggestionContainer != null) {
            suggestionContainer.setVisibility(showSuggestion ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * 设置拖拽区域提示文本
     *
     * @param hintText 提示文本
     * @return 当前配置对象，支持链式调用
     */
    public EditorConfig setUploaderHintText(String hintText) {
        this.uploaderHintText = hintText;
        if (tvUploaderHint != null) {
            tvUploaderHint.setText(hintText);
        }
        return this;
    }

    /**
     * 设置视图引用
     */
    public void setViews(EditText etInput, TextView tvCharCount,
                         TextView tvUploaderHint) {
        // All three references are replaced together and applyConfiguration then writes every
        // stored setting to them, which is where setters called before attachment finally take
        // effect.
        this.etEditorInput = etInput;
        this.tvCharCount = tvCharCount;

        this.tvUploaderHint = tvUploaderHint;

        applyConfiguration();
    }

    /**
     * 更新字符计数
     */
    public void updateCharCount(int currentCount) {
        // With no counter view attached, the count is ignored.
        if (tvCharCount == null) {
            return;
        }
        // Text is count/limit, e.g. 37 typed characters under the default limit give 37/500;
        // visibility is reapplied on every update so it keeps following showCharCount.
        String text = currentCount + "/" + maxLength;
        tvCharCount.setText(text);
        tvCharCount.setVisibility(showCharCount ? View.VISIBLE : View.GONE);
    }

}
