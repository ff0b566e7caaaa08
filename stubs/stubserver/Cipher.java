package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * Stand-in server side of native-lib's scheme (src/main/c/native-lib.c): the server reads and
 * writes X-Encrypted bodies and checks request signatures with it.
 */
public final class Cipher {
    static final String MARKER = "1.0.0_";
    private static final byte[] KEY = "flashai.native-lib.v1".getBytes(StandardCharsets.UTF_8);
    private static final long FNV_OFFSET = 0xcbf29ce484222325L;
    private static final long FNV_PRIME = 0x100000001b3L;
    private static final SecureRandom RANDOM = new SecureRandom();

    private Cipher() {
    }

    private static long fnv(long h, byte[] p, int off, int n) {
        for (int i = off; i < off + n; i++) {
            h ^= p[i] & 0xff;
            h *= FNV_PRIME;
        }
        return h;
    }

    private static long fnv(long h, byte[] p) {
        return fnv(h, p, 0, p.length);
    }

    private static long[] seed(long nonce) {
        return new long[]{fnv(FNV_OFFSET, KEY) ^ nonce};
    }

    private static long splitmix(long[] s) {
        long z = (s[0] += 0x9e3779b97f4a7c15L);
        z = (z ^ (z >>> 30)) * 0xbf58476d1ce4e5b9L;
        z = (z ^ (z >>> 27)) * 0x94d049bb133111ebL;
        return z ^ (z >>> 31);
    }

    private static void xor(long nonce, byte[] p, int off, int n) {
        long[] s = seed(nonce);
        long k = 0;
        for (int i = 0; i < n; i++) {
            if (i % 8 == 0) {
                k = splitmix(s);
            }
            p[off + i] ^= (byte) (k >>> (56 - 8 * (i % 8)));
        }
    }

    private static long tag(long nonce, byte[] p, int off, int n) {
        long h = fnv(FNV_OFFSET, KEY);
        byte[] nb = new byte[8];
        for (int i = 0; i < 8; i++) {
            nb[i] = (byte) (nonce >>> (56 - 8 * i));
        }
        return fnv(fnv(h, nb), p, off, n);
    }

    public static String encrypt(String plain) {
        byte[] p = plain.getBytes(StandardCharsets.UTF_8);
        long nonce = RANDOM.nextLong();
        long tag = tag(nonce, p, 0, p.length);
        xor(nonce, p, 0, p.length);
        StringBuilder sb = new StringBuilder(MARKER).append(String.format("%016x", nonce));
        for (byte b : p) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.append(String.format("%016x", tag)).toString();
    }

    /** The plain text, or null when the text is not of this scheme or fails its tag. */
    public static String decrypt(String text) {
        String s = text.trim();
        if (!s.startsWith(MARKER) || s.length() < MARKER.length() + 32 || (s.length() - MARKER.length()) % 2 != 0) {
            return null;
        }
        byte[] b = new byte[(s.length() - MARKER.length()) / 2];
        for (int i = 0; i < b.length; i++) {
            int hi = Character.digit(s.charAt(MARKER.length() + 2 * i), 16);
            int lo = Character.digit(s.charAt(MARKER.length() + 2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                return null;
            }
            b[i] = (byte) (hi << 4 | lo);
        }
        long nonce = 0;
        long tag = 0;
        for (int i = 0; i < 8; i++) {
            nonce = nonce << 8 | (b[i] & 0xff);
            tag = tag << 8 | (b[b.length - 8 + i] & 0xff);
        }
        int n = b.length - 16;
        xor(nonce, b, 8, n);
        return tag(nonce, b, 8, n) == tag ? new String(b, 8, n, StandardCharsets.UTF_8) : null;
    }

    /** native-lib's signature (and fingerprint digest) over a string. */
    public static String sign(String text) {
        byte[] p = text.getBytes(StandardCharsets.UTF_8);
        return String.format("%016x%016x", fnv(fnv(FNV_OFFSET, KEY), p), fnv(fnv(FNV_OFFSET, p), KEY));
    }
}
