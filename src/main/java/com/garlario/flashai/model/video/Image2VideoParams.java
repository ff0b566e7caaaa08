/*
 * Carries the inputs for one image-to-video request. Callers fill an Image2VideoParams.Builder
 * through chained setters, and build() copies every builder field into a new params object. The
 * params object has only getters, so its values stay as they were at build time even if the
 * builder is changed later. The static methods ending in 2 on Builder read a builder's fields
 * before build, and getSummary turns the built values into a short display text.
 */
package com.garlario.flashai.model.video;

import android.net.Uri;

/**
 * 图生视频参数类
 */
public class Image2VideoParams {
    private Uri pictureUri; // 图片Uri
    private String description; // 画面描述信息
    private String styleId; // 风格 类型id
    private String styleName; // 风格 类型名称
    private String musicName; // 背景音乐名称
    private String musicUrl; // 背景音乐url
    private String pictureSizeId; // 宽高比 类型id
    private String pictureSize; // 宽高比 类型名称
    private int num; // 生视频次数
    private boolean isNoMusic = false; // 是否设置为无背景音，默认为false

    /**
     * marker is never read. This overload only forwards to the private copy constructor, so it
     * gives code outside the class a second way, besides Builder.build(), to create an instance
     * from a builder.
     */
    public Image2VideoParams(Image2VideoParams.Builder builder, int marker) {
        this(builder);
    }

    /**
     * Copies each field as it stands, with no checks. A builder that never had setPictureUri or
     * setStyle called yields a null pictureUri or styleId, while description, styleName and
     * musicName come through as empty strings from the builder defaults.
     */
    private Image2VideoParams(Image2VideoParams.Builder builder) {
        description = builder.description;
        styleName = builder.styleName;
        musicName = builder.musicName;
        isNoMusic = builder.isNoMusic;
        num = builder.num;
        styleId = builder.styleId;
        pictureSizeId = builder.pictureSizeId;
        pictureSize = builder.pictureSize;
        pictureUri = builder.pictureUri;
        musicUrl = builder.musicUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getMusicUrl() {
        return musicUrl;
    }


    public int getNum() {
        return num;
    }

    public String getPictureSize() {
        return pictureSize;
    }

    public String getPictureSizeId() {
        return pictureSizeId;
    }

    public Uri getPictureUri() {
        return pictureUri;
    }

    public String getStyleId() {
        return styleId;
    }

    public String getStyleName() {
        return styleName;
    }

    /**
     * The music line has three outcomes, chosen in this order: isNoMusic wins over any name, then
     * a null or empty name gives the not-selected text, otherwise the name is shown. Example:
     * description "a cat", isNoMusic false and musicName "" give the description line, a blank
     * line from the two newlines, then the music label followed by 未选择.
     */
    public String getSummary() {
        StringBuilder sb = new StringBuilder();
        sb.append("画面描述：").append(description).append("\n");
        if (isNoMusic) {
            sb.append("\n背景音乐：").append("无");
        } else {
            if (musicName == null || musicName.isEmpty()) {
                sb.append("\n背景音乐：").append("未选择");
            } else {
                sb.append("\n背景音乐：").append(musicName);
            }
        }
        return sb.toString();
    }

    public boolean isNoMusic() {
        return isNoMusic;
    }

    public static class Builder {
        private Uri pictureUri; // 图片Uri
        private String description = ""; // 画面描述信息
        private String styleId; // 风格 类型id
        private String styleName = ""; // 风格 类型名称
        private String musicName = ""; // 背景音乐名称
        private String musicUrl; // 背景音乐url
        private String pictureSizeId; // 宽高比 类型id
        private String pictureSize; // 宽高比 类型名称
        private int num; // 生视频次数
        private boolean isNoMusic = false; // 是否设置为无背景音，默认为false

        public static String getDescription2(Builder builder) {
            return builder.description;
        }

        public static boolean isNoMusic2(Builder builder) {
            return builder.isNoMusic;
        }

        public static String getMusicName2(Builder builder) {
            return builder.musicName;
        }

        public static String getMusicUrl2(Builder builder) {
            return builder.musicUrl;
        }

        public static int getNum2(Builder builder) {
            return builder.num;
        }

        public static String getPictureSize2(Builder builder) {
            return builder.pictureSize;
        }

        public static String getPictureSizeId2(Builder builder) {
            return builder.pictureSizeId;
        }

        public static Uri getPictureUri2(Builder builder) {
            return builder.pictureUri;
        }

        public static String getStyleId2(Builder builder) {
            return builder.styleId;
        }

        public static String getStyleName2(Builder builder) {
            return builder.styleName;
        }

        public Image2VideoParams.Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Image2VideoParams.Builder setStyle(String styleId, String styleName) {
            this.styleId = styleId;
            this.styleName = styleName;
            return this;
        }

        /**
         * Choosing music always clears the no-music flag, so whichever of setMusic and
         * setNoMusic(true) is called last decides the result.
         */
        public Image2VideoParams.Builder setMusic(String musicName, String musicUrl) {
            this.musicName = musicName;
            this.musicUrl = musicUrl;
            this.isNoMusic = false;
            return this;
        }

        /**
         * Passing true blanks musicName but leaves musicUrl as it was. Passing false only clears
         * the flag and does not restore a name blanked earlier, so getSummary then reports no
         * selection until setMusic is called.
         */
        public Image2VideoParams.Builder setNoMusic(boolean noMusic) {
            this.isNoMusic = noMusic;
            if (noMusic) {
                this.musicName = "";
            }
            return this;
        }

        public Image2VideoParams.Builder setPictureUri(Uri uri) {
            this.pictureUri = uri;
            return this;
        }

        public Image2VideoParams.Builder setAspectRatio(String pictureSizeId, String pictureSize) {
            this.pictureSizeId = pictureSizeId;
            this.pictureSize = pictureSize;
            return this;
        }

        public Image2VideoParams.Builder setNum(int num) {
            this.num = num;
            return this;
        }

        public Image2VideoParams build() {
            return new Image2VideoParams(this);
        }
    }
}
