/*
 * Starts the wrapped VideoView as soon as its media is prepared, whatever value kind holds, so
 * playback begins without a separate start call.
 */
package app.listener;

import android.media.MediaPlayer;
import android.widget.VideoView;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final int kind;

    public final VideoView videoView;

    public VideoPreparedListener(VideoView videoView, int kind) {
        this.kind = kind;
        this.videoView = videoView;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (kind) {
            case 0:
                videoView.start();
                break;
            default:
                videoView.start();
        }
    }
}
