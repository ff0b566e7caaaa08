/*
 * Plain RecyclerView view holder that wraps an item view, with no extra fields or binding.
 */
package com.garlario.flash.obfuscated;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerItemHolder extends RecyclerView.ViewHolder {
   public RecyclerItemHolder(View itemView) {
      super(itemView);
   }
}
