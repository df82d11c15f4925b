/*
 * Adapts a mapper so that each input produces a Lazy; apply delegates to transform for every kind.
 * For example, a kind 1 wrapper around a mapper that doubles numbers turns input 3 into just(6),
 * while a kind 0 wrapper requires the mapper itself to return a Lazy.
 */
package app.reactive;

public final class MaybeWrapper implements TaskCallback {
    public final TaskCallback mapper;

    public final int kind;

    @Override
    public final Object apply(Object input) {
        switch (this.kind) {
            case 0 -> {
                return this.transform(input);
            }
            default -> {
                return this.transform(input);
            }
        }
    }

    public MaybeWrapper(TaskCallback mapper, int kind) {
        this.kind = kind;
        this.mapper = mapper;
    }

    // Kind 0 returns the mapper's observable as is; other kinds wrap the mapped value.
    public final Lazy transform(Object input) {
        int kind = this.kind;
        TaskCallback callback = this.mapper;
        switch (kind) {
            case 0 -> {
                return (Lazy) callback.apply(input);
            }
            default -> {
                return Lazy.just(callback.apply(input));
            }
        }
    }
}
