/*
 * native-lib: the JNI library that com.garlario.flashai.security.SecureNative loads.
 * Its five native methods: a device fingerprint from the given inputs, an emulator check,
 * a request signature over a string, and an encrypt/decrypt pair.
 *
 * Cipher text: "1.0.0_" + hex(nonce, 8 bytes) + hex(data XOR keystream) + hex(tag, 8 bytes).
 * The keystream is SplitMix64 seeded with FNV-1a-64(key) ^ nonce; the tag is FNV-1a-64 over
 * key, nonce and plain text. stubs/stubserver/Cipher.java implements the same scheme.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <unistd.h>

static const char KEY[] = "flashai.native-lib.v1";
static const char MARKER[] = "1.0.0_";
#define FNV_OFFSET 0xcbf29ce484222325ULL
#define FNV_PRIME 0x100000001b3ULL

static uint64_t fnv(uint64_t h, const unsigned char *p, size_t n) {
    for (size_t i = 0; i < n; i++) { h ^= p[i]; h *= FNV_PRIME; }
    return h;
}

static uint64_t fnv_u64(uint64_t h, uint64_t v) {
    unsigned char b[8];
    for (int i = 0; i < 8; i++) b[i] = (unsigned char) (v >> (56 - 8 * i));
    return fnv(h, b, 8);
}

static uint64_t splitmix(uint64_t *s) {
    uint64_t z = (*s += 0x9e3779b97f4a7c15ULL);
    z = (z ^ (z >> 30)) * 0xbf58476d1ce4e5b9ULL;
    z = (z ^ (z >> 27)) * 0x94d049bb133111ebULL;
    return z ^ (z >> 31);
}

static void xor_stream(uint64_t nonce, unsigned char *p, size_t n) {
    uint64_t s = fnv(FNV_OFFSET, (const unsigned char *) KEY, strlen(KEY)) ^ nonce, k = 0;
    for (size_t i = 0; i < n; i++) {
        if (i % 8 == 0) k = splitmix(&s);
        p[i] ^= (unsigned char) (k >> (56 - 8 * (i % 8)));
    }
}

static uint64_t tag_of(uint64_t nonce, const unsigned char *p, size_t n) {
    uint64_t h = fnv(FNV_OFFSET, (const unsigned char *) KEY, strlen(KEY));
    return fnv(fnv_u64(h, nonce), p, n);
}

static void hex_u64(char *out, uint64_t v) {
    static const char D[] = "0123456789abcdef";
    for (int i = 0; i < 16; i++) out[i] = D[(v >> (60 - 4 * i)) & 15];
}

static int unhex(char c) {
    if (c >= '0' && c <= '9') return c - '0';
    if (c >= 'a' && c <= 'f') return c - 'a' + 10;
    if (c >= 'A' && c <= 'F') return c - 'A' + 10;
    return -1;
}

/* The string's UTF-8 bytes (malloc'd; caller frees), or NULL for a null string. */
static unsigned char *utf8_of(JNIEnv *env, jstring s, size_t *len) {
    if (s == NULL) { *len = 0; return NULL; }
    jclass cls = (*env)->GetObjectClass(env, s);
    jmethodID get = (*env)->GetMethodID(env, cls, "getBytes", "(Ljava/lang/String;)[B");
    jbyteArray arr = (jbyteArray) (*env)->CallObjectMethod(env, s, get, (*env)->NewStringUTF(env, "UTF-8"));
    if ((*env)->ExceptionCheck(env) || arr == NULL) return NULL;
    *len = (size_t) (*env)->GetArrayLength(env, arr);
    unsigned char *buf = malloc(*len + 1);
    (*env)->GetByteArrayRegion(env, arr, 0, (jsize) *len, (jbyte *) buf);
    buf[*len] = 0;
    return buf;
}

static jstring string_of(JNIEnv *env, const unsigned char *p, size_t n) {
    jbyteArray arr = (*env)->NewByteArray(env, (jsize) n);
    (*env)->SetByteArrayRegion(env, arr, 0, (jsize) n, (const jbyte *) p);
    jclass cls = (*env)->FindClass(env, "java/lang/String");
    jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "([BLjava/lang/String;)V");
    return (jstring) (*env)->NewObject(env, cls, init, arr, (*env)->NewStringUTF(env, "UTF-8"));
}

/* Two FNV-1a-64 passes (key before and after the text) give a 32 hex character digest. */
static jstring digest32(JNIEnv *env, const unsigned char *p, size_t n) {
    char out[33];
    uint64_t k = fnv(FNV_OFFSET, (const unsigned char *) KEY, strlen(KEY));
    hex_u64(out, fnv(k, p, n));
    hex_u64(out + 16, fnv(fnv(FNV_OFFSET, p, n), (const unsigned char *) KEY, strlen(KEY)));
    out[32] = 0;
    return (*env)->NewStringUTF(env, out);
}

