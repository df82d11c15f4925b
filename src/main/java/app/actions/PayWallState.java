/*
 * A BaseNavAction that carries one PayWall, set once at construction.
 */
package app.actions;

import ch.nzz.vamp.data.model.PayWall;

public final class PayWallState extends BaseNavAction {

    public final PayWall payWall;

    public PayWallState(PayWall payWall) {
        this.payWall = payWall;
    }
}
