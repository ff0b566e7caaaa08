/*
 * A vertical card view that shows a title above a non-scrolling list of benefit rows drawn by
 * VipBenefitAdapter. setCardData stores the model and builds the rows, and addBenefitRow appends
 * to that model and rebuilds the list. Each row update after the first also writes the rows back
 * into the stored model.
 */
package com.garlario.flashai.view.vip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flash.obfuscated.VipBenefitAdapter;
import com.garlario.flashai.R;
import com.garlario.flashai.model.vip.VipBenefitCardModel;
import com.garlario.flashai.model.vip.VipBenefitRowModel;

import java.util.List;

public class VipBenefitCardView extends LinearLayout {
    private TextView tvCardTitle;
    private RecyclerView rvBenefitRows;
    private VipBenefitCardModel cardModel;
    private VipBenefitAdapter rowAdapter;

    public VipBenefitCardView(Context context) {
        super(context);
        init(context);
    }

    public VipBenefitCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VipBenefitCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors call this; inflating with attach set to true makes this LinearLayout
     * the parent of the card layout.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.vip_benefit_card_layout, this, true);
        tvCardTitle = findViewById(R.id.tv_card_title);
        rvBenefitRows = findViewById(R.id.rv_benefit_rows);
        rvBenefitRows.setLayoutManager(new LinearLayoutManager(context));
        // 禁用嵌套滑动
        rvBenefitRows.setNestedScrollingEnabled(false);
    }

    public void setCardData(VipBenefitCardModel model) {
        this.cardModel = model;
        // A null title keeps the title text the layout already shows.
        if (model.getTitle() != null) {
            tvCardTitle.setText(model.getTitle());
        }
        updateRows(model.getBenefitRows());
    }

    public void updateRows(List<VipBenefitRowModel> rows) {
        // The first call creates the adapter; each later call stores the rows in cardModel and
        // sets a new adapter, so setCardData must already have set the model.
        if (rowAdapter == null) {
            rowAdapter = new VipBenefitAdapter(getContext(), rows);
            rvBenefitRows.setAdapter(rowAdapter);
        } else {
            cardModel.setBenefitRows(rows);
            rowAdapter = new VipBenefitAdapter(getContext(), rows);
            rvBenefitRows.setAdapter(rowAdapter);
        }
    }

    public void addBenefitRow(VipBenefitRowModel row) {
        // Does nothing until setCardData has supplied a model.
        if (cardModel != null) {
            cardModel.addBenefitRow(row);
            updateRows(cardModel.getBenefitRows());
        }
    }

    public VipBenefitCardModel getCardModel() {
        return cardModel;
    }
}
