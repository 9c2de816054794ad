/*
 * Loops one MediaPlayer as a started service. onStartCommand creates the player on the first start
 * and resumes it when it is paused, and onDestroy releases it, so a start after a stop builds a
 * fresh player.
 */
package com.selredor.rapstar.Classes;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.selredor.rapstar.R;

/**
 * Loops the game's music while started. Starting it again while it plays keeps it playing.
 */
public class BackgroundMusicService extends Service {

    private MediaPlayer player;

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound and runs only through startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (player == null) {
            player = MediaPlayer.create(this, R.raw.background_music);
            player.setLooping(true);
        }
        if (!player.isPlaying()) {
            player.start();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
