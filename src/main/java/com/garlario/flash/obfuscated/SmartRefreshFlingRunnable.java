/*
 * Plays out the leftover fling of a SmartRefreshLayout's offset. Each run decays the velocity,
 * moves the offset through av.h and reposts itself after 10 ms, until the offset would reach or
 * cross zero or a step shrinks to one pixel or less. On a crossing it sets the offset to 0, clears
 * bh and hands the decayed velocity, sign reversed, to the content view in as.c. A run does
 * anything only while layout.bh still refers to this runnable and aw.f is false, and clearing bh
 * stops further reposting.
 */
package com.garlario.flash.obfuscated;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SmartRefreshFlingRunnable implements Runnable {
    public final SmartRefreshLayout layout;
    public long startTime;
    public float velocity;
    public long lastFrameTime;
    public int lastOffset;

    public SmartRefreshFlingRunnable(SmartRefreshLayout layout, float velocity) {
        this.layout = layout;
        this.startTime = 0;
        this.lastFrameTime = AnimationUtils.currentAnimationTimeMillis();
        this.velocity = velocity;
        this.lastOffset = layout.b;
    }

    @Override
    public final void run() {
        if (layout.bh == this && !layout.aw.f) {
            long now = AnimationUtils.currentAnimationTimeMillis();
            // The elapsed time is measured from the last frame that actually moved.
            float t = 1f * (now - lastFrameTime) / 1000;
            // The velocity is scaled by 0.98 raised to the milliseconds since startTime divided by
            // 100, and t then becomes the distance covered at that velocity since the last moved
            // frame.
            this.velocity = (float) (Math.pow(0.98f, (now - startTime) / (1000f / 10)) * velocity);
            t *= this.velocity;
            // A step of one pixel or less in either direction ends the fling by clearing bh
            // without moving the offset.
            if (Math.abs(t) > 1) {
                this.lastFrameTime = now;
                this.lastOffset = (int) (lastOffset + t);
                // The product is positive only while the new offset has the same sign as layout.b:
                // b 120 with an offset of 80 keeps going, but an offset of -5 or 0 takes the else
                // branch.
                if (layout.b * lastOffset > 0) {
                    layout.av.h(lastOffset, true);
                    layout.au.postDelayed(this, 10);
                } else {
                    layout.bh = null;
                    layout.av.h(0, true);
                    // Hand the remaining velocity over to the scrollable content
                    View scrollable = layout.as.c;
                    // The content gets the current velocity truncated to int with its sign
                    // reversed; a scrollable of any type not listed below receives nothing.
                    int flingVelocity = (int) -velocity;
                    float scale = ViewUtils2.scale;
                    if (scrollable instanceof ScrollView) {
                        ((ScrollView) scrollable).fling(flingVelocity);
                    } else if (scrollable instanceof AbsListView) {
                        ((AbsListView) scrollable).fling(flingVelocity);
                    } else if (scrollable instanceof WebView) {
                        ((WebView) scrollable).flingScroll(0, flingVelocity);
                    } else if (scrollable instanceof NestedScrollView) {
                        ((NestedScrollView) scrollable).fling(flingVelocity);
                    } else if (scrollable instanceof RecyclerView) {
                        ((RecyclerView) scrollable).fling(0, flingVelocity);
                    }
                    // bb is cleared only when the final step was positive.
                    if (layout.bb && t > 0.0F) {
                        layout.bb = false;
                    }
                }
            } else {
                layout.bh = null;
            }
        }
    }
}
