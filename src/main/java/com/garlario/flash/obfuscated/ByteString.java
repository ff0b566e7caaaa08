/*
 * Wraps a byte array and gives text, base64 and hex forms, digests, ASCII lowering, range
 * comparison and unsigned ordering. hash and utf8 are caches filled on first use and marked
 * transient, so they are rebuilt after deserialization.
 */
package com.garlario.flash.obfuscated;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;

/** An immutable sequence of bytes. */
public class ByteString implements Serializable, Comparable<ByteString> {
    public static final ByteString EMPTY = new ByteString(new byte[0]);
    /**
     * Lookup table for hex(): index 0..15 gives the lowercase digit.
     */
    private static final char[] HEX = "0123456789abcdef".toCharArray();
    public final byte[] data;
    public transient int hash;
    /** The text the bytes were encoded from, when known. */
    public transient String utf8;

    public ByteString(byte[] data) {
        this.data = data;
    }

    public int size() {
        return data.length;
    }

    public byte getByte(int index) {
        return data[index];
    }

    public byte[] asByteArray() {
        return data;
    }

    public byte[] toByteArray() {
        return data.clone();
    }

    public String utf8() {
        String result = utf8;
        // Decodes once; later calls return the cached String.
        if (result == null) {
            result = new String(data, StandardCharsets.UTF_8);
            utf8 = result;
        }
        return result;
    }

    public String base64() {
        return Base64.getEncoder().encodeToString(data);
    }

    public String hex() {
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // Each byte gives two chars, high nibble first, and the mask removes sign extension.
            // For byte 0xA5 (-91), >> 4 gives -6, and & 0xf gives 10, which is 'a'. The low nibble
            // gives 5, so the result is "a5".
            out[i * 2] = HEX[(data[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[data[i] & 0xf];
        }
        return new String(out);
    }

    /** The digest of the bytes by the named algorithm (MD5, SHA-1, SHA-256 ...). */
    public ByteString digest(String algorithm) {
        try {
            return new ByteString(MessageDigest.getInstance(algorithm).digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }

    /** A copy with A-Z lowered; this when there are none. */
    public ByteString toAsciiLowercase() {
        // Nothing is copied until the first upper-case byte. The inner loop starts at i because
        // earlier bytes have none, and adding 32 maps 'A' (65) to 'a' (97).
        for (int i = 0; i < data.length; i++) {
            if (data[i] >= 'A' && data[i] <= 'Z') {
                byte[] lowered = data.clone();
                for (int j = i; j < lowered.length; j++) {
                    if (lowered[j] >= 'A' && lowered[j] <= 'Z') {
                        lowered[j] = (byte) (lowered[j] + 32);
                    }
                }
                return new ByteString(lowered);
            }
        }
        return this;
    }

    /** Writes the first byteCount bytes to buffer. */
    public void write(int byteCount, BufferSink buffer) {
        buffer.write(data, 0, byteCount);
    }

    /** Whether byteCount bytes from offset equal other's from otherOffset; false when out of range. */
    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        // The bounds are checked first, so a range outside either array gives false and
        // Intrinsics.rangeEquals only sees valid indexes.
        return offset >= 0 && offset <= data.length - byteCount && otherOffset >= 0
                && otherOffset <= other.length - byteCount
                && Intrinsics.rangeEquals(data, offset, otherOffset, other, byteCount);
    }

    /** Whether the first byteCount bytes of this and of other are equal. */
    public boolean startsWith(ByteString other, int byteCount) {
        // Asks other to match this data, so other's own range check returns false when other is
        // shorter than byteCount.
        return size() >= byteCount && other.rangeEquals(0, data, 0, byteCount);
    }

    @Override
    public boolean equals(Object other) {
        return other == this || other instanceof ByteString && ((ByteString) other).size() == data.length
                && ((ByteString) other).rangeEquals(0, data, 0, data.length);
    }

    @Override
    public int hashCode() {
        int result = hash;
        // 0 marks "not computed", so data whose Arrays.hashCode is 0 is hashed again on every
        // call.
        if (result == 0) {
            result = Arrays.hashCode(data);
            hash = result;
        }
        return result;
    }

    @Override
    public int compareTo(ByteString other) {
        int n = Math.min(size(), other.size());
        for (int i = 0; i < n; i++) {
            // Compares bytes as unsigned 0..255, so 0x80 sorts after 0x7f. When one string is a
            // prefix of the other, the shorter sorts first.
            int a = getByte(i) & 0xff;
            int b = other.getByte(i) & 0xff;
            if (a != b) {
                return a < b ? -1 : 1;
            }
        }
        return Integer.compare(size(), other.size());
    }

    @Override
    public String toString() {
        return "[size=" + data.length + " hex=" + hex() + "]";
    }
}
