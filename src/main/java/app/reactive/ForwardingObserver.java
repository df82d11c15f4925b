/*
 * Observer whose behaviour depends on kind. Kind 0 relays values to the downstream held in value;
 * on completion it subscribes that downstream to the owner's count and adds the subscription to
 * the owner's composite. Other kinds relay values to the owner's source and, on completion,
 * release the container held in value from the owning ShareOperator.
 */
package app.reactive;

public final class ForwardingObserver implements TaskFunction {
    public final Object owner;
    public final Object value;

    public final int kind;

    /**
     * owner is declared as a TaskCallback, but every use casts it to ShareOperator.
     */
    public ForwardingObserver(int kind, TaskCallback owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void onNext(Object value) {
        switch (this.kind) {
            case 0 -> {
                ((TaskFunction) this.value).onNext(value);
            }
            default -> {
                ((TaskFunction) ((ShareOperator) this.owner).source).onNext(value);
            }
        }
    }

    @Override
    public final void onComplete() {
        int i = this.kind;
        Object value = this.value;
        Object owner = this.owner;
        switch (i) {
            case 0 -> ((ShareOperator) owner).composite.add(
                    ((Lazy) ((ShareOperator) owner).count).subscribe((TaskFunction) value)
            );
            default -> {
                ((ShareOperator) owner).release((DisposableContainer) value);
            }
        }
    }
}
