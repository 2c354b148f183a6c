/*
 * Builds the real launcher activity under Robolectric, then does the drawing thread's work by hand
 * so that tests can play the game frame by frame. The constructor sets media info, creates the
 * activity, gives its graphics a GL from StubGL and a 1280x720 surface, and takes the game from
 * it. frames draws and then moves the main looper on 16 ms at a time. until waits for a screen,
 * tap turns stage positions into touch events, and tapButton finds a button by its atlas region.
 * field reads the private state that tests assert on.
 */
package com.calveTo.NinjaJump;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.calveTo.NinjaJump.screen.MainScreen;
import com.calveTo.NinjaJump.screen.PlayScreen;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

/**
 * Plays the GLSurfaceView's part, which has no GL thread under Robolectric: builds the launcher,
 * hands its graphics the stand-in GL, draws frames and taps the game view.
 */
final class GameRunner {
    final AndroidLauncher activity;
    final NinjaJump game;
    private final AndroidGraphics graphics;
    private final GL10 gl10 = StubGL.gl10();

    GameRunner() {
        // Every data source gets a 1000 ms duration and no preparation delay, so music players can
        // prepare and play under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        graphics = (AndroidGraphics) activity.getGraphics();
        // The GL is set before the surface callback, so code run from that callback already has
        // one to call.
        graphics.setGL20(StubGL.gl20());
        // The 720 height here is also the height that tap mirrors stage y against.
        graphics.onSurfaceChanged(gl10, 1280, 720);
        game = (NinjaJump) activity.getApplicationListener();
    }

    void frames(int count) {
        for (int i = 0; i < count; i++) {
            graphics.onDrawFrame(gl10);
            // Each frame moves the looper clock by 16 ms, roughly 60 frames a second, so
            // main-thread work posted by the game or the launcher runs between frames.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Draws frames until the condition holds; assets load on a real thread, so the bound is real time. */
    void until(BooleanSupplier condition) {
        // Uses a wall-clock deadline of 60 s, because the looper's clock cannot bound work that
        // runs on a real thread.
        long deadline = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                // fail throws, which is what ends the loop when the deadline passes.
                fail("not reached in a minute");
            }
            frames(1);
        }
    }

    GameRunner toMainMenu() {
        until(() -> game.getScreen() instanceof MainScreen);
        return this;
    }

    PlayScreen toPlay() {
        toMainMenu();
        // Taps stage point (850, 200) on the menu and casts whatever screen follows, so a tap that
        // opens anything else fails with a ClassCastException.
        tap(850, 200);
        return (PlayScreen) game.getScreen();
    }

    /** Taps the centre of the button that shows the atlas region of that name. */
    void tapButton(Group group, String region) {
        // Takes the region from the loaded atlas, so assets must already be loaded;
        // AssetManager.get throws otherwise.
        TextureRegion wanted = game.getAssetManager().get("data/NinjaJump.atlas", TextureAtlas.class).findRegion(region);
        Actor button = find(group, wanted);
        assertNotNull(region, button);
        // Converts the centre from the button's own coordinates to stage coordinates, which is
        // what tap expects.
        Vector2 centre = button.localToStageCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2));
        tap(centre.x, centre.y);
    }

    /**
     * Searches depth-first and returns the first matching ImageButton, or null when none matches.
     * It assumes every ImageButton's up drawable is a SpriteDrawable; any other kind throws
     * ClassCastException.
     */
    private static Actor find(Group group, TextureRegion wanted) {
        for (Actor actor : group.getChildren()) {
            if (actor instanceof ImageButton) {
                Sprite up = ((SpriteDrawable) ((ImageButton) actor).getStyle().up).getSprite();
                // Regions packed in one atlas share a texture, so a button is matched by that
                // texture plus the u, v corner of its region.
                if (up.getTexture() == wanted.getTexture() && up.getU() == wanted.getU() && up.getV() == wanted.getV()) {
                    return actor;
                }
            } else if (actor instanceof Group) {
                Actor found = find((Group) actor, wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A touch at a stage position: the screen's y runs downwards. */
    void tap(float x, float stageY) {
        View view = graphics.getView();
        long now = SystemClock.uptimeMillis();
        // Flips y against the 720-pixel view height: stage y 540 becomes 180 pixels from the top.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 720 - stageY, 0));
        // A frame runs between down and up, so the game handles each in its own frame.
        frames(1);
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 16, MotionEvent.ACTION_UP, x, 720 - stageY, 0));
        frames(1);
    }

    void back() {
        // Sends back as a down and an up key event, then draws a frame so the game can react.
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frames(1);
    }

    /** A private field of the game's own code, which keeps its state to itself. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the runtime class, not its superclasses; a field
            // declared higher up fails the test with an AssertionError.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            // The cast is unchecked, so a wrong T fails at the caller's assignment, not here.
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
