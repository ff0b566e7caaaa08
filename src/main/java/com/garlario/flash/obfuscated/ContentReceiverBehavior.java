package com.garlario.flash.obfuscated;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;
import androidx.core.view.ViewCompat;

public final class ContentReceiverBehavior implements OnReceiveContentViewBehavior {
    @Override
    public final ContentInfoCompat onReceiveContent(ContentInfoCompat payload) {
        // Returns whatever ViewCompat gives back as the part of the payload left unconsumed.
        return ViewCompat.a(payload);
    }
}
