/*
 * Contract for a byte sink that is also a WritableByteChannel, exposing its BufferSink and
 * accepting raw bytes, ByteStrings, UTF-8 text, numbers in several encodings and whole sources.
 * Each write returns the sink so calls can be chained.
 */
package com.garlario.flash.obfuscated;

import java.nio.channels.WritableByteChannel;

public interface BufferedByteSink extends DataSink, WritableByteChannel {
    BufferSink buffer();

    BufferedByteSink write(ByteString byteString);

    BufferedByteSink emitCompleteSegments();

    @Override
    void flush();

    BufferedByteSink emit();

    BufferedByteSink writeUtf8(String string);

    BufferedByteSink writeDecimalLong(long value);

    BufferedByteSink writeUtf8(int beginIndex, int endIndex, String string);

    long writeAll(ByteSourceBase dataSource);

    BufferedByteSink write(byte[] source);

    BufferedByteSink write(byte[] source, int offset, int byteCount);

    BufferedByteSink writeByte(int b);

    BufferedByteSink writeInt(int i);

    BufferedByteSink writeShort(int s);

    BufferedByteSink writeHexadecimalUnsignedLong(long value);
}
