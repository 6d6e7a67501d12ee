/*
 * Keeps one static MediaPlayer for the whole app: media creates it for a resource, playAudio
 * starts it unless it is already playing, and stopAudio stops it, with isplayingAudio tracking
 * those two calls.
 */
package com.braleto.ringtonesglobal;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

public class ZPlayer {

    public static boolean isplayingAudio = false;
    public static MediaPlayer mediaPlayer;
    public static void playAudio(){
        if(!mediaPlayer.isPlaying()) {
            isplayingAudio = true;
            mediaPlayer.start();
        }
    }

    public static MediaPlayer media(Context c,int id){

        mediaPlayer = MediaPlayer.create(c,id);
        new SoundPool(4, AudioManager.STREAM_MUSIC, 100);

        return mediaPlayer;

    }

    /**
     * Returns 0 before media has created a player.
     */
    public static int duration(){
        if (mediaPlayer!= null) {
            return mediaPlayer.getDuration();
        }
        else
            return 0;
    }

    public static void stopAudio(){
        isplayingAudio = false;
        if (mediaPlayer!= null) {
            mediaPlayer.stop();
        }

    }

}
