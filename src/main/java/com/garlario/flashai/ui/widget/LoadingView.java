/*
 * Inflates the view_loading layout into a hidden FrameLayout whose only configurable part is a
 * text label. The label can be preset from the LoadingView XML attribute at index 0 and changed
 * later with setLoadingText; the one- and two-argument constructors pass null attributes and a
 * zero style down to the three-argument one.
 */
package com.garlario.flashai.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garlario.flash.obfuscated.StyleableAttributes;
import com.garlario.flashai.R;

public class LoadingView extends FrameLayout {
    public final TextView loadingTextView;
    /**
     * Set from inflate with attachToRoot true, so it refers to this LoadingView itself.
     */
    public final View rootView;

    public LoadingView(@NonNull Context context) {
        this(context, null);
    }

    public void setLoadingText(String text) {
        this.loadingTextView.setText(text);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_loading, this, true);
        this.rootView = inflate;
        this.loadingTextView = (TextView) inflate.findViewById(R.id.loading_text);
        // Null attributes skip styling and keep the layout's own text; the TypedArray is recycled
        // right after its single read.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.LoadingView);
            if (a.hasValue(0)) {
                this.loadingTextView.setText(a.getString(0));
            }
            a.recycle();
        }
        // Starts gone, so callers must make the view visible.
        setVisibility(View.GONE);
    }
}
