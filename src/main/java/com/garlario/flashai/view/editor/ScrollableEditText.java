/*
 * Lets a scrollable edit box inside a scrolling parent scroll its own text. On touch-down, if the
 * text can scroll either way, it asks the parent not to intercept; on release or cancel it lifts
 * that request, then default editing handles the event.
 */
package com.garlario.flashai.view.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatEditText;

public class ScrollableEditText extends AppCompatEditText {
    public ScrollableEditText(Context context) {
        super(context);
    }

    public ScrollableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 当有触摸事件时，让父布局暂时不拦截
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only when the content overflows in at least one direction; a short text lets the
            // parent scroll as usual.
            if (canScrollVertically(1) || canScrollVertically(-1)) {
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Released on up and cancel alike, so the parent regains interception even when a
            // gesture is aborted.
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.onTouchEvent(event);
    }
}
