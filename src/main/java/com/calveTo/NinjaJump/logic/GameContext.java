/*
 * Owns one game session. It builds a Box2D world with gravity (0, -100) and a stage with a
 * 1280×720 virtual size, then creates the ninja, plane, dart collector and game logic, and routes
 * touches on the lower half of the screen to a jump. The construction order matters: the stage and
 * ninja must exist before gameLogic.init starts the first dart event. Each draw call acts and
 * renders the stage, steps physics in sub-steps of at most 1/60 s, then advances the difficulty
 * timer. The category constants are distinct single-bit flags, so they can be combined with OR
 * into collision masks.
 */
package com.calveTo.NinjaJump.logic;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.calveTo.NinjaJump.GameCallback;
import com.calveTo.NinjaJump.actor.DartsCollector;
import com.calveTo.NinjaJump.actor.Ninja;
import com.calveTo.NinjaJump.actor.Plane;
import com.calveTo.NinjaJump.screen.PlayScreen;

public class GameContext implements Disposable {
	public final static int DartsCategory = 0x0004;
	public final static int NinjaCategory = 0x0002;
	public final static int PlaneCategory = 0x0001;
	public final static int DartsBottomCategory = 0x0008;
	public final static int DartsCollectorCategory = 0x0010;

	private World world;
	private Stage gameStage;
	private Ninja ninja;
	private GameLogic gameLogic;
	private PlayScreen playScreen;

	public GameContext(PlayScreen playScreen, Matrix4 transform) {
		this.playScreen = playScreen;
		// The false argument turns off body sleeping, so every body keeps being simulated even
		// when at rest.
		this.world = new World(new Vector2(0, -100), false);
		world.setContactListener(new ContactEvent());

		gameStage = new Stage(new ScalingViewport(Scaling.stretch, 1280f, 720f));
		gameStage.getCamera().transform(transform);

		ninja = new Ninja(this);
		gameStage.addActor(ninja);
		
		// These objects get the context but are not kept by it.
		new Plane(this);
		new DartsCollector(this);

		gameLogic = new GameLogic(this);
		gameLogic.init();

		// only touches in the lower half of the screen trigger a jump
        final Rectangle rect = new Rectangle(0f, 0f, 1280f, 360f);
		gameStage.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // x and y are stage coordinates, so the rectangle covers the bottom 360 of the 720
                // virtual units. Returning false lets touches in the upper half go unhandled here.
                if (rect.contains(x, y)) {
                    gameLogic.jump();
                    return true;
                }
                return false;
			}
		});
	}

	public Stage getStage() {
		return gameStage;
	}

	public World getWorld() {
		return world;
	}

	public GameLogic getGameLogic() {
		return gameLogic;
	}
	public GameCallback getGameCallback() {
		return playScreen.getGameCallback();
	}

	public Ninja getNinJa() {
		return ninja;
	}

	public void draw(float delta) {
		gameStage.act(delta);
		gameStage.draw();

		float frameTime = delta;
		// Splits the frame into fixed-size steps. For example, a delta of 0.04 gives two steps of
		// 1/60 and a final step of about 0.0067. A delta of 0 gives no step at all.
		while (frameTime > 0.0f) {
			float deltaTime = Math.min(frameTime, 1 / 60f);
			world.step(deltaTime, 6, 2);
			frameTime -= deltaTime;
		}
		// The timer gets the whole frame delta, not the sub-steps.
		gameLogic.timer(delta);
	}

	@Override
	public void dispose() {
		// Releases both native Box2D memory and stage resources. The context is unusable
		// afterwards.
		world.dispose();
		gameStage.dispose();
	}

	public TextureAtlas getTextureAtlas() {
		return playScreen.getTextureAtlas();
	}

	public void gameOver() {
		playScreen.gameOver();
	}

}
