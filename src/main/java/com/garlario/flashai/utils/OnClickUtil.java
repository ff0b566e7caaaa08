package com.garlario.flashai.utils;

/**
 * 防重复点击工具类（判断是否为同一个控件的快速点击）
 */

public class OnClickUtil {

    private static int lastId = 0;
    private static long lastClickTime = 0;
    private static final int MIN_DELAY_TIME = 800;

    /**
     * 判断是否为快速点击。
     * @return true 正常点击  false 快速点击
     */
    public static boolean isNormalClick(int id){
        boolean normal;
        long currentTime = System.currentTimeMillis();
        // 两次点击间隔大于 800 ms 或者不为同一个控件才判定为正常点击
        normal = (id != lastId) || (currentTime - lastClickTime >= MIN_DELAY_TIME);
        /// lastId 记录上次点击的 id
        lastId = id;
        lastClickTime = currentTime;
        return normal;
    }

}
