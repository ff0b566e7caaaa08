/*
 * Builds the recharge sheet's views in code: a header, one row per package, the agreement row and
 * the pay button. Each clickable text gets a DialogClickListener2 with its action number. The
 * first package starts selected, and selectedOptionView tracks the single choice across clicks.
 */
package com.garlario.flash.obfuscated;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.garlario.flashai.utils.RechargeUtils;

/**
 * The recharge bottom sheet: three point packages, the recharge agreement box and the pay button.
 * Its clicks go through DialogClickListener2: 0 close, 1-3 a package, 4 pay, 5 the agreement box,
 * 6 the recharge agreement, 7 the privacy policy. A package's tag is "points;amount;name".
 */
public class DismissibleSheet extends BottomSheetDialogFragment {
    /**
     * Each entry splits on ';' into points, price and label; the first entry gives 60 points for a
     * price of 6.
     */
    private static final String[] PACKAGES = {"60;6;60创作值", "300;30;300创作值", "680;68;680创作值"};

    public RechargeUtils.OnRechargeListener rechargeListener;
    /** The pay type handed to the listener; 0 pays by Alipay. */
    public int rechargeExtra;
    public CompoundButton agreementCheckBox;
    /**
     * The single highlighted package row, or null before the first row is built.
     */
    public View selectedOptionView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new SheetShowListener(this, 1));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 16 dp in pixels, 48 at density 3; half of this value spaces the package rows.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout header = new LinearLayout(requireContext());
        TextView title = text("充值创作值", -1);
        // Width 0 with weight 1 lets the title take all the width the close text leaves.
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(text("关闭", 0));
        root.addView(header);

        for (int i = 0; i < PACKAGES.length; i++) {
            String[] fields = PACKAGES[i].split(";");
            // Row i gets action i + 1, so the rows take actions 1, 2 and 3 in array order.
            TextView option = text(fields[2] + "    ¥" + fields[1], i + 1);
            // The whole entry goes in the tag, so a click can read the points, price and label
            // back from the view.
            option.setTag(PACKAGES[i]);
            option.setPadding(pad, pad, pad, pad);
            option.setBackgroundColor(Color.parseColor("#FF2C2838"));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = pad / 2;
            root.addView(option, params);
            // Selecting the first row here means a package is already chosen before any click.
            if (i == 0) {
                onOptionClick(option);
            }
        }

        LinearLayout agreement = new LinearLayout(requireContext());
        agreement.setGravity(Gravity.CENTER_VERTICAL);
        agreementCheckBox = new CheckBox(requireContext());
        // The box itself has no click listener; the text beside it carries action 5.
        agreement.addView(agreementCheckBox);
        agreement.addView(text("我已阅读并同意", 5));
        agreement.addView(text("《用户充值协议》", 6));
        agreement.addView(text("《隐私政策》", 7));
        root.addView(agreement);

        TextView pay = text("立即充值", 4);
        pay.setGravity(Gravity.CENTER);
        pay.setPadding(pad, pad, pad, pad);
        pay.setBackgroundColor(Color.parseColor("#FF7B5CFF"));
        root.addView(pay);
        return root;
    }

    private TextView text(String value, int action) {
        TextView view = new TextView(requireContext());
        view.setText(value);
        view.setTextColor(Color.WHITE);
        // A negative action, as the title uses, leaves the text unclickable.
        if (action >= 0) {
            view.setOnClickListener(new DialogClickListener2(this, action));
        }
        return view;
    }

    /** Selects the clicked package; the one selected before shows unselected again. */
    public void onOptionClick(View view) {
        // Null on the first call from onCreateView, so nothing is reset then.
        if (selectedOptionView != null) {
            selectedOptionView.setSelected(false);
            selectedOptionView.setBackgroundColor(Color.parseColor("#FF2C2838"));
        }
        // Clicking the row that is already selected resets it and selects it again, so it stays
        // selected.
        view.setSelected(true);
        view.setBackgroundColor(Color.parseColor("#FF5B3FD9"));
        selectedOptionView = view;
    }
}
