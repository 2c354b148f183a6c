/*
 * Immutable description of one dart inside a ComplexDartsEvent: its delay in seconds from the
 * start of that event, its height and its speed.
 */
package com.calveTo.NinjaJump.dartsEvent;

import com.calveTo.NinjaJump.actor.Darts;

public class DartsInfo {
    private float delay;
    private Darts.Height height;
    private Darts.Speed speed;

    public float getDelay(){
        return delay;
    }

    public Darts.Height getHeight() {
        return height;
    }

    public Darts.Speed getSpeed() {
        return speed;
    }

    public DartsInfo(float delay, Darts.Height height, Darts.Speed speed){
        this.delay = delay;
        this.height = height;
        this.speed = speed;
    }
}
