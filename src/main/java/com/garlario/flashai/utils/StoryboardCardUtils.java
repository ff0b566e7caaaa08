/*
 * Builds a fixed set of sample storyboard cards and holds the small pieces of card logic that work
 * on them. createTestItems supplies cards that cover every status code from 0 to 3. It also covers
 * variants such as failed cards with and without an error background image. filterItemsByCategory
 * narrows such a list by matching a category keyword anywhere in each title. The click handlers
 * only show a short toast chosen by status or title. All methods are static and share no state, so
 * they can be called in any order.
 */
package com.garlario.flashai.utils;

import android.content.Context;
import android.widget.Toast;

import com.garlario.flashai.model.storyboard.StoryboardCardItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 分镜卡片工具类
 * 包含测试数据生成和业务逻辑处理
 */
public class StoryboardCardUtils {

    /**
     * 创建测试数据项
     */
    public static List<StoryboardCardItem> createTestItems() {
        // Cards are added in the order they should appear, giving 14 in all, and a fresh list is
        // built on every call.
        List<StoryboardCardItem> items = new ArrayList<>();

        // 生成失败状态 - 无背景
        StoryboardCardItem item0 = new StoryboardCardItem();
        item0.setStatus(0); // 生成失败
        item0.setTitle("图生视频｜一只猫咪在骑自行车");
        item0.setCreateTime("2025-03-02 12:00:00");
        items.add(item0);

        // 生成失败状态 - 错误背景
        StoryboardCardItem item0Error = new StoryboardCardItem();
        item0Error.setStatus(0); // 生成失败
        item0Error.setTitle("图生视频｜带背景图的错误状态");
        item0Error.setCreateTime("2025-03-03 15:30:40");
        // The error-background flag is always paired with an image URL here, while failed cards
        // without a background leave both unset.
        item0Error.setHasErrorBackground(true); // 设置错误背景
        item0Error.setImageUrl("https://picsum.photos/seed/error1/400/300");
        items.add(item0Error);

        // 生成中状态
        StoryboardCardItem item1 = new StoryboardCardItem();
        item1.setStatus(1); // 生成中
        item1.setTitle("AI绘图｜春天的樱花树下");
        item1.setCreateTime("2025-03-01 18:30:45");
        // A remaining time is set only on status 1 cards, in seconds, so 120 means two minutes.
        item1.setRemainingTimeSeconds(120); // 2分钟后完成
        items.add(item1);

        // 待发布状态
        StoryboardCardItem item2 = new StoryboardCardItem();
        item2.setStatus(2); // 待发布
        item2.setTitle("一键同款｜晚霞下的城市街景");
        item2.setCreateTime("2025-02-28 09:15:22");
        items.add(item2);

        // 已生成状态
        StoryboardCardItem item3 = new StoryboardCardItem();
        item3.setStatus(3); // 已生成
        item3.setTitle("AI绘图｜科幻太空站");
        item3.setCreateTime("2025-02-25 14:20:10");
        // Only status 3 cards and failed cards with the error-background flag carry an image URL.
        item3.setImageUrl("https://picsum.photos/id/237/400/300");
        items.add(item3);

        // 更多待发布状态卡片
        StoryboardCardItem item4 = new StoryboardCardItem();
        item4.setStatus(2); // 待发布
        item4.setTitle("一键同款｜动漫人物特写");
        item4.setCreateTime("2025-02-27 10:30:15");
        items.add(item4);

        // 更多生成中状态卡片
        StoryboardCardItem item5 = new StoryboardCardItem();
        item5.setStatus(1); // 生成中
        item5.setTitle("图生视频｜雨中的城市街道");
        item5.setCreateTime("2025-03-01 16:22:33");
        item5.setRemainingTimeSeconds(180); // 3分钟后完成
        items.add(item5);

        // 已生成状态卡片
        StoryboardCardItem item6 = new StoryboardCardItem();
        item6.setStatus(3); // 已生成
        item6.setTitle("AI绘图｜夕阳下的海滩");
        item6.setCreateTime("2025-02-23 09:45:12");
        item6.setImageUrl("https://picsum.photos/id/1015/400/300");
        items.add(item6);

        // 生成失败状态卡片 - 无背景
        StoryboardCardItem item7 = new StoryboardCardItem();
        item7.setStatus(0); // 生成失败
        item7.setTitle("一键同款｜冬天的雪景");
        item7.setCreateTime("2025-03-01 22:10:05");
        items.add(item7);

        //灰度背景的错误状态
        StoryboardCardItem item8 = new StoryboardCardItem();
        item8.setStatus(0); // 生成失败
        item8.setTitle("AI绘图｜灰度背景错误状态");
        item8.setCreateTime("2025-03-02 09:45:30");
        item8.setHasErrorBackground(true);
        item8.setImageUrl("https://picsum.photos/seed/error2/400/300?grayscale"); // 灰度图
        items.add(item8);

        // 模糊背景的错误状态
        StoryboardCardItem item9 = new StoryboardCardItem();
        item9.setStatus(0); // 生成失败
        item9.setTitle("一键同款｜模糊背景错误状态");
        item9.setCreateTime("2025-03-04 13:20:15");
        item9.setHasErrorBackground(true);
        item9.setImageUrl("https://picsum.photos/seed/error3/400/300?blur=2"); // 模糊图
        items.add(item9);

        // 一个已生成状态
        StoryboardCardItem item10 = new StoryboardCardItem();
        item10.setStatus(3); // 已生成
        // This title is far longer than the others, so it gives a case that a single short line
        // cannot hold.
        item10.setTitle("AI绘图｜一只非常可爱的猫咪在阳光明媚的早晨悠闲地散步并且遇到了一只友好的小狗");
        item10.setCreateTime("2025-03-05 08:10:22");
        item10.setImageUrl("https://picsum.photos/id/40/400/300"); // 正常背景
        items.add(item10);

        // 一个随机背景的错误状态
        StoryboardCardItem item11 = new StoryboardCardItem();
        item11.setStatus(0); // 生成失败
        item11.setTitle("图生视频｜随机背景错误状态");
        item11.setCreateTime("2025-03-06 16:40:00");
        item11.setHasErrorBackground(true);
        // The seed is the current time in milliseconds mod 1000, a value from 0 to 999; a time
        // ending in 437 gives seed "random437", so separate calls can yield different images.
        item11.setImageUrl("https://picsum.photos/seed/random" + (System.currentTimeMillis() % 1000) + "/400/300");
        items.add(item11);

        // 一个本地资源背景
        StoryboardCardItem item12 = new StoryboardCardItem();
        item12.setStatus(0); // 生成失败
        item12.setTitle("图生视频｜本地资源背景");
        item12.setCreateTime("2025-03-07 10:25:18");
        item12.setHasErrorBackground(true);
        // Unlike the other cards, this image value is a bare name and not an http URL.
        item12.setImageUrl("storyboard_placeholder_image");
        items.add(item12);

        return items;
    }

