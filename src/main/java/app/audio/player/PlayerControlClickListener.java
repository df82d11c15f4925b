/*
 * Click handler for the full-size audio player fragment, with an action code given at construction
 * that picks the behaviour. Most codes build an intent for PlaybackService whose action string
 * names a command, add any step value as an extra, and deliver it with startService. Codes 1 and 2
 * instead dismiss the fragment's hint. The view model's context is read afresh on each click, and
 * when it is null the command is skipped without any feedback.
 */
package app.audio.player;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ch.nzz.vamp.audio.PlaybackService;

public final class PlayerControlClickListener implements View.OnClickListener {
    public final AudioPlayerBigFragment fragment;
    public final int action;

    public PlayerControlClickListener(AudioPlayerBigFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        AudioPlayerBigFragment fragment = this.fragment;
        switch (action) {
            // Code 0 sends speedBy with a speedStep of -0.1f, the mirror of the default branch's
            // +0.1f. Both steps are float extras of equal size and opposite sign.
            case 0:
                int x = AudioPlayerBigFragment.INITIAL_INDEX;
                Context context = fragment.getViewModel().context;
                if (context != null) {
                    Intent intent = new Intent(context, PlaybackService.class);
                    intent.setAction("speedBy");
                    intent.putExtra("speedStep", -0.1f);
                    context.startService(intent);
                    return;
                }
                return;
            case 1:
                int x2 = AudioPlayerBigFragment.INITIAL_INDEX;
                fragment.dismissHint();
                return;
            // Codes 1 and 2 behave the same: both only dismiss the hint.
            case 2:
                int x3 = AudioPlayerBigFragment.INITIAL_INDEX;
                fragment.dismissHint();
                return;
            // Codes 3 and 4 send play and pause, and codes 5 and 8 send skipForward and skipBack;
            // none of these four intents carries extras.
            case 3:
                int x4 = AudioPlayerBigFragment.INITIAL_INDEX;
                Context context2 = fragment.getViewModel().context;
                if (context2 != null) {
                    Intent intent2 = new Intent(context2, PlaybackService.class);
                    intent2.setAction("play");
                    context2.startService(intent2);
                    return;
                }
                return;
            case 4:
                int x5 = AudioPlayerBigFragment.INITIAL_INDEX;
                Context context3 = fragment.getViewModel().context;
                if (context3 != null) {
                    Intent intent3 = new Intent(context3, PlaybackService.class);
                    intent3.setAction("pause");
                    context3.startService(intent3);
                    return;
                }
                return;
            case 5:
                int x6 = AudioPlayerBigFragment.INITIAL_INDEX;
                Context context4 = fragment.getViewModel().context;
                if (context4 != null) {
                    Intent intent4 = new Intent(context4, PlaybackService.class);
                    intent4.setAction("skipForward");
                    context4.startService(intent4);
                    return;
                }
                return;
            // Codes 6 and 7 share the seekBy action and differ only in the sign of the int extra
            // seekPosition: 15000 for code 6 and -15000 for code 7.
            case 6:
                int x7 = AudioPlayerBigFragment.INITIAL_INDEX;
                Context context5 = fragment.getViewModel().context;
                if (context5 != null) {
                    Intent intent5 = new Intent(context5, PlaybackService.class);
                    intent5.setAction("seekBy");
                    intent5.putExtra("seekPosition", 15000);
                    context5.startService(intent5);
                    return;
                }
                return;
            case 7:
                int x8 = AudioPlayerBigFragment.INITIAL_INDEX;
                Context context6 = fragment.getViewModel().context;
                if (context6 != null) {
                    Intent intent6 = new Intent(context6, PlaybackService.class);
                    intent6.setAction("seekBy");
                    intent6.putExtra("seekPosition", -15000);
                    context6.startService(intent6);
                    return;
                }
                return;
            case 8:
                int x9 = AudioPlayerBigFragment.INITIAL_INDEX;
                Context context7 = fragment.getViewModel().context;
                if (context7 != null) {
                    Intent intent7 = new Intent(context7, PlaybackService.class);
                    intent7.setAction("skipBack");
                    context7.startService(intent7);
                    return;
                }
                return;
            // Every code not listed above lands here, not only 9, and sends speedBy with a
            // speedStep of +0.1f.
            default:
                int x10 = AudioPlayerBigFragment.INITIAL_INDEX;
                Context context8 = fragment.getViewModel().context;
                if (context8 != null) {
                    Intent intent8 = new Intent(context8, PlaybackService.class);
                    intent8.setAction("speedBy");
                    intent8.putExtra("speedStep", 0.1f);
                    context8.startService(intent8);
                    return;
                }
                return;
        }
    }
}
