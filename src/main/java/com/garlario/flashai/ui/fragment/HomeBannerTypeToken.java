/*
 * Named TypeToken subclass that keeps List<HomeBannerBean> readable at runtime for Gson, despite
 * generic erasure.
 */
package com.garlario.flashai.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.garlario.flashai.model.banner.HomeBannerBean;

import java.util.List;

class HomeBannerTypeToken extends TypeToken<List<HomeBannerBean>> {
}
