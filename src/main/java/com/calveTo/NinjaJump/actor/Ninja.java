/*
 * Controls the player's dynamic Box2D body and its drawing. jump applies one upward force only in
 * the NORMAL state and switches to JUMP; normal() switches back, so jumps cannot stack until that
 * call arrives. dead plays a sound and tells game logic the game is over. draw shows a fixed jump
 * frame while jumping and otherwise loops the ninja animation at 0.05 s per frame, both centered
 * on the body at ×10 scale.
 */
package com.calveTo.NinjaJump.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.calveTo.NinjaJump.logic.GameContext;

public class Ninja extends Actor {

    private enum State {

        NORMAL,
        JUMP,
    }

    private Sprite jumpSprite;
    private Animation<TextureRegion> animation;
    private Body ninjaBody;

    private GameContext gameContext;

    private State state;

    private float stateTime;

    public Ninja(GameContext gameContext) {

        this.gameContext = gameContext;

        // Index 3 picks one frame of the "ninja" regions as the still jump pose.
        jumpSprite = gameContext.getTextureAtlas().createSprite("ninja", 3);
        animation = new Animation<TextureRegion>(0.05f, gameContext.getTextureAtlas().findRegions("ninja"));

        BodyDef bodyDef = new BodyDef(); 
        // x=64 is pixel 640, mid-screen; with a half-height of 3, y=3 puts the box's bottom at 0.
        bodyDef.position.set(64, 3);

        bodyDef.type = BodyDef.BodyType.DynamicBody;
        ninjaBody = gameContext.getWorld().createBody(bodyDef);
        ninjaBody.setUserData(this);
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(2, 3);

        FixtureDef fDef = new FixtureDef();
        fDef.friction = 0.0f;
        fDef.shape = shape;
        fDef.density = 1;
        fDef.restitution = 0;
        fDef.isSensor = false;
        fDef.filter.categoryBits = GameContext.NinjaCategory;
        // Collides with the ground and dart sensors, but not with dart bottom bodies.
        fDef.filter.maskBits = GameContext.PlaneCategory | GameContext.DartsCategory;
        ninjaBody.createFixture(fDef);
        shape.dispose();

        state = State.NORMAL;
    }

    public void jump() {

        if (state == State.NORMAL) {

            state = State.JUMP;
            // The force acts in the next world step, giving a single upward push.
            ninjaBody.applyForceToCenter(0, 80000, false);
            gameContext.getGameCallback().getSoundManager().playJump();
        }
    }

    public void normal() {

        state = State.NORMAL;
    }

    public void dead() {

        gameContext.getGameCallback().getSoundManager().playDead();
        gameContext.getGameLogic().gameOver();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        Vector2 vec = ninjaBody.getPosition();

        if (state == State.JUMP) {

            jumpSprite.setPosition(vec.x * 10 - jumpSprite.getWidth() / 2, vec.y * 10 - jumpSprite.getHeight() / 2);
            jumpSprite.draw(batch);
        }
        else {

            // stateTime advances only while running, so the animation pauses during a jump and
            // resumes where it stopped.
            stateTime += Gdx.graphics.getDeltaTime(); 
            TextureRegion currentFrame = animation.getKeyFrame(stateTime, true);
            batch.draw(currentFrame, vec.x * 10 - currentFrame.getRegionWidth() / 2, vec.y * 10 - currentFrame.getRegionHeight() / 2);
        }
    }
}
