package com.garlario.flashai.model.banner;

/**
 * One banner of BannerListResponse: the same fields as HomeBannerBean.
 */
public class BannerItem extends HomeBannerBean {
}