    /**
     * 根据分类过滤数据
     */
    public static List<StoryboardCardItem> filterItemsByCategory(List<StoryboardCardItem> originalItems, int category) {
        // A null input yields an empty list, never null, so callers need no null check.
        if (originalItems == null) {
            return new ArrayList<>();
        }

        // Category 0 returns a copy, so changes to the result do not alter the caller's list.
        if (category == 0) {
            // 全部不过滤
            return new ArrayList<>(originalItems);
        }

        List<StoryboardCardItem> filteredList = new ArrayList<>();

        for (StoryboardCardItem item : originalItems) {
            boolean shouldInclude = false;
            String title = item.getTitle();

            // A card with a null title never matches any category.
            if (title != null) {
                // Any category other than 0 to 3 leaves shouldInclude false, so the result is
                // empty; with the test items, category 2 matches the five cards whose titles
                // contain the AI drawing keyword.
                switch (category) {
                    case 1: // 一键同款
                        shouldInclude = title.contains("一键同款");
                        break;
                    case 2: // AI绘图
                        shouldInclude = title.contains("AI绘图");
                        break;
                    case 3: // 图生视频
                        shouldInclude = title.contains("图生视频");
                        break;
                }
            }

            if (shouldInclude) {
                filteredList.add(item);
            }
        }

        return filteredList;
    }

    /**
     * 格式化当前时间
     */
    public static String getCurrentTimeFormatted() {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe; it
        // uses the default locale and time zone, in the same pattern as the sample createTime
        // strings.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date());
    }

    /**
     * 处理卡片点击事件
     */
    public static void handleCardClick(Context context, StoryboardCardItem item) {
        // A null context or item is ignored silently.
        if (context == null || item == null) return;

        int status = item.getStatus();
        // A status outside 0 to 3 shows no toast.
        switch (status) {
            case 0: // 生成失败
                Toast.makeText(context, "生成失败，点击重试", Toast.LENGTH_SHORT).show();
                break;
            case 1: // 生成中
                Toast.makeText(context, "正在生成中，请稍候", Toast.LENGTH_SHORT).show();
                break;
            case 2: // 待发布
                Toast.makeText(context, "继续完成创作", Toast.LENGTH_SHORT).show();
                break;
            case 3: // 已生成
                Toast.makeText(context, "查看详情", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * 处理"继续完成"按钮点击
     */
    public static void handleContinueButtonClick(Context context, StoryboardCardItem item) {
        if (context == null || item == null) return;

        // A null title is joined into the message as the text "null".
        Toast.makeText(context, "继续完成: " + item.getTitle(), Toast.LENGTH_SHORT).show();
    }
}
