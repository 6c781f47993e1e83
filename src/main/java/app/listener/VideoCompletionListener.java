/*
 * Restarts the wrapped VideoView every time its media finishes, which loops playback; the same
 * start call runs whatever value kind holds.
 */
package app.listener;

import android.media.MediaPlayer;
import android.widget.VideoView;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    public final int kind;

    public final VideoView videoView;

    public VideoCompletionListener(VideoView videoView, int kind) {
        this.kind = kind;
        this.videoView = videoView;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (kind) {
            case 0:
                videoView.start();
                break;
            default:
                videoView.start();
        }
    }
}
