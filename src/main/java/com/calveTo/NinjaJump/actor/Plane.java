/*
 * Creates the static ground line in the Box2D world that the ninja and the lower darts bodies land
 * on. The body carries this object as user data so collision handling can recognise the ground.
 */
package com.calveTo.NinjaJump.actor;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.calveTo.NinjaJump.logic.GameContext;

public class Plane {

    public Plane(GameContext gameContext){
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        // Centre at x = 64 (4*16); with the edge running from -72 to +72 relative to it, the
        // ground spans world x from -8 to 136 at y = 0.
        bodyDef.position.set(4.0f*16, 0);
        Body plane = gameContext.getWorld().createBody(bodyDef);
        plane.setUserData(this);
        EdgeShape edgeShape = new EdgeShape();
        edgeShape.set(new Vector2(-4.5f*16, 0), new Vector2(4.5f*16, 0));
        FixtureDef fDef = new FixtureDef();
        fDef.shape = edgeShape;
        fDef.density = 1.0f;
        // No friction and no bounce, so bodies neither slow down when moving along the ground nor
        // rebound from it.
        fDef.friction = 0;
        fDef.restitution = 0;

        // collision category of the plane and the categories it collides with
        fDef.filter.categoryBits = GameContext.PlaneCategory;
        // Only the ninja and the dart bottom bodies collide with the ground.
        fDef.filter.maskBits = GameContext.NinjaCategory | GameContext.DartsBottomCategory;
        fDef.isSensor = false;

        plane.createFixture(fDef);

        // Box2D copies the shape into the fixture, so the native shape can be released once the
        // fixture exists.
        edgeShape.dispose();



    }
}
