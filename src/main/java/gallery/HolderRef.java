/*
 * Holds an ImageViewHolder so ZoomGestureListener can reach it.
 */
package gallery;

public final class HolderRef {
    public final ImageViewHolder holder;

    public HolderRef(ImageViewHolder imageViewHolder) {
        this.holder = imageViewHolder;
    }
}
