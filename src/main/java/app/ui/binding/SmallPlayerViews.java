/*
 * Holds the small player's root and child views, all handed in by the caller and kept as public
 * final fields, with getRoot returning rootView. Nothing is looked up or checked here, so each
 * field is exactly what the constructor received, null included.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ch.nzz.vamp.views.customfont.FontTextView;

/**
 * Views of the small audio player (fragment_audio_player_small).
 */
public final class SmallPlayerViews implements ViewBinding {
    public final FrameLayout rootView;
    public final CardView card;
    public final ImageButton close;
    public final ProgressBar loading;
    public final ImageButton pause;
    public final ImageButton play;
    public final FontTextView time;
    public final FontTextView title;

    /**
     * Arguments are taken in field order, and play and pause are kept as two separate buttons.
     */
    public SmallPlayerViews(FrameLayout rootView, CardView card, ImageButton close, ProgressBar loading,
            ImageButton pause, ImageButton play, FontTextView time, FontTextView title) {
        this.rootView = rootView;
        this.card = card;
        this.close = close;
        this.loading = loading;
        this.pause = pause;
        this.play = play;
        this.time = time;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
