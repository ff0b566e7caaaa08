package com.garlario.flashai.utils;

public class StringUtils {


    /**
     * 截取字符串中第3个"/"后面的内容
     * @param url 输入的URL字符串
     * @return 第3个"/"后面的内容，如果不存在则返回原字符串
     */
    public static String substringHost(String url) {

        // 遍历字符串找到第三个"/"
        int count = 0;
        int index = -1;
        // The url must not be null.
        for (int i = 0; i < url.length(); i++) {
            if (url.charAt(i) == '/') {
                count++;
                if (count == 3) {
                    index = i;
                    break;
                }
            }
        }

        // 如果找到了第三个"/"并且后面还有内容
        if (index != -1 && index < url.length() - 1) {
            return url.substring(index + 1);
        }

        // 默认返回原字符串
        return url;
    }
}
