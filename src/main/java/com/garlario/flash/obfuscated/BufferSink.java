package com.garlario.flash.obfuscated;

import java.io.EOFException;

/**
 * A buffer of bytes in a circular list of segments from head; size is the byte count. It is also a
 * sink: written buffers hand their bytes over to it.
 */
public final class BufferSink implements DataSink {
    public Segment head;
    public long size;

    /** The tail segment with at least minimumCapacity free bytes, a new one when the tail is full. */
    public Segment writableSegment(int minimumCapacity) {
        if (minimumCapacity < 1 || minimumCapacity > Segment.SIZE) {
            throw new IllegalArgumentException("unexpected capacity");
        }
        if (head == null) {
            Segment result = SegmentPool.take();
            head = result;
            result.prev = result;
            result.next = result;
            return result;
        }
        Segment tail = head.prev;
        if (tail.limit + minimumCapacity > Segment.SIZE || !tail.owner) {
            tail = tail.append(SegmentPool.take());
        }
        return tail;
    }

    public BufferSink write(byte[] source, int offset, int byteCount) {
        Intrinsics.checkOffsetAndCount(source.length, offset, byteCount);
        int limit = offset + byteCount;
        while (offset < limit) {
            Segment tail = writableSegment(1);
            int toCopy = Math.min(limit - offset, Segment.SIZE - tail.limit);
            System.arraycopy(source, offset, tail.data, tail.limit, toCopy);
            offset += toCopy;
            tail.limit += toCopy;
        }
        size += byteCount;
        return this;
    }

    public BufferSink writeByte(int b) {
        Segment tail = writableSegment(1);
        tail.data[tail.limit++] = (byte) b;
        size++;
        return this;
    }

    /** Copies byteCount bytes from offset into out; this buffer keeps them. */
    public BufferSink copyTo(long offset, BufferSink out, long byteCount) {
        Intrinsics.checkOffsetAndCount(size, offset, byteCount);
        Segment s = head;
        while (byteCount > 0) {
            int inSegment = s.limit - s.pos;
            if (offset >= inSegment) {
                offset -= inSegment;
            } else {
                int toCopy = (int) Math.min(byteCount, inSegment - offset);
                out.write(s.data, (int) (s.pos + offset), toCopy);
                byteCount -= toCopy;
                offset = 0;
            }
            s = s.next;
        }
        return this;
    }

    /** Drops byteCount bytes from the front; throws EOFException when fewer are buffered. */
    public void skip(long byteCount) {
        while (byteCount > 0) {
            Segment s = head;
            if (s == null) {
                throw sneakyThrow(new EOFException());
            }
            int toSkip = (int) Math.min(byteCount, s.limit - s.pos);
            size -= toSkip;
            byteCount -= toSkip;
            s.pos += toSkip;
            if (s.pos == s.limit) {
                head = s.pop();
                SegmentPool.recycle(s);
            }
        }
    }

    /** The bytes in full segments, which a buffered sink writes on at once. */
    public long completeSegmentByteCount() {
        long result = size;
        if (result == 0) {
            return 0;
        }
        Segment tail = head.prev;
        if (tail.limit < Segment.SIZE && tail.owner) {
            result -= tail.limit - tail.pos;
        }
        return result;
    }

    @Override
    public void write(BufferSink source, long byteCount) {
        Intrinsics.checkOffsetAndCount(source.size, 0, byteCount);
        source.copyTo(0, this, byteCount);
        source.skip(byteCount);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }

    @Override
    public AbstractTimeout timeout() {
        return AbstractTimeout.NONE;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
