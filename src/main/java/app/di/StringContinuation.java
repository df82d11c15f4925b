package app.di;

import ij.e_2;
import kj.d_2;

/**
 * Suspension state for toggleBookmark, keeping the key across suspension.
 */
public final class StringContinuation extends d_2 {
    public ToggleBookmarkUseCase owner;
    public String key;
    public int label;
    public final ToggleBookmarkUseCase repository;
    public Object result;

    public StringContinuation(ToggleBookmarkUseCase repository, e_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells toggleBookmark to resume at the saved label.
        this.label |= Integer.MIN_VALUE;
        return this.repository.toggleBookmark(null, this);
    }
}