JNIEXPORT jstring JNICALL
Java_com_garlario_flashai_security_SecureNative_nativeGenerateSignature(JNIEnv *env, jobject self, jstring url, jobject ctx) {
    size_t n;
    unsigned char *p = utf8_of(env, url, &n);
    if (p == NULL) return NULL;
    jstring r = digest32(env, p, n);
    free(p);
    return r;
}

JNIEXPORT jstring JNICALL
Java_com_garlario_flashai_security_SecureNative_nativeGetDeviceFingerprint(JNIEnv *env, jobject self, jstring sig, jobject ctx,
        jstring androidId, jstring deviceInfo, jstring oaid, jstring gsfId) {
    jstring parts[5] = {sig, androidId, deviceInfo, oaid, gsfId};
    size_t total = 0, cap = 256;
    unsigned char *all = malloc(cap);
    for (int i = 0; i < 5; i++) {
        size_t n;
        unsigned char *p = utf8_of(env, parts[i], &n);
        if (total + n + 1 > cap) { cap = (total + n + 1) * 2; all = realloc(all, cap); }
        if (p != NULL) { memcpy(all + total, p, n); total += n; free(p); }
        all[total++] = '|';
    }
    jstring r = digest32(env, all, total);
    free(all);
    return r;
}

JNIEXPORT jboolean JNICALL
Java_com_garlario_flashai_security_SecureNative_nativeIsRunningOnEmulator(JNIEnv *env, jobject self, jobject ctx) {
    static const char *files[] = {"/dev/qemu_pipe", "/dev/socket/qemud", "/dev/goldfish_pipe", "/sys/qemu_trace",
            "/system/bin/qemu-props", "/system/lib/libc_malloc_debug_qemu.so", NULL};
    for (int i = 0; files[i] != NULL; i++) {
        if (access(files[i], F_OK) == 0) return JNI_TRUE;
    }
    return JNI_FALSE;
}

JNIEXPORT jstring JNICALL
Java_com_garlario_flashai_security_SecureNative_nativeEncryptData(JNIEnv *env, jobject self, jstring data, jobject ctx) {
    static uint64_t counter = 0;
    size_t n;
    unsigned char *p = utf8_of(env, data, &n);
    if (p == NULL) return NULL;
    struct timespec ts;
    clock_gettime(CLOCK_REALTIME, &ts);
    uint64_t seed = ((uint64_t) ts.tv_sec << 32) ^ (uint64_t) ts.tv_nsec ^ (++counter << 48) ^ (uint64_t) (uintptr_t) p;
    uint64_t nonce = splitmix(&seed);
    uint64_t tag = tag_of(nonce, p, n);
    xor_stream(nonce, p, n);
    size_t m = strlen(MARKER);
    char *out = malloc(m + 32 + 2 * n + 1);
    memcpy(out, MARKER, m);
    hex_u64(out + m, nonce);
    for (size_t i = 0; i < n; i++) {
        out[m + 16 + 2 * i] = "0123456789abcdef"[p[i] >> 4];
        out[m + 16 + 2 * i + 1] = "0123456789abcdef"[p[i] & 15];
    }
    hex_u64(out + m + 16 + 2 * n, tag);
    out[m + 32 + 2 * n] = 0;
    jstring r = (*env)->NewStringUTF(env, out);
    free(out);
    free(p);
    return r;
}

/* "" when the text is not cipher text of this scheme or its tag does not match. */
JNIEXPORT jstring JNICALL
Java_com_garlario_flashai_security_SecureNative_nativeDecryptData(JNIEnv *env, jobject self, jstring data, jobject ctx) {
    size_t n, m = strlen(MARKER);
    unsigned char *s = utf8_of(env, data, &n);
    if (s == NULL) return (*env)->NewStringUTF(env, "");
    while (n > 0 && (s[n - 1] == '\n' || s[n - 1] == '\r' || s[n - 1] == ' ')) n--;
    if (n < m + 32 || (n - m) % 2 != 0 || memcmp(s, MARKER, m) != 0) { free(s); return (*env)->NewStringUTF(env, ""); }
    size_t len = (n - m) / 2;
    unsigned char *b = malloc(len);
    for (size_t i = 0; i < len; i++) {
        int hi = unhex((char) s[m + 2 * i]), lo = unhex((char) s[m + 2 * i + 1]);
        if (hi < 0 || lo < 0) { free(b); free(s); return (*env)->NewStringUTF(env, ""); }
        b[i] = (unsigned char) (hi << 4 | lo);
    }
    uint64_t nonce = 0, tag = 0;
    for (int i = 0; i < 8; i++) { nonce = nonce << 8 | b[i]; tag = tag << 8 | b[len - 8 + i]; }
    size_t plen = len - 16;
    xor_stream(nonce, b + 8, plen);
    jstring r = tag_of(nonce, b + 8, plen) == tag ? string_of(env, b + 8, plen) : (*env)->NewStringUTF(env, "");
    free(b);
    free(s);
    return r;
}
