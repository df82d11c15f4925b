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

import com.bumptech.glide.b_2;
import com.bumptech.glide.d_2;
import com.bumptech.glide.i_2;
import com.bumptech.glide.j_2;
import com.ortiz.touchview.TouchImageView;

import gallery.GalleryCallback;
import gallery.GalleryTouchListener;
import gallery.ImageViewHolder;

import imaging.ImageTransformation;

import java.util.List;

import r6.a_2;

import va.h_2;

/**
 * Serves one of two lists, fixed by the constructor: playlist tracks (viewType 0) or gallery
 * images (viewType 1). All three overrides switch on this field and never on the view type
 * RecyclerView passes in.
 */
public final class MediaAdapter extends RecyclerView.Adapter {
    public List items;

    // 0: playlist of tracks, 1: gallery images
    public final int viewType;

    // the playing track in the playlist, the gallery callback otherwise
    public Object playedItem;

    /**
     * Gallery mode keeps the callback in playedItem, and onCreateViewHolder casts it back. images
     * must not be null, because gallery counting and binding read items without a null check.
     */
    public MediaAdapter(GalleryCallback callback, List images) {
        super();
        this.viewType = 1;
        h_2.o(callback, "callback");
        this.playedItem = callback;
        this.items = images;
    }

    /**
     * Playlist mode starts with no items and nothing playing, and counts as empty until items is
     * assigned.
     */
    public MediaAdapter() {
        super();
        this.viewType = 0;
        this.items = null;
        this.playedItem = null;
    }

    @Override
    public final int getItemCount() {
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
                // Gallery mode assumes items is non-null here.
                return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0:
                {
                    ItemViewHolder itemHolder = (ItemViewHolder) holder;
                    h_2.o(itemHolder, "holder");
                    List items = this.items;
                    if (items != null) {
                        ImageView image = itemHolder.image;
                        j_2 requestManager = b_2.d(image);
                        String imageUrl = ((Track) items.get(position)).getImageUrl();
                        requestManager.getClass();
                        new i_2(requestManager.a, requestManager, Drawable.class, requestManager.b).y(imageUrl).w(image);
                        // 0 is View.VISIBLE and 8 is View.GONE. The overlay is hidden only on the
                        // row where the check of playedItem against this track succeeds.
                        // playedItem must be a Track or null in this mode.
                        itemHolder.overlay.setVisibility(!h_2.e((Track) this.playedItem, items.get(position)) ? 0 : 8);
                    }
                    return;
                }
            default:
                {
                    ImageViewHolder imageHolder = (ImageViewHolder) holder;
                    h_2.o(imageHolder, "holder");
                    GalleryImage image = (GalleryImage) items.get(position);
                    h_2.o(image, "galleryImage");
                    TouchImageView imageView = imageHolder.imageView;
                    j_2 requestManager = b_2.d(imageView);
                    String url = image.getUrl();
                    requestManager.getClass();
                    a_2 request = new i_2(requestManager.a, requestManager, Drawable.class, requestManager.b).y(url);
                    Context context = imageView.getContext();
                    h_2.n(context, "context");
                    ((i_2) request.i(new ImageTransformation(context))).w(imageView);
                    // Setting the listener on every bind replaces the one a recycled holder kept
                    // from its previous item.
                    imageView.setOnTouchListener(new GalleryTouchListener(0, imageHolder, imageView));
                    return;
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        switch (viewType) {
            case 0:
                {
                    h_2.o(parent, "parent");
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playlist, parent, false);
                    // missingId always holds the ID of the lookup that failed, so the exception
                    // names the right view.
                    int missingId = net.consentmanager.sdk.R.id.image;
                    ImageView image = (ImageView) d_2.u(view, net.consentmanager.sdk.R.id.image);
                    if (image != null) {
                        missingId = R.id.overlay;
                        View overlay = d_2.u(view, R.id.overlay);
                        if (overlay != null) {
                            ConstraintLayout layout = (ConstraintLayout) view;
                            ListItemBinding binding = new ListItemBinding(layout, image, overlay, 6);
                            return new ItemViewHolder(binding);
                        }
                    }
                    throw new NullPointerException(
                            "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
            default:
                {
                    h_2.o(parent, "parent");
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    // This cast holds only in gallery mode, where playedItem is the callback.
                    GalleryCallback callback = (GalleryCallback) this.playedItem;
                    View view = inflater.inflate(R.layout.gallery_image, parent, false);
                    TouchImageView imageView = (TouchImageView) d_2.u(view, R.id.gallery_image_view);
                    if (imageView == null) {
                        throw new NullPointerException("Missing required view with ID: "
                                .concat(view.getResources().getResourceName(R.id.gallery_image_view)));
                    }
                    FrameLayout layout = (FrameLayout) view;
                    ScreenContainerBinding binding = new ScreenContainerBinding(2, imageView, layout);
                    return new ImageViewHolder(callback, parent, binding);
                }
        }
    }
}
