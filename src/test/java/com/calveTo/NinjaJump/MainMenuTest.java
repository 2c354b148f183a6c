/*
 * Checks the main menu: play leads to a PlayScreen, the music and volumn buttons flip the music
 * and the stored switches in preferences named "RinjaJump", and back finishes the activity.
 */
package com.calveTo.NinjaJump;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.calveTo.NinjaJump.screen.PlayScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    @Test
    public void playOpensThePlayScreen() {
        GameRunner run = new GameRunner();
        assertTrue(run.toPlay() instanceof PlayScreen);
    }

    @Test
    public void switchesAreStoredAndBackClosesTheApp() {
        GameRunner run = new GameRunner().toMainMenu();
        Stage stage = GameRunner.field(run.game.getScreen(), "stage");
        Music music = run.game.getAssetManager().get("data/bg.ogg", Music.class);
        Preferences prefs = Gdx.app.getPreferences("RinjaJump");

        run.tapButton(stage.getRoot(), "music");
        assertFalse(music.isPlaying());
        // The default is the opposite of the expected value, so a key that was never written fails
        // the check.
        assertFalse(prefs.getBoolean("SoundEnable", true));
        run.tapButton(stage.getRoot(), "music");
        assertTrue(music.isPlaying());
        // A default of false here likewise makes sure the key was really written as true.
        assertTrue(prefs.getBoolean("SoundEnable", false));

        run.tapButton(stage.getRoot(), "volumn");
        assertFalse(prefs.getBoolean("EffectEnable", true));

        run.back();
        assertTrue(run.activity.isFinishing());
    }
}
