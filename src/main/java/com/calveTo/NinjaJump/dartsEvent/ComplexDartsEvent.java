/*
 * Spawns a group of darts whose start times are offset from one another, then reports how long to
 * wait before the next event. Each DartsInfo becomes a delayed action that spawns one Darts, and
 * all of them run in parallel.
 */
package com.calveTo.NinjaJump.dartsEvent;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.calveTo.NinjaJump.actor.Darts;
import com.calveTo.NinjaJump.logic.DartsManager;

import java.util.ArrayList;

public class ComplexDartsEvent extends DartsEvent {
    private Array<DartsInfo> darts;
    private float nextTime;

    public ComplexDartsEvent(DartsManager dartsManager, Array<DartsInfo> darts, float nextTime){
        super(dartsManager);
        this.darts = darts;
        this.nextTime = nextTime;
    }
    @Override
    public Action createAction() {
        ArrayList<Action> list = new ArrayList<Action>();
        for(int i = 0; i < darts.size; i++){
            // Each delay is measured from the start of this event, not from the previous dart:
            // delays 0 and 0.5 fire at 0s and 0.5s.
            final DartsInfo d = darts.get(i);
            list.add(Actions.delay(d.getDelay(), Actions.run(new Runnable() {
                @Override
                public void run() {
                    new Darts(dartsManager.getGameContext(), d.getHeight(), d.getSpeed());
                }
            })));
        }
        Action actions[] = new Action[list.size()];
        list.toArray(actions);
        // The parallel action ends when its longest delay has run, so the nextTime wait in exec
        // starts after the last dart; an empty list completes at once.
        return Actions.parallel(actions);
    }

    @Override
    public float nextTime() {
        return nextTime;
    }
}
