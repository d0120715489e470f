/*
 * Wraps Android MediaPlayer instances for four bubble-pop sounds and one purr. Load creates them,
 * the Play methods start them only when Settings.mSound is on, and Release frees them at shutdown.
 * Each use checks for null, since MediaPlayer.create returns null when a sound cannot be created.
 */
package com.brimero.curiousblackcat;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.util.Random;

public class MySound {

    private final int SOUND_COUNT = 4;
    private Random mRandom = new Random();
    private MediaPlayer[] sound_Pop = new MediaPlayer[SOUND_COUNT];
    public MediaPlayer sound_Purr;

    public MySound()
    {

    }

    public void Load(final Context pContext)
    {
        sound_Pop[0] = MediaPlayer.create(pContext, R.raw.bubble_pop0);
        sound_Pop[1] = MediaPlayer.create(pContext, R.raw.bubble_pop1);
        sound_Pop[2] = MediaPlayer.create(pContext, R.raw.bubble_pop2);
        sound_Pop[3] = MediaPlayer.create(pContext, R.raw.bubble_pop3);
        sound_Purr = MediaPlayer.create(pContext, R.raw.cat_purr);
        // Full volume on both channels.
        SetVolume(1);
    }

    public void SetVolume(float _fVolume)
    {
        for (int i = 0; i < SOUND_COUNT; i++)
        {
            if (sound_Pop[i] != null)
            sound_Pop[i].setVolume(_fVolume,_fVolume);
        }
        if (sound_Purr != null)
        sound_Purr.setVolume(_fVolume,_fVolume);
    }

    public void Release()
    {
        for (int i = 0; i < SOUND_COUNT; i++)
            ReleaseSound(sound_Pop[i]);
        ReleaseSound(sound_Purr);
        Log.i(">>>>>>>>>>>>>>", "Sound Released!");
    }

    private void ReleaseSound(MediaPlayer pSound)
    {
        if (pSound != null)
        {
            if (pSound.isPlaying())
            {
                pSound.stop();
            }
            pSound.release();
        }
    }

    public void PlayBubbleSound()
    {
        if (Settings.mSound) {
            // Picks one of the four at random; if that one is still playing, this pop is skipped
            // rather than another being tried.
            int i = mRandom.nextInt(SOUND_COUNT);
            if (sound_Pop[i] != null && sound_Pop[i].isPlaying() == false)
                sound_Pop[i].start();
        }
    }

    public void PlayPurrSound()
    {
        if (Settings.mSound) {
            if (sound_Purr != null && sound_Purr.isPlaying() == false)
                sound_Purr.start();
        }
    }

    public void PauseAndResetPurringSound()
    {
        // Acts only when sound is enabled; rewinding after the pause makes the next PlayPurrSound
        // start from the top.
        if (Settings.mSound)
        {
            if (sound_Purr != null && sound_Purr.isPlaying())
            {
                sound_Purr.pause();
                sound_Purr.seekTo(0);
            }
        }
    }

}
