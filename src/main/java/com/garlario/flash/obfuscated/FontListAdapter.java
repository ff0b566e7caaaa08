/*
 * Shows a list of fonts in a bottom sheet and marks the one whose name matches the current
 * selection. Each entry is a pair: its first value is compared with the selected font name, and
 * its second value names a drawable preview that is looked up at bind time. showFontDialog builds
 * the sheet, attaches this adapter to the list and wires the close and confirm buttons; the
 * confirm handler receives the adapter, the callback and the sheet. Errors during binding or
 * dialog setup are caught, which leaves a partly filled row or dialog instead of a crash.
 */
package com.garlario.flash.obfuscated;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garlario.flashai.R;

import java.util.ArrayList;

public final class FontListAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose elements are cast to StringPair2 in onBindViewHolder; any other element type
     * fails that cast, and the catch leaves the row unbound.
     */
    public final ArrayList items;
    public final MultiEventAdapter selectionListener;
    /**
     * Not final; each bind compares against whatever value it holds at that moment.
     */
    public String selectedFont;

    public FontListAdapter(ArrayList fontList, String selectedFont, MultiEventAdapter selectionListener) {
        this.items = fontList;
        this.selectedFont = selectedFont;
        this.selectionListener = selectionListener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FontViewHolder holder = (FontViewHolder) viewHolder;
        // Positions outside 0 to size-1 are ignored, so a recycled holder keeps its earlier image
        // and indicator.
        if (position >= 0) {
            try {
                if (position < this.items.size()) {
                    StringPair2 font = (StringPair2) this.items.get(position);
                    try {
                        Context context = holder.itemView.getContext();
                        // Resolves the preview drawable by name at run time; getIdentifier returns
                        // 0 when no drawable has that name, and that case falls to a transparent
                        // image, so a misspelled name shows a blank preview.
                        int resId = context.getResources().getIdentifier(font.second, "drawable", context.getPackageName());
                        if (resId != 0) {
                            try {
                                holder.image.setImageResource(resId);
                            } catch (Exception imageError) {
                                imageError.getMessage();
                                holder.image.setImageResource(android.R.color.transparent);
                            }
                        } else {
                            holder.image.setImageResource(android.R.color.transparent);
                        }
                    } catch (Exception e) {
                        e.getMessage();
                        holder.image.setImageResource(android.R.color.transparent);
                    }
                    // Exact, case-sensitive match; a null selectedFont never matches, so no row
                    // shows the indicator.
                    boolean isSelected = font.first.equals(this.selectedFont);
                    holder.indicator.setVisibility(isSelected ? View.VISIBLE : View.GONE);
                    // A new listener is set on every bind, replacing the one a recycled view had
                    // for its previous row.
                    holder.itemView.setOnClickListener(new MenuClickListener(this, font, position, 2));
                }
            } catch (Exception e2) {
                e2.getMessage();
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_storyboard_font, parent, false);
        return new FontViewHolder(view);
    }

    public static Dialog showFontDialog(Context context, ArrayList fontList, String selectedFont, FontSelectCallback callback) {
        try {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.OptimizedBottomSheetDialog);
            View dialogView = LayoutInflater.from(context).inflate(R.layout.storyboard_render_font_dialog, null);
            try {
                View closeView = dialogView.findViewById(R.id.iv_close_container);
                if (closeView != null) {
                    closeView.setOnClickListener(new DismissClickListener(bottomSheetDialog, 0));
                }
                RecyclerView rvFonts = dialogView.findViewById(R.id.rv_fonts);
                if (rvFonts != null) {
                    MultiEventAdapter listener = new MultiEventAdapter(callback, 4);
                    rvFonts.setLayoutManager(new LinearLayoutManager(context));
                    FontListAdapter adapter = new FontListAdapter(fontList, selectedFont, listener);
                    rvFonts.setAdapter(adapter);
                    // Caps the list at two thirds of the screen height: 2400px gives 1600px. The
                    // value goes to a runnable posted to the list's queue, so it runs after this
                    // method returns.
                    int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
                    int targetHeight = (screenHeight * 2) / 3;
                    rvFonts.post(new PostedLayoutRunnable(rvFonts, targetHeight, 0));
                    View confirmBtn = dialogView.findViewById(R.id.btn_confirm);
                    if (confirmBtn != null) {
                        confirmBtn.setOnClickListener(new ClickActionHandler(adapter, callback, bottomSheetDialog, 1));
                    }
                }
                // Content is set only after all wiring succeeds; if the inner block throws, the
                // sheet is returned without this content view.
                bottomSheetDialog.setContentView(dialogView);
                return bottomSheetDialog;
            } catch (Exception e) {
                e.getMessage();
                return bottomSheetDialog;
            }
        } catch (Exception e2) {
            e2.getMessage();
            // When even the bottom sheet cannot be built, an empty plain Dialog is returned, so
            // callers still receive a Dialog to work with.
            return new Dialog(context);
        }
    }
}
