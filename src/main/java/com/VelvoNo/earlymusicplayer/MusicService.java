/*
 * Runs station playback as a started foreground service whose commands arrive as intents: the
 * action picks the step, and a URL intent carries the stream address as its data. A URL command
 * posts the notification, drops any earlier player and prepares a new MediaPlayer asynchronously.
 * onPrepared then starts playback and messages Main.closeHandler, while setup failures and player
 * errors message Main.errorHandler. PLAY and PAUSE act on the static player, and STOP and
 * onDestroy release it and set it to null.
 */
package com.VelvoNo.earlymusicplayer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

/**
 * Plays the station stream that Main hands over with the URL action, and answers Main's PLAY,
 * PAUSE and STOP. Main reads mPlayer to know whether a player exists.
 */
public class MusicService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

	static final String ACTION_URL = "com.VelvoNo.earlymusicplayer.action.URL";
	static final String ACTION_PLAY = "com.VelvoNo.earlymusicplayer.action.PLAY";
	static final String ACTION_PAUSE = "com.VelvoNo.earlymusicplayer.action.PAUSE";
	static final String ACTION_STOP = "com.VelvoNo.earlymusicplayer.action.STOP";
	static final String CHANNEL_ID = "earlymusicplayer";
	static final int NOTIFICATION_ID = 1;

	/**
	 * Null whenever no player exists; only a URL command creates one, and releasePlayer clears it.
	 */
	public static MediaPlayer mPlayer;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String action = intent.getAction();

		if (ACTION_URL.equals(action)) {
			// Main started this with startForegroundService, so it goes foreground at once.
			startForeground(NOTIFICATION_ID, buildNotification(intent.getDataString()));
			// Releasing first means a second URL command replaces the playing stream instead of
			// leaving two players running.
			releasePlayer();
			mPlayer = new MediaPlayer();
			mPlayer.setOnPreparedListener(this);
			mPlayer.setOnErrorListener(this);
			try {
				mPlayer.setDataSource(this, intent.getData());
				// Returns at once; playback begins in onPrepared.
				mPlayer.prepareAsync();
			} catch (Exception e) {
				e.printStackTrace();
				// When setDataSource throws, mPlayer stays the unprepared player and the service
				// stays in the foreground.
				Main.errorHandler.sendEmptyMessage(0);
			}
		} else if (ACTION_PLAY.equals(action)) {
			if (mPlayer != null) mPlayer.start();
		} else if (ACTION_PAUSE.equals(action)) {
			if (mPlayer != null) mPlayer.pause();
		} else if (ACTION_STOP.equals(action)) {
			// Main sends STOP without checking for a player.
			if (mPlayer != null) mPlayer.stop();
			releasePlayer();
			stopForeground(true);
			stopSelf();
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		Main.closeHandler.sendEmptyMessage(0);
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Main.errorHandler.sendEmptyMessage(0);
		// Returning true marks the error as handled, so MediaPlayer does not go on to call an
		// OnCompletionListener.
		return true;
	}

	@Override
	public void onDestroy() {
		releasePlayer();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void releasePlayer() {
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
	}

	private Notification buildNotification(String station) {
		// Channels exist only from API 26; creating a channel whose id already exists leaves it in
		// place, so each URL command may repeat this.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
			getSystemService(NotificationManager.class).createNotificationChannel(channel);
		}
		return new NotificationCompat.Builder(this, CHANNEL_ID)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(getString(R.string.app_name))
				.setContentText(station)
				.build();
	}
}
