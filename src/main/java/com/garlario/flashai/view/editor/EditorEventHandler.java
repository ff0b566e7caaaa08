/*
 * Holds the editor's interaction state (the picked image URI, the generating flag and the watched
 * input) and routes view events to it. The click listeners built in the setup methods are each
 * given this handler. The static click and handle methods take the handler as their first argument
 * and act on its fields. Text edits and focus gains are posted to a main-looper handler rather
 * than handled inline. Image picking goes through one PhotoPickerUtils, whose picks come back
 * through handleImageSelected, so the host must forward activity and permission results here.
 */
package com.garlario.flashai.view.editor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garlario.flash.obfuscated.ClickDispatcher;
import com.garlario.flash.obfuscated.EditorClickListener;
import com.garlario.flash.obfuscated.EditorEventTask;
import com.garlario.flash.obfuscated.ToastUtil;
import com.garlario.flashai.utils.PhotoPickerUtils;

/**
 * Event side of EditorView: wires its buttons (upload, cancel image, smart optimise, generate now,
 * suggestion refresh, clear), keeps the picked image and the button state, and hands the editor's
 * text to the host's OperationListener.
 */
public class EditorEventHandler {
    private final EditorView editorView;
    private final EditorHelper helper;
    private final EditorConfig config;
    /**
     * Bound to the main looper, so posted events run on the UI thread after the current callback
     * returns.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private EditorView.OperationListener operationListener;
    private EditorView.TextChangeListener textChangeListener;
    private EditorView.ImageSelectedListener imageSelectedListener;
    private PhotoPickerUtils photoPickerUtils;
    private Uri selectedImageUri;
    private EditText editText;
    /**
     * Changed only by showGeneratingState. While it is true, optimise and generate clicks are
     * dropped and updateButtonState passes false.
     */
    private boolean generating;

    public EditorEventHandler(EditorView editorView, EditorHelper helper, EditorConfig config) {
        this.editorView = editorView;
        this.helper = helper;
        this.config = config;
    }

    // ========== listeners of the views ==========

    public void setupUploadImageListener(FrameLayout view) {
        view.setOnClickListener(new EditorClickListener(this, 0));
    }

    public void setupCancelImageListener(FrameLayout view) {
        view.setOnClickListener(new EditorClickListener(this, 1));
    }

    public void setupSmartOptimizeListener(FrameLayout view) {
        view.setOnClickListener(new EditorClickListener(this, 2));
    }

    public void setupGenerateNowListener(FrameLayout view) {
        view.setOnClickListener(new EditorClickListener(this, 3));
    }

    public void setupSuggestionRefreshListener(FrameLayout view) {
        view.setOnClickListener(new EditorClickListener(this, 4));
    }

    public void setupClearButtonListener(FrameLayout view, EditText input) {
        view.setOnClickListener(new ClickDispatcher(2, this, input));
    }

