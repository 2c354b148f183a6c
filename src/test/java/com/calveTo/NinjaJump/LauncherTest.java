/*
 * Tests the launcher's link to the games service and the ad, through the in-memory records in
 * Games and the intents the activity starts. Before each test the static sign-in flag and every
 * achievement, step and score record are reset, because they outlive a test. The tests sign in
 * through the menu and open the board and achievement screens, call gameOver with and without a
 * connection, and show the ad and check that it is loaded again afterwards.
 */
package com.calveTo.NinjaJump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Before
    public void signedOut() {
        GoogleApiClient.setSignedIn(false);
        Games.Achievements.UNLOCKED.clear();
        Games.Achievements.STEPS.clear();
        Games.Leaderboards.BEST.clear();
    }

    /**
     * Builds and starts the activity, then runs what was posted on the main looper, so any connect
     * answer arrives before the test goes on.
     */
    private static AndroidLauncher launch() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return launcher;
    }

    @Test
    public void signInOpensOnlyAfterAClickThenTheRankAndAchievementsScreensOpen() {
        GameRunner run = new GameRunner().toMainMenu();
        ShadowActivity activity = shadowOf(run.activity);
        Stage menu = GameRunner.field(run.game.getScreen(), "stage");
        // The player is signed out, yet no sign-in screen has been asked for yet.
        assertNull("no sign-in at launch", activity.getNextStartedActivityForResult());

        run.tapButton(menu.getRoot(), "rank");
        // Tapping rank while signed out opens the sign-in screen with request code 0.
        IntentForResult signIn = activity.getNextStartedActivityForResult();
        assertEquals(ConnectionResult.ACTION_SIGN_IN, signIn.intent.getAction());
        assertEquals(0, signIn.requestCode);

        GoogleApiClient.setSignedIn(true);
        // The flag is set before the result is delivered, so the connect that follows finds the
        // player signed in. Idling the looper lets its answer arrive before the next tap.
        activity.receiveResult(signIn.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        run.tapButton(menu.getRoot(), "rank");
        IntentForResult board = activity.getNextStartedActivityForResult();
        assertEquals(Games.ACTION_LEADERBOARD, board.intent.getAction());
        assertEquals(run.activity.getString(R.string.leaderboard_time), board.intent.getStringExtra("id"));
        // Request codes are 0 for sign-in, 1 for the leaderboard and 2 for achievements.
        assertEquals(1, board.requestCode);

        run.tapButton(menu.getRoot(), "mark");
        IntentForResult achievements = activity.getNextStartedActivityForResult();
        assertEquals(Games.ACTION_ACHIEVEMENTS, achievements.intent.getAction());
        assertEquals(2, achievements.requestCode);
    }

    @Test
    public void gameOverSendsTheReachedTiersStepsAndScoreOnlyWhileConnected() {
        // Signed out, gameOver sends nothing, so every record stays empty.
        launch().gameOver(250);
        assertTrue(Games.Achievements.UNLOCKED.isEmpty() && Games.Achievements.STEPS.isEmpty());
        assertTrue(Games.Leaderboards.BEST.isEmpty());

        GoogleApiClient.setSignedIn(true);
        AndroidLauncher launcher = launch();
        launcher.gameOver(250);
        // A score of 250 reaches the first three tiers checked here but not master.
        assertTrue(Games.Achievements.UNLOCKED.contains(launcher.getString(R.string.achievement_a_good_start)));
        assertTrue(Games.Achievements.UNLOCKED.contains(launcher.getString(R.string.achievement_better_and_better)));
        assertTrue(Games.Achievements.UNLOCKED.contains(launcher.getString(R.string.achievement_petty_good)));
        assertFalse(Games.Achievements.UNLOCKED.contains(launcher.getString(R.string.achievement_master)));
        // Five incremental achievements each receive exactly one step from this single game over.
        assertEquals(5, Games.Achievements.STEPS.size());
        for (int steps : Games.Achievements.STEPS.values()) {
            assertEquals(1, steps);
        }
        // submitScore stored 250 as the best because the map was cleared before the test.
        assertEquals(Long.valueOf(250), Games.Leaderboards.BEST.get(launcher.getString(R.string.leaderboard_time)));
    }

    @Test
    public void theInterstitialLoadsAtStartShowsWhenAskedAndLoadsAgainAfterClosing() {
        AndroidLauncher launcher = launch();
        InterstitialAd ad = GameRunner.field(launcher, "interstitial");
        assertTrue(ad.isLoaded());
        launcher.showInterstitial();
        // Runs anything showInterstitial posted to the main thread before checking the started
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(InterstitialAd.ACTION_SHOW, shadowOf(launcher).getNextStartedActivity().getAction());
        // show() clears the loaded flag before calling onAdClosed, so it is true again only
        // because the launcher loads a new ad when the ad closes.
        assertTrue(ad.isLoaded());
    }
}
