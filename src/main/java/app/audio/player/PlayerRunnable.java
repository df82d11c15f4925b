/*
 * Deferred task for the full-size audio player fragment. Code 0 asks the home view model to
 * refresh its data, and every other code redraws the player UI from the view model's playback
 * service.
 */
package app.audio.player;

import app.actions.HomeViewModel;

public final class PlayerRunnable implements Runnable {
    public final AudioPlayerBigFragment fragment;
    public final int action;

    public PlayerRunnable(AudioPlayerBigFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int action = this.action;
        AudioPlayerBigFragment fragment = this.fragment;
        switch (action) {
            case 0:
                int x = AudioPlayerBigFragment.INITIAL_INDEX;
                ((HomeViewModel) fragment.eventSource.getValue()).refreshData(true, null);

                return;
            default:
                int x5 = AudioPlayerBigFragment.INITIAL_INDEX;
                // The playback service is read when the task runs rather than when it is created,
                // so the redraw uses whichever service the view model holds at that moment.
                fragment.updatePlayerUi(fragment.getViewModel().playbackService, true);
                return;
        }
    }
}
