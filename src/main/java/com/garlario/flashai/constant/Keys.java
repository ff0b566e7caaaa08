package com.garlario.flashai.constant;

/**
 * 微信关键信息
 */
 public final class Keys {
    
    // 微信企业ID
    public static final String wechatEnterpriseId = "YOUR_WECHAT_ENTERPRISE_ID";
    
    // 微信App ID
    public static final String wechatAppId = "YOUR_WECHAT_APP_ID";

    // 禁止外部实例化
    private Keys() {
    }
    
    // 单例实例
    public static final Keys INSTANCE = new Keys();
}
