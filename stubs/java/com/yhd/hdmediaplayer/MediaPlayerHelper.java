// Stand-in for the hdmediaplayer library's MediaPlayerHelper (com.yhd.hdmediaplayer). Working
// replacement, minimal: play(path) plays the audio file with android.media.MediaPlayer, stopping
// what it played before; a file that cannot be played is logged and skipped. Written from the
// project's callers.
package com.yhd.hdmediaplayer;

import android.media.MediaPlayer;
import android.util.Log;

public class MediaPlayerHelper {

    private static final String TAG = "MediaPlayerHelper";
    private static MediaPlayerHelper instance;

    private MediaPlayer player;

    private MediaPlayerHelper() {
    }

    public static synchronized MediaPlayerHelper getInstance() {
        if (instance == null) {
            instance = new MediaPlayerHelper();
        }
        return instance;
    }

    /** Plays the audio file at path from the start. */
    public void play(String path) {
        release();
        final MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (player == mp) {
                        release();
                    }
                }
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
            player = mediaPlayer;
        } catch (Exception e) {
            Log.w(TAG, "cannot play " + path, e);
            mediaPlayer.release();
        }
    }

    private void release() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not started
            }
            player.release();
            player = null;
        }
    }
}
