/*
 * Creates a static sensor edge at x=-2 from y=0 to y=20, left of the darts' path. Its filter
 * matches only dart sensor bodies, and since the highest dart spans up to y=13 every height
 * reaches it. The body's user data is this object, so contact handling can tell it apart.
 */
package com.calveTo.NinjaJump.actor;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.calveTo.NinjaJump.logic.GameContext;

//暗器回收
public class DartsCollector {

    public DartsCollector(GameContext gameContext) {

        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.set(-2, 0);
        Body enemyCollectorBody = gameContext.getWorld().createBody(bodyDef);
        enemyCollectorBody.setUserData(this);

        EdgeShape edgeShape = new EdgeShape();
        edgeShape.set(new Vector2(0, 0), new Vector2(0, 20));

        FixtureDef fDef = new FixtureDef();
        fDef.shape = edgeShape;
        fDef.density = 1.0f;
        fDef.friction = 0.0f;
        fDef.restitution = 0.0f;
        fDef.filter.categoryBits = GameContext.DartsCollectorCategory;
        fDef.filter.maskBits = GameContext.DartsCategory;
        fDef.isSensor = true;

        enemyCollectorBody.createFixture(fDef);
        edgeShape.dispose();
    }
}
