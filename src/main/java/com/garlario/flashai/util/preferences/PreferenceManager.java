/*
 * Wraps one SharedPreferences file, opened in private mode, with typed getters and setters that
 * never throw. When useEncryption is set, booleans, numbers and strings are all written as strings
 * through encryptValue, then read back through decryptValue and parsed. The base hooks return
 * their input unchanged, and SecurePreferenceManager overrides them. String sets, contains, remove
 * and clear always go straight to the file whatever the flag is. Writes use apply, so the disk
 * write is queued, and any exception is swallowed, leaving the caller uninformed.
 */
package com.garlario.flashai.util.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class PreferenceManager {

    private static final String TAG = "PreferenceManager";

    private final SharedPreferences preferences;
    /**
     * Fixed at construction; the two-argument constructor leaves it false, so only callers of the
     * three-argument constructor, such as subclasses, turn it on.
     */
    private final boolean useEncryption;

    public PreferenceManager(Context context, String prefsName) {
        this(context, prefsName, false);
    }

    public PreferenceManager(Context context, String prefsName, boolean useEncryption) {
        this.preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        this.useEncryption = useEncryption;
    }

    public void clear() {
        try {
            preferences.edit().clear().apply();
        } catch (Exception e) {
        }
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            if (useEncryption) {
                // Example: with default true and the key missing, getString returns "true" and
                // this gives true; a stored text other than "true" in any letter case reads false
                // rather than the default.
                return Boolean.parseBoolean(getString(key, String.valueOf(defaultValue)));
            } else {
                return preferences.getBoolean(key, defaultValue);
            }
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public float getFloat(String key, float defaultValue) {
        try {
            if (useEncryption) {
                return Float.parseFloat(getString(key, String.valueOf(defaultValue)));
            } else {
                return preferences.getFloat(key, defaultValue);
            }
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public int getInt(String key, int defaultValue) {
        try {
            if (useEncryption) {
                // A stored string that does not parse, such as text that failed to decrypt, throws
                // NumberFormatException, and the catch returns defaultValue.
                return Integer.parseInt(getString(key, String.valueOf(defaultValue)));
            } else {
                return preferences.getInt(key, defaultValue);
            }
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public long getLong(String key, long defaultValue) {
        try {
            if (useEncryption) {
                return Long.parseLong(getString(key, String.valueOf(defaultValue)));
            } else {
                return preferences.getLong(key, defaultValue);
            }
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public String getString(String key, String defaultValue) {
        try {
            // Reading with a null default tells an absent key apart from a stored value. An entry
            // of another type throws ClassCastException, which the catch turns into defaultValue.
            String encryptedValue = preferences.getString(key, null);
            if (encryptedValue == null) {
                return defaultValue;
            }

            String value = decryptValue(encryptedValue);

            // Only the encrypted path returns decrypted text; otherwise the stored string comes
            // back as it is.
            if (useEncryption) {
                return decryptValue(encryptedValue);
            }

            return encryptedValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public Set<String> getStringSet(String key, Set<String> defaultValues) {
        try {
            // Bypasses encryption, so sets are read as stored even when useEncryption is true.
            return preferences.getStringSet(key, defaultValues);
        } catch (Exception e) {
            return defaultValues;
        }
    }

    public void putBoolean(String key, boolean value) {
        try {
            if (useEncryption) {
                // Stored as "true" or "false" text so the encrypted getters can parse it back;
                // likewise putInt(key, 3) stores encryptValue("3").
                putString(key, String.valueOf(value));
            } else {
                preferences.edit().putBoolean(key, value).apply();
            }
        } catch (Exception e) {
        }
    }

    public void putFloat(String key, float value) {
        try {
            if (useEncryption) {
                putString(key, String.valueOf(value));
            } else {
                preferences.edit().putFloat(key, value).apply();
            }
        } catch (Exception e) {
        }
    }

    public void putInt(String key, int value) {
        try {
            if (useEncryption) {
                putString(key, String.valueOf(value));
            } else {
                preferences.edit().putInt(key, value).apply();
            }
        } catch (Exception e) {
        }
    }

    public void putLong(String key, long value) {
        try {
            if (useEncryption) {
                putString(key, String.valueOf(value));
            } else {
                preferences.edit().putLong(key, value).apply();
            }
        } catch (Exception e) {
        }
    }

    public void putString(String key, String value) {
        try {
            String storedValue = value;

            if (useEncryption) {
                // 敏感数据使用安全加密
                storedValue = encryptValue(value);
            }

            // A null value reaches SharedPreferences unchanged, and the editor treats a null
            // string as removing the key.
            preferences.edit().putString(key, storedValue).apply();
        } catch (Exception e) {
        }
    }

    public void putStringSet(String key, Set<String> values) {
        try {
            // Written unencrypted regardless of useEncryption, matching getStringSet.
            preferences.edit().putStringSet(key, values).apply();
        } catch (Exception e) {
        }
    }

    public void remove(String key) {
        try {
            preferences.edit().remove(key).apply();
        } catch (Exception e) {
        }
    }

    // 默认直接返回原值，子类可以覆盖这些方法提供加密
    public String decryptValue(String encryptedValue) {
        // Base hook returns its input, so a manager with useEncryption true but no override stores
        // and reads plain text.
        return encryptedValue;
    }

    // 默认直接返回原值，子类可以覆盖这些方法提供加密
    public String encryptValue(String value) {
        return value;
    }
}
