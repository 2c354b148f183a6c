/*
 * One step of the darts schedule that spawns at most one dart right away, then waits nextTime
 * seconds before the next event. With display set to false it spawns nothing, so the event serves
 * as a pause of nextTime seconds.
 */
package com.calveTo.NinjaJump.dartsEvent;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.calveTo.NinjaJump.actor.Darts;
import com.calveTo.NinjaJump.logic.DartsManager;

public class SingleDartsEvent extends DartsEvent {
    private boolean display;
    private Darts.Height height;
    private Darts.Speed speed;
    private float nextTime;

    public SingleDartsEvent(DartsManager dartsManager, boolean display, Darts.Height height, Darts.Speed speed, float nextTime){
        super(dartsManager);
        this.display = display;
        this.height = height;
        this.speed = speed;
        this.nextTime = nextTime;
    }
    @Override
    public Action createAction() {
        // A run action completes in the same act call, so the wait for nextTime begins straight
        // after the spawn.
        return Actions.run(new Runnable() {
            @Override
            public void run() {
                if(display){
                    new Darts(dartsManager.getGameContext(), height, speed);
                }

            }
        });
    }

    @Override
    public float nextTime() {
        return nextTime;
    }
}
