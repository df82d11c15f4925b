/*
 * Builds three static int tables, each indexed by an enum constant's ordinal, that turn a constant
 * into a small case number counting from 1. They are filled once, when the class is first loaded,
 * and are only read after that.
 */
package app.image;

import android.widget.ImageView;

import coil.decode.DataSource;
import coil.size.Scale;

// Ordinal lookup tables for switches over DataSource, ImageView.ScaleType and Scale.
public abstract class DataSourceMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        // Each array is sized from values(), so every ordinal is a valid index, and any constant
        // not assigned below reads 0. For example, MEMORY_CACHE reads 1 and NETWORK reads 4.
        int[] dataSourceMapping = new int[DataSource.values().length];
        dataSourceMapping[DataSource.MEMORY_CACHE.ordinal()] = 1;
        dataSourceMapping[DataSource.MEMORY.ordinal()] = 2;
        dataSourceMapping[DataSource.DISK.ordinal()] = 3;
        dataSourceMapping[DataSource.NETWORK.ordinal()] = 4;
        $EnumSwitchMapping$0 = dataSourceMapping;
        int[] scaleTypeMapping = new int[ImageView.ScaleType.values().length];
        scaleTypeMapping[ImageView.ScaleType.FIT_START.ordinal()] = 1;
        scaleTypeMapping[ImageView.ScaleType.FIT_CENTER.ordinal()] = 2;
        scaleTypeMapping[ImageView.ScaleType.FIT_END.ordinal()] = 3;
        scaleTypeMapping[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 4;
        $EnumSwitchMapping$1 = scaleTypeMapping;
        int[] scaleMapping = new int[Scale.values().length];
        scaleMapping[Scale.FILL.ordinal()] = 1;
        scaleMapping[Scale.FIT.ordinal()] = 2;
        $EnumSwitchMapping$2 = scaleMapping;
    }
}
