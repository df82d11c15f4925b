package app.actions;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state for HomeViewModel.syncProfileProvider.
public final class ViewModelContinuation extends ContinuationImpl {
   public HomeViewModel viewModel;
   public Object result;
   public int label;
   public final HomeViewModel viewModelRef;

   /**
    * Keeps the view model whose syncProfileProvider resumes with this state.
    */
   public ViewModelContinuation(HomeViewModel viewModelRef, Continuation completion) {
      super(completion);
      this.viewModelRef = viewModelRef;
   }

   /**
    * Saves the resumed value, then sets the high label bit to mark resumption before re-entering
    * the migration.
    */
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flags the call as a resumption rather than a fresh invocation.
      this.label |= Integer.MIN_VALUE;
      return this.viewModelRef.syncProfileProvider(this);
   }
}
