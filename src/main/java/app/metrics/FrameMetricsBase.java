/*
 * Holds one immutable int set at construction; subclasses pass their kind upward.
 */
package app.metrics;

/**
 * Base of the frame metrics collectors; kind tells which collector it is.
 */
public class FrameMetricsBase {
    public final int kind;

    public FrameMetricsBase(int kind) {
        this.kind = kind;
    }
}
