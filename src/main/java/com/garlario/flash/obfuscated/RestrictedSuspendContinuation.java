/*
 * Base continuation for coroutines with restricted suspension; its context is always the empty
 * context.
 */
package com.garlario.flash.obfuscated;

public abstract class RestrictedSuspendContinuation extends ContinuationBaseImpl {
   public RestrictedSuspendContinuation(Continuation completion) {
      super(completion);
      // A completion carrying any other context is rejected at construction, while a null
      // completion is accepted.
      if (completion != null && completion.getContext() != EmptyContext.instance) {
         throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
      }
   }

   @Override
   public CoroutineContext getContext() {
      return EmptyContext.instance;
   }
}
