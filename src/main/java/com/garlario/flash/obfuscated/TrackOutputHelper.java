package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.ParsableByteArray;

// Thin wrappers around TrackOutput.sampleData() that pass 0 as the sample data part.
public abstract class TrackOutputHelper {

  // Writes data from the reader into the sample. Returns the number of bytes
  // written; checked exceptions are rethrown unchanged.
  public static int readSampleData(TrackOutput output, DataReader reader, int length, boolean allowEndOfInput) {
    try {
      return output.sampleData(reader, length, allowEndOfInput, 0);
    } catch (Throwable throwable) {
      // sneakyThrow never returns; the throw keyword here only ends the method for the compiler.
      throw sneakyThrow(throwable);
    }
  }

  // Appends bytes from a parsable buffer to the current sample.
  public static void writeSampleData(TrackOutput output, ParsableByteArray data, int length) {
    output.sampleData(data, length, 0);
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable leaves unchanged with no runtime check.
    throw (T) thrown;
  }

}
