package com.garlario.flash.obfuscated;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;

public final class ContentReceiverBehavior implements OnReceiveContentViewBehavior {
    @Override
    public final ContentInfoCompat onReceiveContent(ContentInfoCompat payload) {
        // Returns the whole payload as unconsumed, leaving it to the view's own handling.
        return payload;
    }
}
