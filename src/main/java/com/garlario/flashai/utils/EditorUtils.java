/*
 * Helpers for an editing screen. They read a raw JSON resource into a string and turn that string
 * into SuggestionItem title and content pairs. Smaller UI helpers give a one-turn spin animation,
 * dp and sp conversion, a current/total counter, and enabled or disabled button styling. When
 * loadJsonFromResource feeds parseSuggestionItems, a read failure gives "[]" and so an empty list,
 * while a parse failure falls back to three built-in sample items. No method keeps state.
 */
package com.garlario.flashai.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 编辑工具类，包含UI创建、动画处理、数据解析等通用方法
 */
public class EditorUtils {
    
    /**
     * 加载JSON文件
     */
    public static String loadJsonFromResource(Context context, int resourceId) {
        try {
            // A missing resource id throws Resources.NotFoundException here, which is caught below
            // and becomes "[]".
            InputStream inputStream = context.getResources().openRawResource(resourceId);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

            StringBuilder jsonBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without their line breaks; JSON treats those as whitespace, so
                // the parsed result is unchanged.
                jsonBuilder.append(line);
            }
            reader.close();
            return jsonBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "[]"; // 返回空数组作为默认值
        }
    }

    /**
     * 解析建议项JSON数据
     */
    public static List<SuggestionItem> parseSuggestionItems(String jsonString) {
        List<SuggestionItem> items = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // getString throws when a key is missing, which ends the loop. Items already
                // parsed stay, and the three defaults are appended after them: an array whose
                // second object lacks "content" gives 1 + 3 = 4 items. An input of "[]" gives an
                // empty list, not the defaults.
                String title = jsonObject.getString("title");
                String content = jsonObject.getString("content");
                items.add(new SuggestionItem(title, content));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 解析失败时添加默认数据
            items.add(new SuggestionItem("一个故事", "这是一个示例故事的内容。"));
            items.add(new SuggestionItem("一处风景", "这是一处示例风景的描述。"));
            items.add(new SuggestionItem("一段回忆", "这是一段示例回忆的记录。"));
        }
        return items;
    }

    /**
     * 建议项数据类
     */
    public static class SuggestionItem {
        /**
         * Plain holder with getters and no setters, so title and content are fixed once
         * constructed.
         */
        private String title;
        private String content;
        
        public SuggestionItem(String title, String content) {
            this.title = title;
            this.content = content;
        }
        
        public String getTitle() {
            return title;
        }
        
        public String getContent() {
            return content;
        }
    }

    /**
     * 创建旋转动画
     */
    public static Animation createRotateAnimation() {
        // Pivots at half the view's own width and height, which is its center, and turns from 0 to
        // 360 degrees once in 500 ms. The linear interpolator keeps the speed constant, so a
        // caller that sets a repeat count gets a smooth continuous spin.
        Animation rotateAnimation = new RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        rotateAnimation.setDuration(500);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        return rotateAnimation;
    }

    /**
     * 将dp转换为px
     */
    public static int dpToPx(float dp) {
        // Uses the system display metrics rather than a Context, and truncates: 1.5 dp at density
        // 2.75 gives 4.125, returned as 4.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * 将sp转换为px
     */
    public static int spToPx(float sp) {
        // scaledDensity includes the user's font scale; 14 sp at 3.3 gives 46.2, returned as 46.
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity);
    }

    /**
     * 获取计数文本
     */
    public static String getCountText(int current, int total) {
        // Example: 3 and 10 give "3/10"; there is no bounds check, so 12 of 10 prints as "12/10".
        return  current + "/" + total;
    }

    /**
     * 更新按钮状态的通用方法
     */
    public static void updateButtonState(Context context, FrameLayout container, ImageView icon, 
            TextView text, int enabledBgRes, int disabledBgRes, boolean enabled) {
        // Disabling the container stops it from receiving clicks, while the icon and text are only
        // faded to 0.3 alpha rather than disabled themselves.
        container.setEnabled(enabled);
        container.setBackgroundResource(enabled ? enabledBgRes : disabledBgRes);
        icon.setAlpha(enabled ? 1.0f : 0.3f);
        text.setAlpha(enabled ? 1.0f : 0.3f);
    }
}
