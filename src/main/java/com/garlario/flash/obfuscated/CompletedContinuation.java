/*
 * Immutable value that holds a resumed continuation's result together with an optional cancel
 * handler, cancellation callback, idempotent-resume token and cancellation cause. Equality,
 * hashing and toString all cover these five fields, so two instances match only when every field
 * is equal under Intrinsics.areEqual. copyWith builds a changed copy in which mask bits decide,
 * field by field, whether to keep the source's value or take the new argument.
 */
package com.garlario.flash.obfuscated;

import java.util.concurrent.CancellationException;

public final class CompletedContinuation {
   public final Object result;
   public final InvokeOnCancel cancelHandler;
   public final Invoker onCancellation;
   public final Object idempotentResume;
   public final Throwable cancelCause;

   /**
    * When bit 2 is set, the copy keeps the source's cancel handler, and when bit 16 is set it
    * keeps the source's cause. Clear bits take the passed values instead. For example, mask 18 (16
    * + 2) keeps both, so the copy equals the source, while mask 0 replaces both. The result,
    * onCancellation and idempotentResume fields are always taken from the source.
    */
   public static CompletedContinuation copyWith(CompletedContinuation source, InvokeOnCancel cancelHandler, CancellationException cancelCause, int mask) {
      Object result = source.result;
      InvokeOnCancel handler = cancelHandler;
      if ((mask & 2) != 0) {
         handler = source.cancelHandler;
      }

      Invoker onCancellation = source.onCancellation;
      Object idempotentResume = source.idempotentResume;
      Throwable cause = cancelCause;
      if ((mask & 16) != 0) {
         cause = source.cancelCause;
      }

      return new CompletedContinuation(result, handler, onCancellation, idempotentResume, cause);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CompletedContinuation)) {
         return false;
      } else {
         CompletedContinuation that = (CompletedContinuation)other;
         if (!Intrinsics.areEqual(this.result, that.result)) {
            return false;
         } else if (!Intrinsics.areEqual(this.cancelHandler, that.cancelHandler)) {
            return false;
         } else if (!Intrinsics.areEqual(this.onCancellation, that.onCancellation)) {
            return false;
         } else if (!Intrinsics.areEqual(this.idempotentResume, that.idempotentResume)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.cancelCause, that.cancelCause);
         }
      }
   }

   /**
    * Combines the field hashes with the usual 31 multiplier, and each null field contributes 0.
    * This matches the null-tolerant comparisons in equals, so equal instances hash alike.
    */
   @Override
   public final int hashCode() {
      Object value = this.result;
      int causeHash = 0;
      int resultHash;
      if (value == null) {
         resultHash = 0;
      } else {
         resultHash = value.hashCode();
      }

      value = this.cancelHandler;
      int handlerHash;
      if (value == null) {
         handlerHash = 0;
      } else {
         handlerHash = value.hashCode();
      }

      value = this.onCancellation;
      int onCancellationHash;
      if (value == null) {
         onCancellationHash = 0;
      } else {
         onCancellationHash = value.hashCode();
      }

      value = this.idempotentResume;
      int idempotentHash;
      if (value == null) {
         idempotentHash = 0;
      } else {
         idempotentHash = value.hashCode();
      }

      value = this.cancelCause;
      if (value != null) {
         causeHash = value.hashCode();
      }

      return (((resultHash * 31 + handlerHash) * 31 + onCancellationHash) * 31 + idempotentHash) * 31 + causeHash;
   }

   @Override
   public final String toString() {
      Object result = this.result;
      Throwable cause = this.cancelCause;
      StringBuilder builder = new StringBuilder("CompletedContinuation(result=");
      builder.append(result);
      builder.append(", cancelHandler=");
      builder.append(this.cancelHandler);
      builder.append(", onCancellation=");
      builder.append(this.onCancellation);
      builder.append(", idempotentResume=");
      builder.append(this.idempotentResume);
      builder.append(", cancelCause=");
      builder.append(cause);
      builder.append(")");
      return builder.toString();
   }

   public CompletedContinuation(Object result, InvokeOnCancel cancelHandler, Invoker onCancellation, Object idempotentResume, Throwable cancelCause) {
      this.result = result;
      this.cancelHandler = cancelHandler;
      this.onCancellation = onCancellation;
      this.idempotentResume = idempotentResume;
      this.cancelCause = cancelCause;
   }

   // Bit 2 of the mask drops the cancel handler, bit 16 drops the cancel cause
   public CompletedContinuation(Object result, InvokeOnCancel cancelHandler, CancellationException cancelCause, int mask) {
      // In this constructor a set bit yields null, whereas in copyWith the same bits keep the
      // source's values. onCancellation and idempotentResume are always null here.
      this(result, (mask & 2) != 0 ? null : cancelHandler, null, null, (mask & 16) != 0 ? null : cancelCause);
   }
}
