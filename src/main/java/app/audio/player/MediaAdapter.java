/*
 * Binds one of two lists to a RecyclerView, with the mode fixed by the constructor used. One mode
 * is a playlist of tracks whose images load through Glide, with an overlay on every track except
 * the playing one. The other is gallery images shown in zoomable TouchImageViews with an image
 * transformation and a touch listener. The mode decides which layout is inflated, which holder is
 * built and how items are counted and bound, and playedItem means the playing track in one mode
 * and the gallery callback in the other.
 */
package app.audio.player;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ListItemBinding;
import app.ui.binding.ScreenContainerBinding;

import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.audio.model.Track;
import ch.nzz.vamp.data.model.GalleryImage;

import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.ortiz.touchview.TouchImageView;

import gallery.GalleryCallback;
import gallery.GalleryTouchListener;
import gallery.ImageViewHolder;

import imaging.ImageTransformation;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;


public final class MediaAdapter extends RecyclerView.Adapter {
    public List items;

    // 0: playlist of tracks, 1: gallery images
    public final int viewType;

    // the playing track in the playlist, the gallery callback otherwise
    public Object playedItem;

    /**
     * Gallery mode: images must be non-null, since the gallery count reads its size without a
     * check.
     */
    public MediaAdapter(GalleryCallback callback, List images) {
        super();
        this.viewType = 1;
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.playedItem = callback;
        this.items = images;
    }

    /**
     * Playlist mode starts with no items and no playing track; callers set the public fields
     * later, and a null list counts as zero items.
     */
    public MediaAdapter() {
        super();
        this.viewType = 0;
        this.items = null;
        this.playedItem = null;
    }

    @Override
    public final int getItemCount() {
        // Branches on the adapter's mode rather than on any per-position view type.
        switch (viewType) {
            case 0:
                {
                    List items = this.items;
                    if (items != null) {
                        return items.size();
                    }
                    return 0;
                }
            default:
                return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0:
                {
                    ItemViewHolder itemHolder = (ItemViewHolder) holder;
                    Intrinsics.checkNotNullParameter(itemHolder, "holder");
                    List items = this.items;
                    // Binding does nothing while the list is null.
                    if (items != null) {
                        ImageView image = itemHolder.image;
                        RequestManager requestManager = Glide.with(image);
                        String imageUrl = ((Track) items.get(position)).getImageUrl();
                        requestManager.getClass();
                        requestManager.as(Drawable.class).load(imageUrl).into(image);
                        // 0 and 8 are View.VISIBLE and View.GONE: the overlay shows on tracks that
                        // differ from the playing one and is hidden on the playing track; areEqual
                        // accepts null, so with no playing track every overlay shows.
                        itemHolder.overlay.setVisibility(!Intrinsics.areEqual((Track) this.playedItem, items.get(position)) ? 0 : 8);
                    }
                    return;
                }
            default:
                {
                    ImageViewHolder imageHolder = (ImageViewHolder) holder;
                    Intrinsics.checkNotNullParameter(imageHolder, "holder");
                    // Items are cast to GalleryImage, so in this mode the list must hold only
                    // gallery images.
                    GalleryImage image = (GalleryImage) items.get(position);
                    Intrinsics.checkNotNullParameter(image, "galleryImage");
                    TouchImageView imageView = imageHolder.imageView;
                    RequestManager requestManager = Glide.with(imageView);
                    String url = image.getUrl();
                    requestManager.getClass();
                    RequestBuilder<Drawable> request = requestManager.as(Drawable.class).load(url);
                    Context context = imageView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    request.transform(new ImageTransformation(context)).into(imageView);
                    // A new touch listener is set on every bind, replacing the one left from the
                    // holder's previous position.
                    imageView.setOnTouchListener(new GalleryTouchListener(0, imageHolder, imageView));
                    return;
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // The type argument is ignored; the layout follows the adapter's mode.
        switch (viewType) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(parent, "parent");
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playlist, parent, false);
                    // missingId follows the lookup in progress, so the exception names the first
                    // required view not found: the image, then the overlay.
                    int missingId = net.consentmanager.sdk.R.id.image;
                    ImageView image = (ImageView) ViewBindings.findChildViewById(view, net.consentmanager.sdk.R.id.image);
                    if (image != null) {
                        missingId = R.id.overlay;
                        View overlay = ViewBindings.findChildViewById(view, R.id.overlay);
                        if (overlay != null) {
                            ConstraintLayout layout = (ConstraintLayout) view;
                            ScreenContainerBinding binding = new ScreenContainerBinding(layout, image, overlay, 6);
                            return new ItemViewHolder(binding);
                        }
                    }
                    throw new NullPointerException(
                            "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(parent, "parent");
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    // The gallery callback kept in playedItem is passed to every new holder.
                    GalleryCallback callback = (GalleryCallback) this.playedItem;
                    View view = inflater.inflate(R.layout.gallery_image, parent, false);
                    TouchImageView imageView = (TouchImageView) ViewBindings.findChildViewById(view, R.id.gallery_image_view);
                    if (imageView == null) {
                        throw new NullPointerException("Missing required view with ID: "
                                .concat(view.getResources().getResourceName(R.id.gallery_image_view)));
                    }
                    FrameLayout layout = (FrameLayout) view;
                    ListItemBinding binding = new ListItemBinding(2, imageView, layout);
                    return new ImageViewHolder(callback, parent, binding);
                }
        }
    }
}