    public void setupTextChangeListener(EditText input) {
        // Kept so handleQueuedEvent can read the text. Before this call it is null, and the count
        // is taken from an empty string.
        this.editText = input;
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Posted, so the count and button update run on a later main-loop pass rather than
                // inside the text-change callback.
                handler.post(new EditorEventTask(EditorEventHandler.this, 0));
            }
        });
        // The keyboard covers the lower half: the host scrolls the suggestions into view.
        input.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                handler.post(new EditorEventTask(EditorEventHandler.this, 1));
            }
        });
    }

    // ========== clicks ==========

    /** Upload image. */
    public static void onFirstButtonClick(EditorEventHandler h, View v) {
        // Calls handleConfirm with true, so no prompt is shown on this path and the picker opens
        // if one was set up.
        handleConfirm(h, v, true);
    }

    /** Remove the picked image. */
    public static void onSecondButtonClick(EditorEventHandler h, View v) {
        // Clearing the URI makes hasSelectedImage false. The host is told only if it registered an
        // image listener.
        h.selectedImageUri = null;
        h.editorView.hideUploadedImage();
        if (h.imageSelectedListener != null) {
            h.imageSelectedListener.onImageRemoved();
        }
    }

    /** Smart optimise: the typed idea goes to the host, which rewrites it. */
    public static void onThirdButtonClick(EditorEventHandler h, View v) {
        // The text is trimmed, so input made only of whitespace counts as empty and shows the
        // toast.
        String text = h.editorView.getEditTextContent().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.show("请先输入内容");
            return;
        }
        // Checked after the empty test, so an empty input still shows the toast while generation
        // runs.
        if (h.generating) {
            return;
        }
        h.helper.clearFocusAndHideKeyboard();
        if (h.operationListener != null) {
            h.operationListener.onSmartOptimize(text);
        }
    }

    /** Generate now: the typed idea goes to the host, which streams the story. */
    public static void onFourthButtonClick(EditorEventHandler h, View v) {
        // Uses the same guards as smart optimise; only the listener method called differs.
        String text = h.editorView.getEditTextContent().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.show("请先输入内容");
            return;
        }
        if (h.generating) {
            return;
        }
        h.helper.clearFocusAndHideKeyboard();
        if (h.operationListener != null) {
            h.operationListener.onGenerateNow(text);
        }
    }

    /** Another recommended idea. */
    public static void onFifthButtonClick(EditorEventHandler h, View v) {
        h.helper.refreshSuggestion();
    }

    /** Clear: empties the input and the generated story. */
    public static void onEditTextClick(EditorEventHandler h, EditText input, View v) {
        // If this input is the watched one, setText fires the watcher, which queues a count and
        // button update.
        input.setText("");
        h.editorView.hideContentDisplay();
        if (h.operationListener != null) {
            h.operationListener.onClear();
        }
    }

    /** Answer of the photo prompt: on yes the picker opens. */
    public static void handleConfirm(EditorEventHandler h, View v, boolean confirmed) {
        // If no picker exists yet, or the answer is no, nothing happens.
        if (confirmed && h.photoPickerUtils != null) {
            h.photoPickerUtils.openPhotoPicker();
        }
    }

    /** After a text change: count, button state and the host's text listener. */
    public static void handleQueuedEvent(EditorEventHandler h) {
        // Reads the raw text without trimming, so spaces count toward the character count, while
        // updateButtonState judges the trimmed text.
        String text = h.editText != null ? h.editText.getText().toString() : "";
        h.config.updateCharCount(text.length());
        h.updateButtonState();
        if (h.textChangeListener != null) {
            h.textChangeListener.onTextChanged(text);
        }
    }

    /** After the input gets focus. */
    public static void handleIdleEvent(EditorEventHandler h) {
        h.editorView.triggerScrollToSuggestion();
    }

    // ========== state ==========

    public void updateButtonState() {
        String text = editorView.getEditTextContent();
        // True only for non-blank text with no generation running; for example, "  " gives false.
        helper.updateButtonState(!TextUtils.isEmpty(text.trim()) && !generating);
    }

    public void showGeneratingState(boolean waiting) {
        // The flag is set before the button update because that update reads it.
        generating = waiting;
        helper.showGeneratingState(waiting);
        updateButtonState();
    }

    public void handleImageSelected(Uri uri) {
        // A null URI leaves the previous selection unchanged.
        if (uri == null) {
            return;
        }
        selectedImageUri = uri;
        if (imageSelectedListener != null) {
            // When the host has an image listener, it receives the URI and the editor does not
            // show the image. Otherwise the editor shows the image itself.
            imageSelectedListener.onImageSelected(uri);
        } else {
            editorView.showUploadedImage(uri);
        }
    }

    public void handleTrySuggestion() {
        helper.handleTrySuggestion();
    }

    public Uri getSelectedImageUri() {
        return selectedImageUri;
    }

    public boolean hasSelectedImage() {
        return selectedImageUri != null;
    }

    public void setOperationListener(EditorView.OperationListener listener) {
        this.operationListener = listener;
    }

    public void setTextChangeListener(EditorView.TextChangeListener listener) {
        this.textChangeListener = listener;
    }

    public void setImageSelectedListener(EditorView.ImageSelectedListener listener) {
        this.imageSelectedListener = listener;
    }

    // ========== photo picker ==========

    public void setPhotoPickerUtils(PhotoPickerUtils photoPickerUtils) {
        this.photoPickerUtils = photoPickerUtils;
    }

    public void initPhotoPickerUtils(FragmentActivity activity) {
        // Created at most once, so a picker supplied earlier by setPhotoPickerUtils or another
        // overload is kept.
        if (photoPickerUtils == null) {
            photoPickerUtils = new PhotoPickerUtils(activity, this::handleImageSelected);
        }
    }

    public void initPhotoPickerUtils(Fragment fragment) {
        if (photoPickerUtils == null) {
            photoPickerUtils = new PhotoPickerUtils(fragment, this::handleImageSelected);
        }
    }

    public void initPhotoPickerUtils(View root) {
        if (photoPickerUtils == null) {
            photoPickerUtils = new PhotoPickerUtils(root, this::handleImageSelected);
        }
    }

    public void initPhotoPickerUtils(Activity activity) {
        if (photoPickerUtils == null) {
            photoPickerUtils = new PhotoPickerUtils(activity, this::handleImageSelected);
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are ignored until a picker exists.
        if (photoPickerUtils != null) {
            photoPickerUtils.handleActivityResult(requestCode, resultCode, data);
        }
    }

    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (photoPickerUtils != null) {
            photoPickerUtils.handlePermissionResult(requestCode, permissions, grantResults);
        }
    }
}
