/*
 * Tests play in the two halves of the play screen, each a GameContext with its own stage, world,
 * ninja and logic. The tests check the clock label, jumps started by taps on either half, darts
 * entering from the right and being removed past the left edge, and the difficulty rising with the
 * clock. Some tests clear the stage's root actions and call context.draw directly, so that a world
 * is stepped without the play screen.
 */
package com.calveTo.NinjaJump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.calveTo.NinjaJump.actor.Darts;
import com.calveTo.NinjaJump.actor.Ninja;
import com.calveTo.NinjaJump.logic.DartsManager;
import com.calveTo.NinjaJump.logic.GameContext;
import com.calveTo.NinjaJump.logic.GameLogic;
import com.calveTo.NinjaJump.screen.PlayScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RunTest {
    private static Body body(Ninja ninja) {
        return GameRunner.field(ninja, "ninjaBody");
    }

    private static boolean inAir(Ninja ninja) {
        // Compares only the name of the state through toString.
        return GameRunner.field(ninja, "state").toString().equals("JUMP");
    }

    /**
     * Builds a fresh list on each call, so callers can removeAll on it without touching the stage.
     */
    static List<Darts> darts(GameContext context) {
        List<Darts> darts = new ArrayList<>();
        for (Actor actor : context.getStage().getActors()) {
            if (actor instanceof Darts) {
                darts.add((Darts) actor);
            }
        }
        return darts;
    }

    @Test
    public void clockCountsAndATapJumpsThatHalfsNinjaOnceUntilItLands() {
        GameRunner run = new GameRunner();
        PlayScreen play = run.toPlay();
        run.frames(30);
        Label clock = GameRunner.field(play, "scoreLabel");
        // The pattern needs a leading 0, three decimals and a non-zero first decimal, as in
        // Time:0.512s, so the clock has run at least 0.1 s but less than 1 s.
        assertTrue(clock.getText().toString(), clock.getText().toString().matches("Time:0\\.[1-9]\\d{2}s"));

        Ninja up = GameRunner.<GameContext>field(play, "upContext").getNinJa();
        Ninja down = GameRunner.<GameContext>field(play, "downContext").getNinJa();
        // Stage y 540 lies in the upper half of the 720-high stage and makes only the upper ninja
        // jump.
        run.tap(640, 540);
        assertTrue(inAir(up));
        assertFalse(inAir(down));
        assertTrue(body(up).getPosition().y > 3.5f);
        // The lower ninja must still be within 0.1 of 3, the resting height this check expects.
        assertEquals(3f, body(down).getPosition().y, 0.1f);

        // a second tap in the air adds nothing: the jump peaks as a single one does
        float peak = 0;
        run.tap(640, 540);
        // Steps at most 300 frames and stops as soon as the ninja lands.
        for (int i = 0; i < 300 && inAir(up); i++) {
            peak = Math.max(peak, body(up).getPosition().y);
            run.frames(1);
        }
        assertFalse("landed", inAir(up));
        // A peak between 10 and 20 is what a single jump reaches, so the second tap added no
        // height.
        assertTrue("peak " + peak, peak > 10 && peak < 20);

        // Stage y 180 is in the lower half; each half jumps only on its own tap.
        run.tap(640, 180);
        assertTrue(inAir(down));
        run.tap(640, 540);
        assertTrue(inAir(up));
    }

    @Test
    public void dartsFlyInFromTheRightAndLeaveTheWorldPastTheLeftEdge() {
        GameRunner run = new GameRunner();
        PlayScreen play = run.toPlay();
        GameContext context = GameRunner.field(play, "upContext");
        // Waits in real time, up to a minute, for the first dart to appear.
        run.until(() -> !darts(context).isEmpty());
        Darts dart = darts(context).get(0);
        Body dartBody = GameRunner.field(dart, "dartsBody");
        // A new dart starts within 2 of x = 128.
        assertEquals(128f, dartBody.getPosition().x, 2f);

        // driven without the play screen, which stops both worlds once a ninja is hit
        context.getStage().getRoot().clearActions();
        // Runs at most 600 steps of 1/60 s, so the world is simulated for 10 s at most.
        for (int i = 0; i < 600 && !darts(context).isEmpty(); i++) {
            context.draw(1 / 60f);
        }
        assertTrue(dartBody.getPosition().x < 0);
        // Only three bodies remain once every dart has left, so each dart's bodies were destroyed.
        assertEquals("ninja, plane and collector", 3, context.getWorld().getBodyCount());
        // No joints remain either, so the joints holding a dart's bodies went with it.
        assertEquals(0, context.getWorld().getJointCount());
    }

    @Test
    public void pastThirtySecondsTheNextEventWaitsTwoSecondsThenComesFromTheMediumPool() {
        GameRunner run = new GameRunner();
        GameContext context = GameRunner.field(run.toPlay(), "upContext");
        context.getStage().getRoot().clearActions();
        List<Darts> before = darts(context);
        // Adds 30 s to the clock, which takes difficulty past its first threshold.
        context.getGameLogic().timer(30);
        GameRunner.<DartsManager>field(context.getGameLogic(), "dartsManager").nextEvent();

        float time = 0;
        List<Darts> added = new ArrayList<>();
        // Steps for up to 10 simulated seconds, adding 1/60 s each step.
        while (added.isEmpty() && time < 10) {
            context.draw(1 / 60f);
            time += 1 / 60f;
            added = darts(context);
            // removeAll drops darts that existed before, so only darts from the new event are
            // counted.
            added.removeAll(before);
        }
        // Using 1.99 allows for rounding in the float sum of 1/60 steps that should reach 2 s.
        assertTrue("first dart at " + time, time > 1.99f && time < 10);
        // MEDIUM is -40, shared with the welded sensor body after a step; SLOW and FAST are -20 and -70
        float speed = GameRunner.<Body>field(added.get(0), "dartsbottomBody").getLinearVelocity().x;
        // The range excludes both -20 and -70, so only a dart from the medium pool fits.
        assertTrue("speed " + speed, speed >= -40 && speed <= -30);
    }

    @Test
    public void theClockRaisesTheDifficultyPastThirtyNinetyAndOneHundredEightySeconds() {
        GameRunner run = new GameRunner();
        GameLogic logic = GameRunner.<GameContext>field(run.toPlay(), "upContext").getGameLogic();
        DartsManager manager = GameRunner.field(logic, "dartsManager");
        // The timer adds up across calls: 29.5 stays EASY.
        logic.timer(29.5f);
        assertEquals("EASY", GameRunner.field(manager, "difficulty").toString());
        // 29.5 + 0.6 = 30.1, just past 30.
        logic.timer(0.6f);
        assertEquals("MEDIUM", GameRunner.field(manager, "difficulty").toString());
        // The total is now 90.1, past 90.
        logic.timer(60);
        assertEquals("HARD", GameRunner.field(manager, "difficulty").toString());
        // The total is now 180.1, past 180.
        logic.timer(90);
        assertEquals("DIFFICULT", GameRunner.field(manager, "difficulty").toString());
    }
}
