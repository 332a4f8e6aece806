/*
 * Plays one bundled sound: onCreate loads the raw resource into a MediaPlayer, each start request
 * plays it, and onDestroy stops and releases it. onBind returns null, so callers start the service
 * rather than bind to it.
 */
package com.dravadex.ZcomReader.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.dravadex.ZcomReader.R;

public class MusicService extends Service {

  MediaPlayer player;

  @Override
  public IBinder onBind(Intent intent) {

    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    player = MediaPlayer.create(getApplicationContext(), R.raw.fanye);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    try {
      // 停止播放
      player.stop();
    } catch (IllegalStateException e) {
      e.printStackTrace();
    }
    // release still runs when stop threw, since only stop is inside the try.
    player.release();
  }

  @Override
  public void onStart(Intent intent, int startId) {

    super.onStart(intent, startId);

    try {
      // 播放音乐
      player.start();
    } catch (IllegalStateException e) {
      e.printStackTrace();
    }

  }
}
