/*
 * Consumer of sanitizer violation messages: category 0 ignores the message, and any other category
 * throws a SecurityException that carries it.
 */
package com.garlario.flash.obfuscated;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Consumer;

public final class IntentSanitizerConsumer implements Consumer {
    public final int category;

    public IntentSanitizerConsumer(int i) {
        this.category = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.category) {
            case 0:
                // sanitizeByFiltering drops what it filters without a word.
                return;
            default:
                // The cast expects the consumer to receive a String message.
                throw new SecurityException((String) obj);
        }
    }
}
