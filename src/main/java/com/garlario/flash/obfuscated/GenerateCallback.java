package com.garlario.flash.obfuscated;

import com.garlario.flashai.model.video.Image2VideoParams;

// 定义图生视频的回调接口
public interface GenerateCallback {
    /**
     * 图生视频的生成事件
     * @param params 图生视频参数
     */
    void onGenerate(Image2VideoParams params);
}
