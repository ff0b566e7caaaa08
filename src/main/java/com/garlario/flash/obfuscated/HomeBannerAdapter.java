/*
 * Feeds HomeBannerBean items to a banner carousel. onCreateHolder inflates the item layout into a
 * BannerViewHolder. onBindView fills that holder's background and image views from the bean, then
 * attaches a ClickDispatcher built with dispatch code 4, this adapter and the bean. The
 * FragmentActivity passed to the constructor is kept in a public field.
 */
package com.garlario.flash.obfuscated;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;
import com.garlario.flashai.R;
import com.garlario.flashai.model.banner.HomeBannerBean;

import java.util.List;

/**
 * 首页Banner适配器
 *
 * 功能：
 * 1. 绑定Banner数据到视图（图片URL、背景颜色）
 * 2. 为Banner设置点击事件
 *
 * 使用了ClickDispatcher进行命令调度
 */
public final class HomeBannerAdapter extends BannerAdapter<HomeBannerBean, BannerViewHolder> {

    public final FragmentActivity activity;

    public HomeBannerAdapter(FragmentActivity ac, List list) {
        super(list);
        this.activity = ac;
    }

    @Override
    public final void onBindView(BannerViewHolder holder, HomeBannerBean data, int position, int size) {
        BannerViewHolder bh = holder;
        HomeBannerBean bannerBean = data;
        // 设置背景颜色
        if (bannerBean.getBackgroundColor() != null && !bannerBean.getBackgroundColor().isEmpty()) {
            // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and some color
            // names, and throws IllegalArgumentException for a value like "#12345". An unparsable
            // color therefore falls back to gray, just like a null or empty one.
            try {
                bh.background.setBackgroundColor(Color.parseColor(bannerBean.getBackgroundColor()));
            } catch (IllegalArgumentException ignored) {
                bh.background.setBackgroundColor(Color.GRAY);
            }
        } else {
            bh.background.setBackgroundColor(Color.GRAY);
        }
        // 加载图片
        if (bannerBean.getImgUrl() != null && !bannerBean.getImgUrl().isEmpty()) {
            // Glide loads asynchronously: the placeholder shows until the image arrives, and a
            // failed load shows dark gray. centerCrop fills the view and crops whatever overflows.
            Glide.with(bh.image.getContext()).load(bannerBean.getImgUrl()).centerCrop().placeholder(R.drawable.placeholder_image).error(android.R.color.darker_gray).into(bh.image);
        } else {
            // Setting an image explicitly here means a holder reused from another position does
            // not keep that banner's picture.
            bh.image.setImageResource(android.R.color.darker_gray);
        }
        // 点击事件
        bh.background.setOnClickListener(new ClickDispatcher(4, this, bannerBean));
    }

    @Override
    public final BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot false lets the banner's list attach the view itself, while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_banner, parent, false);
        return new BannerViewHolder(view);
    }
}
