package com.garlario.flash.obfuscated;

/**
 * One carrier category with its timeout settings (written from its caller
 * DefaultCategoryMapProvider, which maps the keys "1".."3" to categories 0..2).
 */
public final class CategoryTask {
    public final EnableTimeoutConfig config;
    public final int category;

    public CategoryTask(EnableTimeoutConfig config, int category) {
        this.config = config;
        this.category = category;
    }
}
