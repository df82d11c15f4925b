/*
 * A UiEvent carrying one URL string, fixed at construction.
 */
package app.actions;

public final class UrlEvent extends UiEvent {
    public final String url;

    public UrlEvent(String url) {
        this.url = url;
    }
}
