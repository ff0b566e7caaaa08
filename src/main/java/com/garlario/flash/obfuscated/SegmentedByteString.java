/*
 * Holds a byte string as a list of byte-array segments instead of one array. Each method walks the
 * segments through the directory. Hashing, digesting, equality, range checks and buffer writes
 * work segment by segment, while base64, hex, lowercase and toString first join everything with
 * toByteArray and hand the result to a plain ByteString.
 */
package com.garlario.flash.obfuscated;

import java.security.MessageDigest;

public final class SegmentedByteString extends ByteString {
    public final transient byte[][] segments;
    /**
     * Holds 2 × segments.length ints. Entry k is the running total of bytes up to and including
     * segment k. Entry segments.length + k is where segment k's bytes start inside its array. For
     * segment sizes 3 and 5, the first half is [3, 8].
     */
    public final transient int[] directory;

    public SegmentedByteString(byte[][] bArr, int[] iArr) {
        super(ByteString.EMPTY.data);
        this.segments = bArr;
        this.directory = iArr;
    }

    /**
     * Java serialization calls this and stores a plain ByteString of the joined bytes, since
     * segments and directory are transient.
     */
    private final Object writeReplace() {
        return new ByteString(toByteArray());
    }

    @Override // com.garlario.flash.obfuscated.ByteString
    public final String base64() {
        return new ByteString(toByteArray()).base64();
    }

    @Override // com.garlario.flash.obfuscated.ByteString
    public final ByteString digest(String str) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(str);
            byte[][] bArr = this.segments;
            int length = bArr.length;
            int i2 = 0;
            for (int i3 = 0; i3 < length; i3++) {
                int[] iArr = this.directory;
                int i4 = iArr[length + i3];
                int i5 = iArr[i3];
                messageDigest.update(bArr[i3], i4, i5 - i2);
                i2 = i5;
            }
            byte[] digest = messageDigest.digest();
            Intrinsics.checkNotNullExpressionValue(digest, "digest.digest()");
            return new ByteString(digest);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override // com.garlario.flash.obfuscated.ByteString
    public final int size() {
        // The last running total is the whole length, for example 8 for segments of 3 and 5 bytes.
        return this.directory[this.segments.length - 1];
    }

    @Override // com.garlario.flash.obfuscated.ByteString
    public final String hex() {
        return new ByteString(toByteArray()).hex();
    }

    @Override // com.garlario.flash.obfuscated.ByteString
    public final byte[] asByteArray() {
        return toByteArray();
    }

