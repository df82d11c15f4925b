/*
 * View binding for the big audio player. It holds one final reference per view of the layout, each
 * set once by the constructor, and getRoot returns the layout's root. Callers reach the controls
 * through these fields instead of looking the views up, and the constructor takes them in field
 * order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.nzz.vamp.views.customfont.FontTextView;

/**
 * The views of the big audio player (fragment_audio_player_big): its controls, the playlist gallery,
 * the progress bar and its texts; background is optional in the layout and may be null.
 */
public final class AudioPlayerBigViews implements ViewBinding {
    /**
     * The layout's root; getRoot returns it.
     */
    public final ConstraintLayout rootView;
    public final View extendedPlayer;
    public final ImageButton back15Button;
    public final ImageButton downsizeButton;
    /**
     * gallery is a RecyclerView, so it needs an adapter and a layout manager before it shows the
     * playlist.
     */
    public final RecyclerView gallery;
    public final ProgressBar loadingIndicator;
    public final ImageButton nextButton;
    public final ImageButton next15Button;
    public final ImageButton pauseButton;
    public final ImageButton playButton;
    public final ImageButton prevButton;
    /**
     * progressBar is the SeekBar the user drags; loadingIndicator above is a separate ProgressBar.
     */
    public final SeekBar progressBar;
    public final FontTextView speedText;
    public final ImageButton speedMinusButton;
    public final ImageButton speedPlusButton;
    public final FontTextView titleText;
    public final FontTextView elapsedText;
    public final FontTextView remainingText;
    public final View playerSurface;
    /**
     * Check background for null before using it.
     */
    public final View background;

    /**
     * The arguments come in the same order as the fields; swapping two views of the same type
     * still compiles but binds the wrong view.
     */
    public AudioPlayerBigViews(ConstraintLayout rootView, View extendedPlayer, ImageButton back15Button,
            ImageButton downsizeButton, RecyclerView gallery, ProgressBar loadingIndicator, ImageButton nextButton,
            ImageButton next15Button, ImageButton pauseButton, ImageButton playButton, ImageButton prevButton,
            SeekBar progressBar, FontTextView speedText, ImageButton speedMinusButton, ImageButton speedPlusButton,
            FontTextView titleText, FontTextView elapsedText, FontTextView remainingText, View playerSurface,
            View background) {
        this.rootView = rootView;
        this.extendedPlayer = extendedPlayer;
        this.back15Button = back15Button;
        this.downsizeButton = downsizeButton;
        this.gallery = gallery;
        this.loadingIndicator = loadingIndicator;
        this.nextButton = nextButton;
        this.next15Button = next15Button;
        this.pauseButton = pauseButton;
        this.playButton = playButton;
        this.prevButton = prevButton;
        this.progressBar = progressBar;
        this.speedText = speedText;
        this.speedMinusButton = speedMinusButton;
        this.speedPlusButton = speedPlusButton;
        this.titleText = titleText;
        this.elapsedText = elapsedText;
        this.remainingText = remainingText;
        this.playerSurface = playerSurface;
        this.background = background;
    }

    /**
     * Returns the ConstraintLayout root the binding was built with.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
