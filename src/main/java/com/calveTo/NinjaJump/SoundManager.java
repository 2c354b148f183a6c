/*
 * Plays music and sound effects from the game's AssetManager and keeps two on/off switches in the
 * libGDX preferences named RinjaJump, under SoundEnable and EffectEnable. Each getter rereads its
 * preference, defaulting to on when unset, and every play method checks it first. The ogg files
 * must already be loaded in the asset manager, since AssetManager.get throws for an asset that is
 * not loaded.
 */
package com.calveTo.NinjaJump;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class SoundManager
{
    private GameCallback gameCallback;
    public SoundManager(GameCallback gameCallback)
    {
        this.gameCallback = gameCallback;
    }
    public void playBackgroundSound()
    {
        if (getBackgroundSoundEnable())
        {
            Music backgroundMusic = gameCallback.getAssetManager().get("data/bg.ogg", Music.class);
            backgroundMusic.setLooping(true);
            backgroundMusic.play();
        }
    }
    public void setBackgroundSoundEnable(boolean isEnable)
    {
        // An unchanged setting returns early, so nothing is written and the music is not touched.
        if (isEnable == this.getBackgroundSoundEnable())
            return ;

        Preferences prefs = Gdx.app.getPreferences("RinjaJump");
        prefs.putBoolean("SoundEnable", isEnable);
        // flush writes the change to storage so it survives a restart.
        prefs.flush();

        // Enabling starts the looped track right away; disabling pauses it, so a later enable
        // resumes from the paused point.
        if (isEnable)
        {
            Music backgroundMusic = gameCallback.getAssetManager().get("data/bg.ogg", Music.class);
            backgroundMusic.setLooping(true);
            backgroundMusic.play();
        }
        else
        {
            Music backgroundMusic = gameCallback.getAssetManager().get("data/bg.ogg", Music.class);
            backgroundMusic.setLooping(true);
            backgroundMusic.pause();
        }
    }

    public void setEffectSoundEnable(boolean isEnable)
    {
        if (isEnable == this.getEffectSoundEnable())
            return ;

        Preferences prefs = Gdx.app.getPreferences("RinjaJump");
        prefs.putBoolean("EffectEnable", isEnable);
        prefs.flush();
    }

    public boolean getBackgroundSoundEnable()
    {
        Preferences prefs = Gdx.app.getPreferences("RinjaJump");
        return prefs.getBoolean("SoundEnable", true);
    }
    public boolean getEffectSoundEnable()
    {
        Preferences prefs = Gdx.app.getPreferences("RinjaJump");
        return prefs.getBoolean("EffectEnable", true);
    }

    public void playShoot()
    {
        if (getEffectSoundEnable())
            gameCallback.getAssetManager().get("data/shoot.ogg", Sound.class).play();
    }
    public void playJump()
    {
        if (getEffectSoundEnable())
            gameCallback.getAssetManager().get("data/jump.ogg", Sound.class).play();
    }
    public void playDead()
    {
        if (getEffectSoundEnable())
            gameCallback.getAssetManager().get("data/dead.ogg", Sound.class).play();
    }
    /**
     * Click feedback reuses the shoot effect.
     */
    public void playClickSound()
    {
        if (getEffectSoundEnable())
            gameCallback.getAssetManager().get("data/shoot.ogg", Sound.class).play();
    }
}
