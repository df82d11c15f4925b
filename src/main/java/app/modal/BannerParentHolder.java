/*
 * An item holder that pairs a container ViewGroup with an integer anchor and passes the long id up
 * to ItemHolder.
 */
package app.modal;

import android.view.ViewGroup;

import app.view.binding.ItemHolder;

public final class BannerParentHolder extends ItemHolder {
    public final ViewGroup container;
    public final int anchor;

    public BannerParentHolder(ViewGroup container, long id, int anchor) {
        super(id);
        this.anchor = anchor;
        this.container = container;
    }
}
