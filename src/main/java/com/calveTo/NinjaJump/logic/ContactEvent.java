package com.calveTo.NinjaJump.logic;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.calveTo.NinjaJump.actor.Darts;
import com.calveTo.NinjaJump.actor.DartsCollector;
import com.calveTo.NinjaJump.actor.Ninja;
import com.calveTo.NinjaJump.actor.Plane;

/**
 * Tells the actors what touched them, by the user data of the two bodies: a ninja lands on the
 * plane or is hit by a dart, and a dart reaching the collector is removed. The filters decide which
 * pairs meet at all.
 */
public class ContactEvent implements ContactListener {

    @Override
    public void beginContact(Contact contact) {
        Object a = contact.getFixtureA().getBody().getUserData();
        Object b = contact.getFixtureB().getBody().getUserData();
        // Box2D gives the two fixtures in no fixed order, so each side is tried as the actor in
        // turn; a ninja may be body A or body B.
        touch(a, b);
        touch(b, a);
    }

    /**
     * Null user data, and any pair not listed, fails every instanceof and does nothing.
     */
    private void touch(Object self, Object other) {
        if (self instanceof Ninja) {
            if (other instanceof Plane) {
                ((Ninja) self).normal();
            } else if (other instanceof Darts) {
                ((Ninja) self).dead();
            }
        } else if (self instanceof Darts && other instanceof DartsCollector) {
            ((Darts) self).destory();
        }
    }

    @Override
    public void endContact(Contact contact) {
    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {
    }
}
