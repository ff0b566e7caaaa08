/*
 * Supplies toast layout settings through ViewProvider and inflates toast_fd_view for its view.
 */
package com.garlario.flash.obfuscated;

import android.view.LayoutInflater;
import android.view.View;

import com.garlario.flashai.FlashDreamApplication;
import com.garlario.flashai.R;

/**
 * Toast 配置实现
 */
public final class ToastConfig implements ViewProvider {

   public final int gravity;
   public final int marginStart;
   public final int marginTop;
   public final float widthDp;
   public final float heightDp;

   /**
    * Arguments are stored by name, not position: the first float becomes widthDp and the second
    * heightDp, with gravity between them.
    */
   public ToastConfig(float widthDp, int gravity, float heightDp, int marginStart, int marginTop) {
      this.gravity = gravity;
      this.marginStart = marginStart;
      this.marginTop = marginTop;
      this.widthDp = widthDp;
      this.heightDp = heightDp;
   }

   /**
    * The getters map fields to differently named ViewProvider methods: getLayoutId returns
    * gravity, getScrollThreshold widthDp, getCornerRadius heightDp, and getMarginBottom
    * marginStart.
    */
   @Override
   public final int getLayoutId() {
      return gravity;
   }

   @Override
   public final float getScrollThreshold() {
      return widthDp;
   }

   @Override
   public final float getCornerRadius() {
      return heightDp;
   }

   /**
    * Inflating with a null parent means the root view's layout_ attributes are not applied.
    */
   @Override
   public final View createView(FlashDreamApplication context) {
      return LayoutInflater.from(context).inflate(R.layout.toast_fd_view, null);
   }

   @Override
   public final int getMarginBottom() {
      return marginStart;
   }

   @Override
   public final int getMarginTop() {
      return marginTop;
   }
}
