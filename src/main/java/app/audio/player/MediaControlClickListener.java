/*
 * Click handler for the small media player fragment, with an action code fixed at construction
 * that selects what a click does. Codes 0, 1 and 2 send a play, pause or stop command to
 * PlaybackService by starting it with an intent whose action string names the command. Any other
 * code hides the player card and posts an ErrorResource wrapping SimpleEvent.first to the home
 * view model's event queue.
 */
package app.audio.player;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.actions.HomeViewModel;
import app.actions.SimpleEvent;
import app.events.ErrorResource;
import app.ui.binding.SmallPlayerViews;

import ch.nzz.vamp.audio.MediaPlayerSmallFragment;
import ch.nzz.vamp.audio.PlaybackService;

public final class MediaControlClickListener implements View.OnClickListener {
    public final int action;
    public final MediaPlayerSmallFragment fragment;

    public MediaControlClickListener(MediaPlayerSmallFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        MediaPlayerSmallFragment fragment = this.fragment;
        switch (action) {
            case 0:
                int i_initialValue = MediaPlayerSmallFragment.initialValue;
                // startService hands the intent to the service, starting the service first if it
                // is not running. When the controller has no context, the click does nothing.
                Context contextA = fragment.getController().context;
                if (contextA != null) {
                    Intent intent = new Intent(contextA, PlaybackService.class);
                    intent.setAction("play");
                    contextA.startService(intent);
                }
                return;
            case 1:
                int i_initialValue2 = MediaPlayerSmallFragment.initialValue;
                Context contextA2 = fragment.getController().context;
                if (contextA2 != null) {
                    Intent intent2 = new Intent(contextA2, PlaybackService.class);
                    intent2.setAction("pause");
                    contextA2.startService(intent2);
                }
                return;
            case 2:
                int i_initialValue3 = MediaPlayerSmallFragment.initialValue;
                Context contextA3 = fragment.getController().context;
                if (contextA3 != null) {
                    Intent intent3 = new Intent(contextA3, PlaybackService.class);
                    intent3.setAction("stop");
                    contextA3.startService(intent3);
                }
                return;
            default:
                int i_initialValue4 = MediaPlayerSmallFragment.initialValue;
                // The binding may be null, so the card is looked up defensively. When there is no
                // card, hiding is skipped, but the event below is still posted.
                SmallPlayerViews smallPlayerViews = fragment.binding;
                View view2 = null;
                if (smallPlayerViews != null) {
                    view2 = smallPlayerViews.card;
                }
                if (view2 != null) {
                    // INVISIBLE hides the card but keeps its layout space, unlike GONE.
                    view2.setVisibility(View.INVISIBLE);
                }
                HomeViewModel homeViewModel = (HomeViewModel) fragment.playbackViewModel.getValue();
                homeViewModel.getEventQueue().postValue(new ErrorResource(SimpleEvent.first));
        }
    }
}
