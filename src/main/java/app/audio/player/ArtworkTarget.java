/*
 * Receives the result of an image load for the playback service. On success the loaded bitmap
 * becomes the service's artwork, and the service then refreshes its media metadata and its
 * notification. On failure the artwork is cleared, and a cleared load changes nothing.
 */
package app.audio.player;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.imaging.ImageTarget;

import ch.nzz.vamp.audio.PlaybackService;

/**
 * Image load target that hands the loaded artwork to the playback service.
 */
public final class ArtworkTarget extends ImageTarget {
    public final PlaybackService service;

    public ArtworkTarget(PlaybackService playbackService) {
        this.service = playbackService;
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        this.service.artwork = null;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Object obj) {
        // The cast assumes the loader delivers a Bitmap; any other resource type throws
        // ClassCastException.
        Bitmap bitmap = (Bitmap) obj;
        PlaybackService service = this.service;
        // The artwork is assigned before updateMetadata and showNotification are called.
        service.artwork = bitmap;
        service.updateMetadata();
        service.showNotification();
    }
}
