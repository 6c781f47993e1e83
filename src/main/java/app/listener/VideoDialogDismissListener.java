/*
 * Stops the wrapped VideoView's playback and then dismisses the dialog when clicked, whatever
 * value kind holds, so the video has ended before the dialog closes.
 */
package app.listener;

import android.app.Dialog;
import android.view.View;
import android.widget.VideoView;

public final class VideoDialogDismissListener implements View.OnClickListener {

    public final int kind;

    public final VideoView videoView;

    public final Dialog dialog;

    public VideoDialogDismissListener(VideoView videoView, Dialog dialog, int kind) {
        this.kind = kind;
        this.videoView = videoView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                videoView.stopPlayback();
                dialog.dismiss();
                break;
            default:
                videoView.stopPlayback();
                dialog.dismiss();
        }
    }
}
