/*
 * Checks that the intro screen is still showing after 120 frames, and that afterwards the menu
 * comes up with every asset loaded, the background music playing and the activity still open.
 */
package com.calveTo.NinjaJump;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;
import com.calveTo.NinjaJump.screen.IntroScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void introLoadsEveryAssetThenShowsTheMenuWithMusic() {
        GameRunner run = new GameRunner();
        // 120 frames of 16 ms move the looper clock 1.92 s, just short of the intro's 2 s.
        run.frames(120);
        assertTrue("the intro shows for 2 s", run.game.getScreen() instanceof IntroScreen);
        run.toMainMenu();
        assertTrue(run.game.getAssetManager().isFinished());
        assertTrue(run.game.getAssetManager().get("data/bg.ogg", Music.class).isPlaying());
        assertFalse(run.activity.isFinishing());
    }
}
