/*
 * Continuation for the suspending InAppReviewManager.prepareReviewInfo. On resumption,
 * invokeSuspend stores the delivered value in result, marks state, and re-enters prepareReviewInfo
 * with this same object.
 */
package app.rating;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrimaryContinuation extends ContinuationImpl {
  public InAppReviewManager owner;
  public int state;
  public Object result;
  public final InAppReviewManager outer;

  public PrimaryContinuation(InAppReviewManager outer, Continuation continuation) {
    super(continuation);
    this.outer = outer;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Flags the call as a resumption.
    this.state |= 0x80000000;
    return this.outer.prepareReviewInfo(this);
  }
}
