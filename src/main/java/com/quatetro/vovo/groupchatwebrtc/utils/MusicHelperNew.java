/*
 * Plays raw app sounds through two shared static MediaPlayer objects, one for named tracks and one
 * for a looping timer sound, so a track and the timer can sound at the same time. init() has to
 * run before any other method, because it creates both players and caches the package name used in
 * the resource URIs. Each play method stops and resets its player, then sets the source, prepares
 * synchronously and starts. On failure it stops and resets again, so the next call begins from the
 * idle state.
 */
package com.quatetro.vovo.groupchatwebrtc.utils;

import android.media.MediaPlayer;
import android.net.Uri;

import com.quatetro.vovo.ChatApplication;
import com.quatetro.vovo.R;

public class MusicHelperNew {

    /**
     * Set lazily by init(), together with both static players, so a non-null instance means the
     * players exist.
     */
    private static MusicHelperNew instance = null;
    private static MediaPlayer mediaPlayer;
    private static MediaPlayer timerMediaPlayer;

    private static String packageName;

    private MusicHelperNew() {

    }

    /**
     * Synchronized so that two first calls cannot both see null and create two sets of players;
     * later calls return the same instance and leave the players as they are.
     */
    public static synchronized MusicHelperNew init() {
        if (instance == null) {
            instance = new MusicHelperNew();
            mediaPlayer = new MediaPlayer();
            timerMediaPlayer = new MediaPlayer();
            packageName = ChatApplication.getAppContext().getPackageName();
        }
        return instance;
    }


    public static void playMusic(String file_name, boolean isLoopingRequired) {
        try {
            // setDataSource is accepted only in the idle state, so the previous track is stopped
            // and reset first; an exception here is logged and the load is still tried.
            mediaPlayer.stop();
            mediaPlayer.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            mediaPlayer.setDataSource(ChatApplication.getAppContext(), Uri.parse("android.resource://" + packageName + "/raw/" + file_name));
            mediaPlayer.setLooping(isLoopingRequired);
            // prepare() blocks the calling thread until the resource is loaded; only then can
            // start() begin playback.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            // Returns the player to idle after a failed load, so a later playMusic or stopMusic
            // call starts from a known state.
            mediaPlayer.stop();
            mediaPlayer.reset();
        }

    }

    /**
     * Sets the same level on the left and right channels of the track player only, not the timer;
     * MediaPlayer takes 0.0 to 1.0, e.g. 0.5 for half volume.
     */
    public static void changeVolume(float volume_in_decimal) {
        try {
            mediaPlayer.setVolume(volume_in_decimal, volume_in_decimal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stopMusic() {
        try {
            mediaPlayer.stop();
            mediaPlayer.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void playTimerFast() {

        try {
            timerMediaPlayer.stop();
            timerMediaPlayer.reset();

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            timerMediaPlayer.setDataSource(ChatApplication.getAppContext(), Uri.parse("android.resource://" + packageName + "/" + R.raw.timer_fast));
            // Looping keeps the timer sound repeating until stopTimer or another timer call resets
            // the player.
            timerMediaPlayer.setLooping(true);
            timerMediaPlayer.prepare();
            timerMediaPlayer.start();

        } catch (Exception e) {
            e.printStackTrace();
            timerMediaPlayer.stop();
            timerMediaPlayer.reset();
        }

    }

    public static void playTimerNormal() {

        try {
            timerMediaPlayer.stop();
            timerMediaPlayer.reset();

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            timerMediaPlayer.setDataSource(ChatApplication.getAppContext(), Uri.parse("android.resource://" + packageName + "/" + R.raw.timer_fast));
            timerMediaPlayer.setLooping(true);
            timerMediaPlayer.prepare();
            timerMediaPlayer.start();

        } catch (Exception e) {
            e.printStackTrace();
            timerMediaPlayer.stop();
            timerMediaPlayer.reset();

        }

    }


    public static void stopTimer() {

        try {
            timerMediaPlayer.stop();
            timerMediaPlayer.reset();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
