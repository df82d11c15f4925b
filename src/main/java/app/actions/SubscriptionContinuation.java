/*
 * Saves the view model, the error and the resume point of a suspended handleSessionExpired call
 * between suspensions.
 */
package app.actions;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state for HomeViewModel.handleSessionExpired.
public final class SubscriptionContinuation extends ContinuationImpl {
   public HomeViewModel viewModel;
   public Exception error;
   public Object result;
   public int label;
   public final HomeViewModel viewModelRef;

   public SubscriptionContinuation(HomeViewModel viewModelRef, Continuation completion) {
      super(completion);
      this.viewModelRef = viewModelRef;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flags the call as a resumption rather than a fresh invocation.
      this.label |= Integer.MIN_VALUE;
      // Re-enters handleSessionExpired with a null error and this object, whose saved fields and
      // label let it continue from its last suspension.
      return this.viewModelRef.handleSessionExpired((Exception)null, this);
   }
}
