/*
 * Builds an error panel from the view_error layout with a title, a message and a retry button, and
 * starts it hidden. The three-argument constructor does all the setup, and the shorter
 * constructors delegate to it. XML attributes can preset the three texts, and the setters can
 * replace them afterwards. Clicks on the retry button go to a ClickDispatcher2 built with this
 * view, while setOnRetryClickListener only stores its listener in a public field.
 */
package com.garlario.flashai.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garlario.flash.obfuscated.ClickDispatcher2;
import com.garlario.flash.obfuscated.Marker2;
import com.garlario.flash.obfuscated.StyleableAttributes;
import com.garlario.flashai.R;

public class ErrorView extends FrameLayout {
    public final TextView messageView;
    /**
     * Null until setOnRetryClickListener assigns it; null and repeated assignments are stored as
     * given.
     */
    public Marker2 retryListener;
    /**
     * Holds what inflate returned; with a root passed and attachToRoot true, that is this
     * ErrorView itself, not the layout's top child.
     */
    public final View rootView;
    public final Button retryButton;
    public final TextView titleView;

    public ErrorView(@NonNull Context context) {
        this(context, null);
    }

    public ErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setErrorMessage(String message) {
        this.messageView.setText(message);
    }

    public void setErrorTitle(String title) {
        this.titleView.setText(title);
    }

    public void setOnRetryClickListener(Marker2 listener) {
        this.retryListener = listener;
    }

    public void setRetryText(String text) {
        this.retryButton.setText(text);
    }

    public ErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_error, this, true);
        this.rootView = inflate;
        ImageView iconView = (ImageView) inflate.findViewById(R.id.error_icon);
        this.titleView = (TextView) inflate.findViewById(R.id.error_title);
        this.messageView = (TextView) inflate.findViewById(R.id.error_message);
        this.retryButton = (Button) inflate.findViewById(R.id.retry_button);
        // Without XML attributes, as with the one-argument constructor, the texts stay as the
        // layout defines them.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.ErrorView);
            // Index 4 of the ErrorView styleable array supplies the title, 3 the message and 5 the
            // retry label; each is applied only when present, so the layout's own text survives
            // otherwise.
            if (a.hasValue(4)) {
                this.titleView.setText(a.getString(4));
            }
            if (a.hasValue(3)) {
                this.messageView.setText(a.getString(3));
            }
            if (a.hasValue(5)) {
                this.retryButton.setText(a.getString(5));
            }
            // Recycled after the last read, so the TypedArray must not be used past this point.
            a.recycle();
        }
        // Installed once here; setOnRetryClickListener only swaps the stored field and never
        // rebinds the button.
        this.retryButton.setOnClickListener(new ClickDispatcher2(this, 4));
        // Starts gone: the view takes no space until it is shown.
        setVisibility(View.GONE);
    }
}
