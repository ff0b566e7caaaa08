package com.garlario.flash.obfuscated;

import android.content.res.loader.ResourcesLoader;
import android.content.res.loader.ResourcesProvider;
import android.media.MediaParser;
import android.media.MediaParser.SeekableInputReader;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.ext.SdkExtensions;
import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Static helpers that each make one Android platform call. Most set a named boolean or list
 * parameter on a MediaParser. Others advance or seek the parser, read the SDK extension version,
 * and create pieces for loading resources: a loader, an anonymous memory file, and a provider
 * built from a resource table descriptor.
 */
public abstract class MediaParserOptions {

    public static void enableEagerlyExposeTrackType(MediaParser mediaParser2) {
        // The key strings are parameter names that the platform parser recognizes, so they must
        // match exactly.
        mediaParser2.setParameter("android.media.mediaparser.eagerlyExposeTrackType", true);
    }

    public static void disableMatroskaCuesSeeking(MediaParser mediaParser2) {
        mediaParser2.setParameter("android.media.mediaparser.matroska.disableCuesSeeking", true);
    }

    /**
     * Each call consumes input from the reader and may emit tracks or samples to the parser's
     * output. Read failures surface as IOException.
     */
    public static void advanceParser(MediaParser mediaParser2, SeekableInputReader seekableInputReader) throws IOException {
        mediaParser2.advance(seekableInputReader);
    }

    public static void exposeCaptionFormats(MediaParser mediaParser2, ArrayList arrayList) {
        mediaParser2.setParameter("android.media.mediaParser.exposeCaptionFormats", arrayList);
    }

    public static void exposeDummySeekMap(MediaParser mediaParser2) {
        mediaParser2.setParameter("android.media.mediaparser.exposeDummySeekMap", true);
    }

    public static void exposeChunkIndexAsFormat(MediaParser mediaParser2) {
        mediaParser2.setParameter("android.media.mediaParser.exposeChunkIndexAsMediaFormat", true);
    }

    public static void seekToStart(MediaParser mediaParser2) {
        // Seeking to START makes the next advance read from the beginning of the input again.
        mediaParser2.seek(MediaParser.SeekPoint.START);
    }

    public static void doNothing() {
    }

    public static void includeSupplementalData(MediaParser mediaParser2) {
        mediaParser2.setParameter("android.media.mediaparser.includeSupplementalData", true);
    }

    public static void enableInBandCryptoInfo(MediaParser mediaParser2) {
        mediaParser2.setParameter("android.media.mediaparser.inBandCryptoInfo", true);
    }

    public static void overrideInBandCaptionDeclarations(MediaParser mediaParser2) {
        mediaParser2.setParameter("android.media.mediaParser.overrideInBandCaptionDeclarations", true);
    }

    public static int getSdkExtensionVersion() {
        // SdkExtensions first appears in Android R (API 30), so this must only run on R or later.
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }

    public static ResourcesLoader createResourcesLoader() {
        return new ResourcesLoader();
    }

    public static FileDescriptor createMemfd() throws ErrnoException {
        // memfd_create is also API 30. The name is only a label for the descriptor, and flags 0
        // means no close-on-exec or sealing. Failures throw ErrnoException.
        return Os.memfd_create("temp.arsc", 0);
    }

    public static ResourcesProvider loadResourcesProvider(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
        // Reads a compiled resource table from the descriptor. The null assets provider means only
        // the table is loaded, with no extra files.
        return ResourcesProvider.loadFromTable(parcelFileDescriptor, null);
    }
}
