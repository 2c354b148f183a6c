/*
 * Base for one step of the darts schedule. exec queues one stage action that runs the subclass's
 * action, waits nextTime() seconds, then calls dartsManager.nextEvent().
 */
package com.calveTo.NinjaJump.dartsEvent;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.calveTo.NinjaJump.logic.DartsManager;

public abstract class DartsEvent {
    protected DartsManager dartsManager;
    public DartsEvent(DartsManager dartsManager){
        this.dartsManager = dartsManager;
    }

    /**
     * The chain advances only as the stage acts, so timing follows the stage's update, and
     * nextTime is counted from the end of createAction's action.
     */
    public void exec(){
        dartsManager.getGameContext().getStage().addAction(
                Actions.sequence(createAction(),
                        Actions.delay(nextTime(),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        dartsManager.nextEvent();
                                    }
                                }))
                        )
        );
    }

    public abstract Action createAction();
    public abstract float nextTime();
}
