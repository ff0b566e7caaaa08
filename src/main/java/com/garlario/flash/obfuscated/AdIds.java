package com.garlario.flash.obfuscated;

import com.garlario.flashai.R;

/** Ids of the small-window and full-screen player containers. */
public final class AdIds {
    public static final int ad_small_id = R.id.ad_small_id;
    public static final int ad_full_id = R.id.ad_full_id;
}
