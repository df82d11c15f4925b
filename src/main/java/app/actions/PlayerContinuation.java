/*
 * Saves the locals and the resume point of a suspended refreshUserSession call, so the coroutine
 * can pick up where it stopped.
 */
package app.actions;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state for HomeViewModel.refreshUserSession.
public final class PlayerContinuation extends ContinuationImpl {
   public Object viewModel;
   public kotlinx.coroutines.Job state;
   public boolean refreshFirst;
   public Object result;
   public int label;
   public final HomeViewModel viewModelRef;

   public PlayerContinuation(HomeViewModel viewModelRef, Continuation completion) {
      super(completion);
      this.viewModelRef = viewModelRef;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flags the call as a resumption rather than a fresh invocation.
      this.label |= Integer.MIN_VALUE;
      // Re-enters refreshUserSession with this object, so the saved fields and label decide where
      // execution continues.
      return this.viewModelRef.refreshUserSession(false, this);
   }
}
