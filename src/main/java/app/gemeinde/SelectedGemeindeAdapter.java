/*
 * RecyclerView adapter for the selected municipalities. Each row shows a name and a crest image
 * loaded with Glide. The owner sets items directly, and rows bind name and image by position.
 * onCreateViewHolder builds the binding by hand and attaches a click dispatcher that gets this
 * adapter and the holder.
 */
package app.gemeinde;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.data.model.Municipalities;

import com.google.android.material.imageview.ShapeableImageView;

import textsearch.StringUtilsKt;

import java.util.List;

import app.actions.ClickDispatcher;
import app.ui.binding.ScreenContainerBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SelectedGemeindeAdapter extends RecyclerView.Adapter {
    public final FragmentHolder host;
    /**
     * A null list renders zero rows; assigning this field does not refresh the view.
     */
    public List items;

    public SelectedGemeindeAdapter(FragmentHolder holder) {
        this.host = holder;
    }

    @Override
    public int getItemCount() {
        List list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SelectedGemeindeViewHolder holder = (SelectedGemeindeViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        List list = this.items;
        if (list != null) {
            ((TextView) holder.binding.extra).setText(((Municipalities.GemeindeItem) list.get(position)).getName());
            Context context = holder.itemView.getContext();
            // Fails before any image load when the row has no context.
            if (context == null) {
                throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            }
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(context);
            String slug = ((Municipalities.GemeindeItem) list.get(position)).getSlug();
            String url;
            // The image path comes from the slug with "gemeinde" replaced by "wappen", plus a
            // fixed 64 by 64 crop query.
            if (slug != null) {
                url = "https://img.publisher.example" + StringUtilsKt.replace(slug, "gemeinde", "wappen")
                        + ".jpg?width=64&height=64&fit=crop&quality=75&auto=webp";
            } else {
                url = "";
            }
            // Glide binds the request to the view, so a recycled row replaces its earlier load
            // instead of showing a stale image.
            requestManager.as(Drawable.class).load(url).into((ShapeableImageView) holder.binding.contentView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater ctx = LayoutInflater.from(viewGroup.getContext());
        View view = ctx.inflate(R.layout.item_gemeinde_selected, viewGroup, false);
        // missingId records which lookup is running, so the error below names the first child that
        // is absent.
        int missingId = R.id.gemeinde_icon;
        ShapeableImageView icon = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.gemeinde_icon);
        if (icon != null) {
            missingId = com.comscore.R.id.title;
            TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, com.comscore.R.id.title);
            if (title != null) {
                RecyclerView.ViewHolder viewHolder = new SelectedGemeindeViewHolder(new ScreenContainerBinding((ConstraintLayout) view, icon, title, 5));
                viewHolder.itemView.setOnClickListener(new ClickDispatcher(2, this, viewHolder));
                return viewHolder;
            }
        }
        // Reached only when a required child is absent; it fails fast with that child's resource
        // name.
        String string = view.getResources().getResourceName(missingId);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(string));
        throw nullPointerException;
    }
}
