/*
 * Static one-line wrappers around platform and library calls. They compare a locale list, build a
 * MediaCodec encryption pattern, read the default formatting locale, and complete
 * CompletableFutures with a value or an error. The methods forward straight to the wrapped call
 * and add no checks of their own, so a null target argument fails at the wrapped call itself.
 */
package com.garlario.flash.obfuscated;

import android.media.MediaCodec;
import android.os.LocaleList;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.function.BiConsumer;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class PlatformCompat {
    public static boolean localeListEquals(Object configuration, LocaleList that) {
        // The comparison runs from the LocaleList side, so configuration may be any object; it
        // yields true only for an equal LocaleList.
        return that.equals(configuration);
    }

    public static MediaCodec.CryptoInfo.Pattern createCryptoPattern(int blocksToEncrypt, int blocksToSkip) {
        return new MediaCodec.CryptoInfo.Pattern(blocksToEncrypt, blocksToSkip);
    }

    public static Locale defaultFormatLocale() {
        // The FORMAT category is used, so the result follows the user's number and date formatting
        // locale rather than the display locale.
        return Locale.getDefault(Locale.Category.FORMAT);
    }

    public static void noOp() {
    }

    public static void completeFuture(CompletableFuture listener, Object value) {
        listener.complete(value);
    }

    public static void completeFutureExceptionally(CompletableFuture listener, Throwable ex) {
        listener.completeExceptionally(ex);
    }

    /**
     * This has the same effect as completeFutureExceptionally, but the parameter is typed for a
     * Retrofit HTTP error.
     */
    public static void completeFutureWithHttpError(CompletableFuture listener, HttpException e) {
        listener.completeExceptionally(e);
    }

    public static void completeFutureWithResponse(CompletableFuture listener, Response response) {
        listener.complete(response);
    }

    public static void whenCompleteStage(CompletionStage runnable, BiConsumer action) {
        // The action runs once the stage completes and receives either its result or its
        // exception; the stage returned by whenComplete is discarded.
        runnable.whenComplete(action);
    }
}
