/*
 * Plays runs through to the game-over panel and checks what the panel shows, what is stored as the
 * best, what is sent to the leaderboard and when a full-screen ad opens. The first test lets a
 * real run end by itself while signed in. The second shows the panel directly with a score below a
 * stored best, then replays. The sign-in flag is static, so it is reset after each test and cannot
 * reach the next one.
 */
package com.calveTo.NinjaJump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.calveTo.NinjaJump.actor.GameOverView;
import com.calveTo.NinjaJump.screen.MainScreen;
import com.calveTo.NinjaJump.screen.PlayScreen;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {
    /**
     * Reads the text of a Label kept in a private field of the panel.
     */
    private static String text(GameOverView view, String label) {
        return GameRunner.<Label>field(view, label).getText().toString();
    }

    @After
    public void signOut() {
        GoogleApiClient.setSignedIn(false);
    }

    @Test
    public void aDartOnANinjaEndsTheRunKeepsTheBestAndReportsIt() {
        GoogleApiClient.setSignedIn(true);
        // The leaderboard map is static and submitScore keeps only a higher score, so scores from
        // earlier tests are cleared first.
        Games.Leaderboards.BEST.clear();
        GameRunner run = new GameRunner();
        PlayScreen play = run.toPlay();
        GameOverView view = GameRunner.field(play, "gameOverView");
        // Nothing is tapped after play starts, so the run goes on until it ends by itself and the
        // panel appears.
        run.until(view::isVisible);

        // The clock holds float seconds; the casts unbox it and truncate toward zero, so 7.83
        // gives 7, the whole seconds the labels are expected to show.
        int score = (int) (float) GameRunner.<Float>field(play, "gameTime");
        assertTrue(score > 0 && score < 30);
        assertEquals("Time:" + score + "s", text(view, "scoreLabel"));
        assertEquals("Best: " + score + "s", text(view, "highScore"));
        assertEquals(score, Gdx.app.getPreferences("NinjaJump").getInteger("best"));
        // Scores are recorded as longs, so the expected value is boxed as Long to equal the map
        // entry.
        assertEquals(Long.valueOf(score), Games.Leaderboards.BEST.get(run.activity.getString(R.string.leaderboard_time)));
        run.frames(1);
        // A short run opens no ad when the panel shows; the ad only comes once home is tapped
        // below.
        assertNull("no interstitial after a short run", shadowOf(run.activity).getNextStartedActivity());

        run.tapButton(view, "home");
        assertTrue(run.game.getScreen() instanceof MainScreen);
        assertEquals(InterstitialAd.ACTION_SHOW, shadowOf(run.activity).getNextStartedActivity().getAction());
    }

    @Test
    public void aWorseScoreKeepsTheBestAndALongRunShowsAnInterstitialThenReplayStartsAfresh() {
        GameRunner run = new GameRunner();
        PlayScreen play = run.toPlay();
        Preferences prefs = Gdx.app.getPreferences("NinjaJump");
        prefs.putInteger("best", 40).flush();
        GameOverView view = GameRunner.field(play, "gameOverView");

        // Shows the panel as if a run had ended at 31 s, without playing one; the stored best of
        // 40 is higher.
        view.show(31);
        run.frames(1);
        assertEquals("Best: 40s", text(view, "highScore"));
        assertEquals(40, prefs.getInteger("best"));
        // Unlike the short run in the first test, this score opens the ad as soon as the panel
        // shows.
        assertEquals(InterstitialAd.ACTION_SHOW, shadowOf(run.activity).getNextStartedActivity().getAction());

        run.tapButton(view, "replay");
        assertTrue(run.game.getScreen() instanceof PlayScreen);
        // Replay builds a new PlayScreen rather than resetting this one.
        assertNotSame(play, run.game.getScreen());
    }
}
