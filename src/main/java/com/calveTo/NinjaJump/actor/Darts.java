/*
 * Builds a dart from two welded Box2D bodies: a solid bottom body that touches only the plane and
 * carries the leftward velocity, and a sensor body at the chosen height that reports contact with
 * the ninja or the dart collector. Both spawn at x=128, which maps to pixel 1280 under draw's ×10
 * scale. destory defers teardown to a stage action, and draw places a spinning sprite at the
 * sensor body's position.
 */
package com.calveTo.NinjaJump.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.calveTo.NinjaJump.logic.GameContext;

public class Darts extends Actor {

 
    public enum Speed {

        SLOW,
        MEDIUM,
        FAST,
        FASTEST,
    }

    public enum Height {

        LOW,
        MEDIUM,
        HIGH,
        TOP,
    }

    private Sprite dartsSprite;
    private Body dartsBody;

    private Body dartsbottomBody;

    private Joint joint;

    private GameContext gameContext;

    /**
     * Set on the first destory call so later calls never queue a second teardown.
     */
    private boolean hasDestory;

    private float timer;

    public Darts(GameContext gameContext, Height height, Speed speed) {

        this.gameContext = gameContext;

        dartsSprite = gameContext.getTextureAtlas().createSprite("darts");
        dartsSprite.setOrigin(dartsSprite.getWidth()/2, dartsSprite.getHeight()/2);

        BodyDef bottombodyDef = new BodyDef(); 
        // At y=1 the box's 1-unit half-height reaches down to y=0.
        bottombodyDef.position.set(128, 1);

        bottombodyDef.type = BodyDef.BodyType.DynamicBody;
        dartsbottomBody = gameContext.getWorld().createBody(bottombodyDef);
        dartsbottomBody.setUserData(this);
        PolygonShape bottomshape = new PolygonShape();
        bottomshape.setAsBox(1, 1);

        FixtureDef bottomfixtureDef = new FixtureDef();
        bottomfixtureDef.shape = bottomshape;
        bottomfixtureDef.density = 1;
        bottomfixtureDef.friction = 0;
        bottomfixtureDef.restitution = 0;
        bottomfixtureDef.isSensor = false;
        // Masked to the plane only, so the bottom body never collides with the ninja or other
        // darts.
        bottomfixtureDef.filter.categoryBits = GameContext.DartsBottomCategory;
        bottomfixtureDef.filter.maskBits = GameContext.PlaneCategory;
        dartsbottomBody.createFixture(bottomfixtureDef);
        bottomshape.dispose();

        BodyDef bodyDef = new BodyDef();
        bodyDef.position.set(128, getHeightByValue(height));

        bodyDef.type = BodyDef.BodyType.DynamicBody;
        dartsBody = gameContext.getWorld().createBody(bodyDef);
        dartsBody.setUserData(this);
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(1, 1);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        // Zero density plus isSensor make this body a detector with no collision response.
        fixtureDef.density = 0;
        fixtureDef.friction = 0;
        fixtureDef.restitution = 0;
        fixtureDef.isSensor = true;
        fixtureDef.filter.categoryBits = GameContext.DartsCategory;
        fixtureDef.filter.maskBits = GameContext.NinjaCategory | GameContext.DartsCollectorCategory;
        dartsBody.createFixture(fixtureDef);
        shape.dispose();

        WeldJointDef def = new WeldJointDef();
        // The weld at the bottom body's center makes the sensor body follow it, so velocity is set
        // only on the bottom body.
        def.initialize(dartsbottomBody, dartsBody, dartsbottomBody.getWorldCenter());
        // The two filters exclude each other, so these bodies still never collide.
        def.collideConnected = true;
        joint = gameContext.getWorld().createJoint(def);

        // Negative speeds move the dart left; SLOW falls to the -20 default.
        dartsbottomBody.setLinearVelocity(getSpeedByValue(speed), 0);

        gameContext.getStage().addActor(this);
    }

    private float getSpeedByValue(Speed speed) {

        float value = -20f;

        switch (speed) {

            case MEDIUM:
                value = -40f;
                break;
            case FAST:
                value = -70f;
                break;
            case FASTEST:
                value = -100f;
                break;
            default:
                break;
        }

        return value;
    }

     
     
    private float getHeightByValue(Height height) {

        // LOW keeps the default of 1, level with the bottom body.
        float value = 1f;

        switch (height) {

            case MEDIUM:
                value = 4f;
                break;
            case HIGH:
                value = 6f;
                break;
            case TOP:
                value = 12f;
                break;
            default:
                break;
        }

        return value;
    }

    //注意box2D不能同一时刻创建和移除Body
    public void destory() {

        if (!hasDestory) {
            hasDestory = true;
            // Runs on the stage's next act instead of inside the caller, since Box2D forbids
            // destroying bodies while the world is stepping.
            gameContext.getStage().addAction(Actions.run(new Runnable() {
                @Override
                public void run() {
                    Darts.this.remove();
                    // The joint goes first; destroying a body also destroys its joints, which
                    // would leave this handle dangling.
                    gameContext.getWorld().destroyJoint(joint);
                    gameContext.getWorld().destroyBody(dartsBody);
                    gameContext.getWorld().destroyBody(dartsbottomBody);
                }
            }));
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        Vector2 vec = dartsBody.getPosition();

        // Box2D units map to pixels by ×10, and half the sprite size is subtracted to center it.
        dartsSprite.setPosition(vec.x * 10 - dartsSprite.getWidth() / 2, vec.y * 10 - dartsSprite.getHeight() / 2);

        timer += Gdx.graphics.getDeltaTime();
        // Spins at 1000 degrees per second of drawn time.
        dartsSprite.setRotation(1000 * timer);
        dartsSprite.draw(batch);
    }
}
