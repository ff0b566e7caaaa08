/*
 * Implements five listener interfaces of the VIP center views and routes each event into the
 * VipCenterActivity given at construction. Banner changes and discount clicks feed each other: a
 * new banner updates the benefits view and the selected discount level, and a clicked level
 * switches the banner. A payment method change sets the activity's payType, a purchase
 * confirmation calls submitVipOrder, and an unchecked agreement opens an agreement dialog colored
 * from the banner data.
 */
package com.garlario.flash.obfuscated;

import android.graphics.Color;
import android.widget.CheckBox;

import com.garlario.flashai.model.vip.VipCenterBannerModel;
import com.garlario.flashai.ui.activity.VipCenterActivity;
import com.garlario.flashai.view.vip.VipAgreementDialog;
import com.garlario.flashai.view.vip.VipCenterBannerView;
import com.garlario.flashai.view.vip.VipCenterDiscountView;
import com.garlario.flashai.view.vip.VipCenterPaymentView;

/**
 * VIP 中心多接口聚合回调实现
 */
public final class VipCenterCallbacks implements VipCenterBannerView.OnBannerDataChangeListener, VipCenterDiscountView.OnOptionClickListener, VipCenterPaymentView.OnPaymentMethodChangedListener, VipCenterPaymentView.OnConfirmPurchaseListener, VipCenterPaymentView.OnAgreementUncheckedListener {

    public final VipCenterActivity activity;

    public VipCenterCallbacks(VipCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerDataChanged(VipCenterBannerModel bannerModel) {
        // 分发机制：Banner 数据变更后，同步更新权益视图与折扣选项
        if (activity.benefitsView != null) {
            // setData receives the model even when it is null; only the discount update below
            // requires a non-null model.
            activity.benefitsView.setData(bannerModel);
        }
        if (activity.discountView != null && bannerModel != null) {
            String levelKey = bannerModel.getLevelKey();
            if (levelKey != null && levelKey.startsWith("level")) {
                try {
                    // The text after the five-character "level" prefix is parsed. "level3" selects
                    // level 3, and "level1" passes -1. Keys like "level7" or "levelX" leave the
                    // discount view unchanged, the latter because NumberFormatException is
                    // ignored.
                    int level = Integer.parseInt(levelKey.substring(5));
                    if (level == 1)
                        activity.discountView.setSelectedLevel(-1);
                    else if (level >= 2 && level <= 4)
                        activity.discountView.setSelectedLevel(level);
                } catch (NumberFormatException ignored) {
                }
            }
        }
    }

    @Override
    public void onOptionClick(int level) {
        // 分发机制：折扣区点击后，驱动 Banner 切换到对应等級
        if (activity.bannerView != null) {
            // Runs only once the banner view exists. The key comes from TextFormatter combining
            // the clicked level with the "level" text.
            String levelKey = TextFormatter.concatIntAndString(level, "level");
            activity.bannerView.switchToLevel(levelKey);
        }
    }

    @Override
    public void onPaymentMethodChanged(int payType, String payMethod) {
        // 记录当前用户选择的支付方式
        activity.payType = payType;
    }

    @Override
    public void onConfirmPurchase(int payType, String payMethod) {
        // 点击确认购买后，交由 Activity 提交订单
        activity.submitVipOrder(payType);
    }

    @Override
    public void onAgreementUnchecked(int payType, String payMethod, CheckBox checkBox) {
        // 弹出协议确认窗口，配色取当前等级 Banner 的渐变色
        int level = activity.discountView != null ? activity.discountView.getSelectedLevel() : -1;
        // The level comes from the discount view, or is -1 when that view is absent. The manager
        // is loaded with the activity before the banner lookup.
        VipBannerManager manager = VipBannerManager.getInstance();
        manager.load(activity);
        // Levels 2 to 4 are used as they are, and anything else falls back to "level2". A
        // selection of 3 looks up "level3", while -1, 1 or 5 looks up "level2".
        String levelKey = "level" + ((level >= 2 && level <= 4) ? String.valueOf(level) : "2");
        VipCenterBannerModel data = manager.getBannerForLevel(levelKey);
        int[] gradient = null;
        if (data != null && data.hasGradientBackground()) {
            gradient = data.getGradientColors();
        }
        // A missing banner, a banner without a gradient, or a gradient of fewer than two colors
        // falls back to a fixed pair of colors, so the dialog is always given at least two colors.
        if (gradient == null || gradient.length < 2) {
            gradient = new int[]{Color.parseColor("#9C7EFF"), Color.parseColor("#8369E8")};
        }
        VipAgreementDialog dialog = new VipAgreementDialog(activity, gradient);
        dialog.setCheckBox(checkBox);
        // The dialog gets the checkbox that triggered it, plus a listener carrying this activity
        // and the same pay type.
        dialog.setDialogActionListener(new VipAgreementActionListener(activity, payType));
        dialog.show();
    }
}
