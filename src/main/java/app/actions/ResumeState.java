/*
 * Continuation frame for HomeViewModel.loadNavigationTree: when the awaited work completes,
 * invokeSuspend stores its result, flags state as resuming and calls loadNavigationTree again with
 * this same frame so it continues.
 */
package app.actions;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeState extends ContinuationImpl {


  public HomeViewModel previous;
  public final HomeViewModel owner;
  public Object result;
  public int state;

  public ResumeState(final HomeViewModel owner, final Continuation continuation) {
    super(continuation);
    this.owner = owner;
  }
  
  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    // sign bit tells the suspend function it is being resumed
    this.state |= Integer.MIN_VALUE;
    return this.owner.loadNavigationTree(this);
  }
}
