package com.garlario.flashai.constant;

/**
 * 协议地址
 */

public final class Protocols {
    // 客户服务协议
    public static final String customer = "https://www.app-site.example/UserServiceAgreement.html";

    // 隐私政策
    public static final String privacy = "https://www.app-site.example/PrivacyPolicy.html";

    // Vip服务协议
    public static final String vip = "https://www.app-site.example/MembershipServiceAgreement.html";


    // 创作值规则
    public static final String costValue = "https://www.app-site.example/CreativeValueRules.html";

    // 积分充值协议
    public static final String costValueRecharge = "https://www.app-site.example/PointsRechargeAgreement.html";

    // 算法说明
    public static final String algorithm = "https://www.app-site.example/AlgorithmDisclosure.html";

    // 注销页面说明
    public static final String cancellation = "https://www.app-site.example/Accountcancellation.html";

    // 分享页面地址
    public static final String shareUrl = "https://share.app-site.example/index.html?id=";

    // 禁止外部实例化
    private Protocols() {
    }
    
    // 单例实例
    public static final Protocols INSTANCE = new Protocols();
}
