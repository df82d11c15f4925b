/*
 * Declares the services an implementer supplies: analytics access, an online check, the main
 * activity, starting and stopping track playback, the current URL, opening a URL and a check on
 * whether navigation to a requested URL is allowed.
 */
package app.webview;

import ch.nzz.vamp.MainActivity;
import ch.nzz.vamp.audio.model.Track;

import app.snackbar.ActivityHost;

public interface ArticleHost {

    ActivityHost getAnalytics();

    boolean isOnline();

    MainActivity getMainActivity();

    void playTrack(String httpUrl, Track track, String articleUrl, String articleTitle, String previewImageUrl,
            String episodeRemoteUrl);

    void stopPlayback();

    String getCurrentUrl();

    void openUrl(String url);

    boolean canNavigate(String location, String requestedUrl);
}
