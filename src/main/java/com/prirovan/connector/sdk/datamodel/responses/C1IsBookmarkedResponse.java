/*
 * Carries one bookmarked flag, set only in the constructor and printed through ModelPrinter.
 */
package com.prirovan.connector.sdk.datamodel.responses;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * Whether a document is bookmarked.
 */
public class C1IsBookmarkedResponse {

    private boolean bookmarked;

    /**
     * There is no no-argument constructor, so every instance is made with an explicit flag value.
     */
    public C1IsBookmarkedResponse(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    public boolean isBookmarked() {
        return bookmarked;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
