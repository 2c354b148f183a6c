/*
 * Checks pausing: the stop button or the back key shows the pause panel and freezes the clock.
 * playon hides the panel and the clock runs again. replay gives a new PlayScreen, and home returns
 * to the menu and opens an ad.
 */
package com.calveTo.NinjaJump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.calveTo.NinjaJump.actor.PauseView;
import com.calveTo.NinjaJump.screen.MainScreen;
import com.calveTo.NinjaJump.screen.PlayScreen;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseTest {
    /**
     * Reads the private gameTime seconds, which a pause must hold still.
     */
    private static float clock(PlayScreen play) {
        return GameRunner.field(play, "gameTime");
    }

    @Test
    public void pauseStopsTheClockUntilResumeAndRestartOrHomeLeave() {
        GameRunner run = new GameRunner();
        PlayScreen play = run.toPlay();
        PauseView pause = GameRunner.field(play, "pauseView");
        Stage system = GameRunner.field(play, "systemStage");

        run.tapButton(system.getRoot(), "stop");
        assertTrue(pause.isVisible());
        float stopped = clock(play);
        run.frames(30);
        // The delta is zero, so the clock must not move at all over 30 frames.
        assertEquals(stopped, clock(play), 0f);

        run.tapButton(pause, "playon");
        assertFalse(pause.isVisible());
        run.frames(5);
        assertTrue(clock(play) > stopped);

        // The back key pauses the run just as the stop button does.
        run.back();
        assertTrue(pause.isVisible());
        run.tapButton(pause, "replay");
        PlayScreen fresh = (PlayScreen) run.game.getScreen();
        assertNotSame(play, fresh);

        run.back();
        // Uses the panel of the new screen, because the replayed screen has its own panel.
        run.tapButton(GameRunner.field(fresh, "pauseView"), "home");
        assertTrue(run.game.getScreen() instanceof MainScreen);
        assertEquals(InterstitialAd.ACTION_SHOW, shadowOf(run.activity).getNextStartedActivity().getAction());
    }
}