    @Override // com.garlario.flash.obfuscated.ByteString
    public final boolean equals(Object obj) {
        // Equal means the same size and the same bytes, checked with startsWith over the full
        // length, so the other string may be segmented too.
        if (obj != this) {
            if (obj instanceof ByteString) {
                ByteString byteString = (ByteString) obj;
                if (byteString.size() == size() && startsWith(byteString, size())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // com.garlario.flash.obfuscated.ByteString
    public final byte getByte(int i) {
        byte[][] bArr = this.segments;
        int length = bArr.length - 1;
        int[] iArr = this.directory;
        Intrinsics.checkOffsetAndCount(iArr[length], i, 1L);
        int segmentIndex = ActivityTask.segmentIndex(this, i);
        // Subtracts the bytes in earlier segments and adds the segment's start offset. For sizes 3
        // and 5, with segment 1 starting at offset 10, position 4 falls in segment 1 and reads
        // segments[1][4 - 3 + 10] = segments[1][11].
        int i2 = segmentIndex == 0 ? 0 : iArr[segmentIndex - 1];
        return bArr[segmentIndex][(i - i2) + iArr[bArr.length + segmentIndex]];
    }

    @Override // com.garlario.flash.obfuscated.ByteString
    public final boolean rangeEquals(int i, byte[] bArr, int i2, int i3) {
        Intrinsics.checkNotNullParameter(bArr, "other");
        // Out-of-range requests return false rather than throwing. Each pass then compares no more
        // than what is left of the current segment, advancing i and i2 by the same count until i3
        // bytes have matched.
        if (i >= 0 && i <= size() - i3 && i2 >= 0 && i2 <= bArr.length - i3) {
            int i4 = i3 + i;
            int segmentIndex = ActivityTask.segmentIndex(this, i);
            while (i < i4) {
                int[] iArr = this.directory;
                int i5 = segmentIndex == 0 ? 0 : iArr[segmentIndex - 1];
                int i6 = iArr[segmentIndex] - i5;
                byte[][] bArr2 = this.segments;
                int i7 = iArr[bArr2.length + segmentIndex];
                int min = Math.min(i4, i6 + i5) - i;
                if (!Intrinsics.rangeEquals(bArr2[segmentIndex], (i - i5) + i7, i2, bArr, min)) {
                    return false;
                }
                i2 += min;
                i += min;
                segmentIndex++;
            }
            return true;
        }
        return false;
    }

    @Override // com.garlario.flash.obfuscated.ByteString
    public final boolean startsWith(ByteString byteString, int i) {
        Intrinsics.checkNotNullParameter(byteString, "other");
        // Compares this string's first i bytes, starting from segment 0, against other from offset
        // 0 through other.rangeEquals, one segment slice at a time; it returns false when this
        // string is shorter than i.
        if (size() - i >= 0) {
            int segmentIndex = ActivityTask.segmentIndex(this, 0);
            int i2 = 0;
            int i3 = 0;
            while (i3 < i) {
                int[] iArr = this.directory;
                int i4 = segmentIndex == 0 ? 0 : iArr[segmentIndex - 1];
                int i5 = iArr[segmentIndex] - i4;
                byte[][] bArr = this.segments;
                int min = Math.min(i, i5 + i4) - i3;
                if (!byteString.rangeEquals(i2, bArr[segmentIndex], (i3 - i4) + iArr[bArr.length + segmentIndex], min)) {
                    return false;
                }
                i2 += min;
                i3 += min;
                segmentIndex++;
            }
            return true;
        }
        return false;
    }

    @Override // com.garlario.flash.obfuscated.ByteString
    public final int hashCode() {
        // Caches the hash in the inherited field, with 0 meaning not yet computed, so a hash that
        // really is 0 gets recomputed on each call. The loop folds every byte in order as h = 31·h
        // + b, starting from 1.
        int i = this.hash;
        if (i != 0) {
            return i;
        }
        byte[][] bArr = this.segments;
        int length = bArr.length;
        int i2 = 0;
        int i3 = 1;
        int i4 = 0;
        while (i2 < length) {
            int[] iArr = this.directory;
            int i5 = iArr[length + i2];
            int i6 = iArr[i2];
            byte[] bArr2 = bArr[i2];
            for (int i7 = i5; i7 < (i6 - i4) + i5; i7++) {
                i3 = (i3 * 31) + bArr2[i7];
            }
            i2++;
            i4 = i6;
        }
        this.hash = i3;
        return i3;
    }

    @Override // com.garlario.flash.obfuscated.ByteString
    public final ByteString toAsciiLowercase() {
        return new ByteString(toByteArray()).toAsciiLowercase();
    }

    @Override // com.garlario.flash.obfuscated.ByteString
    public final void write(int i, BufferSink bufferSink) {
        Intrinsics.checkNotNullParameter(bufferSink, "buffer");
        int segmentIndex = ActivityTask.segmentIndex(this, 0);
        int i2 = 0;
        while (i2 < i) {
            int[] iArr = this.directory;
            int i3 = segmentIndex == 0 ? 0 : iArr[segmentIndex - 1];
            int i4 = iArr[segmentIndex] - i3;
            byte[][] bArr = this.segments;
            int min = Math.min(i, i4 + i3) - i2;
            int i5 = (i2 - i3) + iArr[bArr.length + segmentIndex];
            Segment segment = new Segment(bArr[segmentIndex], i5, i5 + min, true, false);
            Segment segment2 = bufferSink.head;
            if (segment2 == null) {
                segment.prev = segment;
                segment.next = segment;
                bufferSink.head = segment;
            } else {
                Segment segment3 = segment2.prev;
                Intrinsics.checkNotNull(segment3);
                segment3.append(segment);
            }
            i2 += min;
            segmentIndex++;
        }
        bufferSink.size += i;
    }

    /**
     * Joins the segments into one new array of size() bytes. Each pass copies segment k from its
     * start offset up to start plus its byte count, then advances the write position by that
     * count.
     */
    public final byte[] toByteArray() {
        byte[] bArr = new byte[size()];
        byte[][] bArr2 = this.segments;
        int length = bArr2.length;
        int i = 0;
        int i2 = 0;
        for (int i3 = 0; i3 < length; i3++) {
            int[] iArr = this.directory;
            int i4 = iArr[length + i3];
            int i5 = iArr[i3];
            byte[] bArr3 = bArr2[i3];
            int i6 = (i5 - i) + i4;
            ArrayUtilsKt.copyBytes(bArr3, i2, i4, bArr, i6);
            i2 += i6 - i4;
            i = i5;
        }
        return bArr;
    }

    @Override // com.garlario.flash.obfuscated.ByteString
    public final String toString() {
        return new ByteString(toByteArray()).toString();
    }

    // Rethrows any throwable unchanged, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
