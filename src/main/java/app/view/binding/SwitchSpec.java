/*
 * Holds two int colours fixed at construction, with onColor first in the constructor's argument
 * order.
 */
package app.view.binding;

/**
 * The switch style of an in-app layout: the track colours when on and off.
 */
public final class SwitchSpec {
    public final int onColor;
    public final int offColor;

    public SwitchSpec(int onColor, int offColor) {
        this.onColor = onColor;
        this.offColor = offColor;
    }
}
