/*
 * Mutable value holder that pairs an enable flag, false at first, with a timeout; equality, hash
 * and text form all use both fields.
 */
package com.garlario.flash.obfuscated;

public final class EnableTimeoutConfig {
    public long timeout;
    public boolean enable = false;

    public EnableTimeoutConfig(long timeout) {
        this.timeout = timeout;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EnableTimeoutConfig)) {
            return false;
        }
        EnableTimeoutConfig config = (EnableTimeoutConfig) other;
        return this.enable == config.enable && this.timeout == config.timeout;
    }

    @Override
    public final int hashCode() {
        int flag = 0;
        if (this.enable) {
            flag = 1;
        }
        // Folds the timeout the same way Long.hashCode does. For example, enable true with timeout
        // 5000 gives 1*31 + 5000 = 5031. Since both fields are mutable, changing one after the
        // object is placed in a hash-based collection changes its hash.
        return flag * 31 + ((int) (this.timeout ^ (this.timeout >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Config(enable=");
        sb.append(this.enable);
        sb.append(", timeout=");
        return TextFormatter.appendLongAndString(sb, this.timeout, ")");
    }
}
