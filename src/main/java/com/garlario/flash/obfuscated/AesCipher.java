/*
 * Encrypts or decrypts with AES in CBC mode with PKCS5 padding, using the key string's bytes and
 * one shared 16-byte IV. Encryption returns lowercase hex built by toHex, while decryption takes
 * raw bytes, so hex output must be turned back into bytes before it is decrypted.
 */
package com.garlario.flash.obfuscated;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AesCipher {
    public static final byte[] iv;

    static {
        iv = "0000000000000000".getBytes();
    }

    public static String crypt(boolean encrypt, byte[] data, String key) {
        // The key must encode to 16, 24 or 32 bytes, or init throws. That failure, like any other
        // such as bad padding, ends in an empty string.
        byte[] keyBytes = key.getBytes();
        try {
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            if (encrypt) {
                cipher.init(1, keySpec, ivSpec);
            } else {
                cipher.init(2, keySpec, ivSpec);
            }
            byte[] result = cipher.doFinal(data);
            if (encrypt) {
                return AesCipher.toHex(result);
            }
            return new String(result);
        }
        catch (Exception exception) {
            return "";
        }
    }

    public static String toHex(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        int length = bytes.length;
        for (int i = 0; i < length; ++i) {
            // Masking with 255 maps a signed byte to 0..255, so -1 becomes ff. A one-digit result
            // such as a gets a leading zero, giving exactly two characters per byte.
            String string = Integer.toHexString(bytes[i] & 255);
            if (string.length() == 1) {
                stringBuilder.append('0');
            }
            stringBuilder.append(string);
        }
        return stringBuilder.toString();
    }
}
