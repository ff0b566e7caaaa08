/*
 * Declares a byte source that reads through a BufferSink. It can check for or demand buffered
 * bytes, read numbers, byte strings and text, search and compare ahead, peek, skip, and expose
 * itself as an InputStream.
 */
package com.garlario.flash.obfuscated;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

/**
 * It also inherits read, isOpen and close from ReadableByteChannel. ByteBuffer in the declarations
 * below is okio's Buffer of this package (BufferSink), while the inherited read still takes java.nio.ByteBuffer.
 */
public interface BufferedByteSource extends ByteSourceBase, ReadableByteChannel {

    /**
     * buffer and getBuffer both return a BufferSink.
     */
    BufferSink buffer();

    BufferSink getBuffer();

    /**
     * Declares EOFException, as do the other sized reads, the whole-source ByteString read, the
     * hex, decimal, short and long reads, readUtf8Line and skip. readByte, readInt, readByteArray
     * and require declare no checked exception.
     */
    void readInto(final BufferSink buffer, final long byteCount) throws EOFException;

    long readAll(final BufferSink byteBuffer);

    void readFully(final byte[] bytes) throws EOFException;

    ByteString readByteString(final long byteCount) throws EOFException;

    byte[] readByteArray();

    ByteString readByteStringAll() throws EOFException;

    String readUtf8(final long byteCount) throws EOFException;

    BufferedByteSource peek();

    InputStream inputStream();

    boolean exhausted();

    void require(final long byteCount);

    boolean request(final long byteCount);

    byte readByte();

    int readInt();

    long readHexLong() throws EOFException;

    long readDecimalLong() throws EOFException;

    short readShort() throws EOFException;

    String readUtf8Line() throws EOFException;

    String readString(final Charset charset);

    long readLong() throws EOFException;

    int select(final FixedArrayList options);

    long indexOfByteString(final ByteString bytes);

    long indexOfAnyBytes(final ByteString targetBytes);

    /**
     * Takes an absolute long offset and a ByteString and answers with a boolean instead of
     * throwing.
     */
    boolean rangeEquals(final long offset, final ByteString bytes);

    void skip(final long byteCount) throws EOFException;
}
