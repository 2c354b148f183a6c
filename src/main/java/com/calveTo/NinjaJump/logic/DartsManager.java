/*
 * Builds four pools of dart events, one per speed tier, and fires one random event at a time from
 * the pool that matches the current difficulty. Each event is handed this manager when it is
 * built, and the last value passed to it is drawn once in init, so every replay of that event
 * reuses the same number. A new difficulty passed to setDifficulty is only stored; nextEvent
 * applies it, waiting two seconds on the game stage before the first event of the new tier. init
 * must run before nextEvent, because until then the pools are empty and currentDifficulty is null.
 */
package com.calveTo.NinjaJump.logic;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.calveTo.NinjaJump.actor.Darts.Height;
import com.calveTo.NinjaJump.actor.Darts.Speed;
import com.calveTo.NinjaJump.dartsEvent.ComplexDartsEvent;
import com.calveTo.NinjaJump.dartsEvent.DartsEvent;
import com.calveTo.NinjaJump.dartsEvent.DartsInfo;
import com.calveTo.NinjaJump.dartsEvent.SingleDartsEvent;

public class DartsManager {
	public enum Difficulty {
		EASY,
		MEDIUM,
		HARD,
		DIFFICULT,
	}
	
	/**
	 * Event pools per tier. The slow, medium and fast pools hold nine events each, and the fastest
	 * pool holds eight. Array.random picks uniformly, so for example each slow event has a 1 in 9
	 * chance.
	 */
	private Array<DartsEvent> dartsSlowEvents = new Array<DartsEvent>();
	private Array<DartsEvent> dartsMediumEvents = new Array<DartsEvent>();
	private Array<DartsEvent> dartsFastEvents = new Array<DartsEvent>();
	private Array<DartsEvent> dartsFastestEvents = new Array<DartsEvent>();
	
	
	/**
	 * The requested tier, written by setDifficulty.
	 */
	private Difficulty difficulty;
	/**
	 * The tier whose pool nextEvent actually draws from. It differs from difficulty only between a
	 * call to setDifficulty and the next call to nextEvent.
	 */
	private Difficulty currentDifficulty;
	private GameContext gameContext;

	/**
	 * Package-private; GameLogic creates it with the shared context.
	 */
	DartsManager(GameContext gameContext){
		this.gameContext = gameContext;
		
	}

	/**
	 * Fills the pools and starts the first event. It is meant to run once, since each call appends
	 * more events to the same arrays. The random range narrows by tier: 2.5–4 for slow, 1.5–2.5
	 * for medium, and 1.2–1.5 for both fast and fastest.
	 */
	public void init() {
		dartsSlowEvents.add(new SingleDartsEvent(this, true, Height.LOW, Speed.SLOW, MathUtils.random(2.5f, 4f)));
		dartsSlowEvents.add(new SingleDartsEvent(this, true, Height.MEDIUM, Speed.SLOW, MathUtils.random(2.5f, 4f)));
		dartsSlowEvents.add(new SingleDartsEvent(this, true, Height.HIGH, Speed.SLOW, MathUtils.random(2.5f, 4f)));
		dartsSlowEvents.add(new SingleDartsEvent(this, true, Height.TOP, Speed.SLOW, MathUtils.random(2.5f, 4f)));
		dartsSlowEvents.add(new SingleDartsEvent(this, false, Height.TOP, Speed.SLOW, MathUtils.random(2.5f, 4f)));
		{
			Array<DartsInfo> darts = new Array<DartsInfo>();
			darts.add(new DartsInfo(0f, Height.LOW, Speed.SLOW));
			darts.add(new DartsInfo(0.2f, Height.MEDIUM, Speed.SLOW));
			dartsSlowEvents.add(new ComplexDartsEvent(this, darts, MathUtils.random(2.5f, 4f)));
		}
		{
			Array<DartsInfo> darts = new Array<DartsInfo>();
			darts.add(new DartsInfo(0f, Height.MEDIUM, Speed.SLOW));
			darts.add(new DartsInfo(0.2f, Height.LOW, Speed.SLOW));
			dartsSlowEvents.add(new ComplexDartsEvent(this, darts, MathUtils.random(2.5f, 4f)));
		}
		{
			Array<DartsInfo> darts = new Array<DartsInfo>();
			darts.add(new DartsInfo(0.2f, Height.MEDIUM, Speed.SLOW));
			darts.add(new DartsInfo(0.2f, Height.HIGH, Speed.SLOW));
			darts.add(new DartsInfo(0f, Height.LOW, Speed.SLOW));
			dartsSlowEvents.add(new ComplexDartsEvent(this, darts, MathUtils.random(2.5f, 4f)));
		}
		{
			Array<DartsInfo> darts = new Array<DartsInfo>();
			darts.add(new DartsInfo(0f, Height.MEDIUM, Speed.SLOW));
			darts.add(new DartsInfo(0.2f, Height.HIGH, Speed.SLOW));
			darts.add(new DartsInfo(0f, Height.LOW, Speed.SLOW));
			dartsSlowEvents.add(new ComplexDartsEvent(this, darts, MathUtils.random(2.5f, 4f)));
		}
		
		dartsMediumEvents.add(new SingleDartsEvent(this, true, Height.LOW, Speed.MEDIUM, MathUtils.random(1.5f, 2.5f)));
		dartsMediumEvents.add(new SingleDartsEvent(this, true, Height.MEDIUM, Speed.MEDIUM, MathUtils.random(1.5f, 2.5f)));
		dartsMediumEvents.add(new SingleDartsEvent(this, true, Height.HIGH, Speed.MEDIUM, MathUtils.random(1.5f, 2.5f)));
		dartsMediumEvents.add(new SingleDartsEvent(this, true, Height.TOP, Speed.MEDIUM, MathUtils.random(1.5f, 2.5f)));
		dartsMediumEvents.add(new SingleDartsEvent(this, false, Height.TOP, Speed.MEDIUM, MathUtils.random(1.5f, 2.5f)));
		{
			Array<DartsInfo> darts = new Array<DartsInfo>();
			darts.add(new DartsInfo(0f, Height.LOW, Speed.MEDIUM));
			darts.add(new DartsInfo(0.3f, Height.MEDIUM, Speed.MEDIUM));
			dartsMediumEvents.add(new ComplexDartsEvent(this, darts, MathUtils.random(1.5f, 2.5f)));
		}
		{
			Array<DartsInfo> darts = new Array<DartsInfo>();
			darts.add(new DartsInfo(0f, Height.MEDIUM, Speed.MEDIUM));
			darts.add(new DartsInfo(0.4f, Height.LOW, Speed.MEDIUM));
			dartsMediumEvents.add(new ComplexDartsEvent(this, darts, MathUtils.random(1.5f, 2.5f)));
		}
		{
			Array<DartsInfo> darts = new Array<DartsInfo>();
			darts.add(new DartsInfo(0.4f, Height.MEDIUM, Speed.MEDIUM));
			darts.add(new DartsInfo(0.4f, Height.HIGH, Speed.MEDIUM));
			darts.add(new DartsInfo(0f, Height.LOW, Speed.MEDIUM));
			dartsMediumEvents.add(new ComplexDartsEvent(this, darts, MathUtils.random(1.5f, 2.5f)));
		}
		{
			Array<DartsInfo> darts = new Array<DartsInfo>();
			darts.add(new DartsInfo(0f, Height.MEDIUM, Speed.MEDIUM));
			darts.add(new DartsInfo(0.4f, Height.HIGH, Speed.MEDIUM));
			darts.add(new DartsInfo(0f, Height.LOW, Speed.MEDIUM));
			dartsMediumEvents.add(new ComplexDartsEvent(this, darts, MathUtils.random(1.5f, 2.5f)));
		}

		dartsFastEvents.add(new SingleDartsEvent(this, true, Height.LOW, Speed.FAST, MathUtils.random(1.2f, 1.5f)));
		dartsFastEvents.add(new SingleDartsEvent(this, true, Height.MEDIUM, Speed.FAST, MathUtils.random(1.2f, 1.5f)));
		dartsFastEvents.add(new SingleDartsEvent(this, true, Height.HIGH, Speed.FAST, MathUtils.random(1.2f, 1.5f)));
		dartsFastEvents.add(new SingleDartsEvent(this, true, Height.TOP, Speed.FAST, MathUtils.random(1.2f, 1.5f)));
		dartsFastEvents.add(new SingleDartsEvent(this, false, Height.TOP, Speed.FAST, MathUtils.random(1.2f, 1.5f)));
		{
			Array<DartsInfo> darts = new Array<DartsInfo>();
			darts.add(new DartsInfo(0f, Height.LOW, Speed.FAST));
			darts.add(new DartsInfo(0.5f, Height.MEDIUM, Speed.FAST));
			dartsFastEvents.add(new ComplexDartsEvent(this, darts, MathUtils.random(1.2f, 1.5f)));
		}
		{
			Array<DartsInfo> darts = new Array<DartsInfo>();
			darts.add(new DartsInfo(0f, Height.MEDIUM, Speed.FAST));
			darts.add(new DartsInfo(0.5f, Height.LOW, Speed.FAST));
			dartsFastEvents.add(new ComplexDartsEvent(this, darts, MathUtils.random(1.2f, 1.5f)));
		}
		{
			Array<DartsInfo> darts = new Array<DartsInfo>();
			darts.add(new DartsInfo(0.5f, Height.MEDIUM, Speed.FAST));
			darts.add(new DartsInfo(0.5f, Height.HIGH, Speed.FAST));
			darts.add(new DartsInfo(0f, Height.LOW, Speed.FAST));
			dartsFastEvents.add(new ComplexDartsEvent(this, darts, MathUtils.random(1.2f, 1.5f)));
		}
		{
			Array<DartsInfo> darts = new Array<DartsInfo>();
			darts.add(new DartsInfo(0f, Height.MEDIUM, Speed.FAST));
			darts.add(new DartsInfo(0.5f, Height.HIGH, Speed.FAST));
			darts.add(new DartsInfo(0f, Height.LOW, Speed.FAST));
			dartsFastEvents.add(new ComplexDartsEvent(this, darts, MathUtils.random(1.2f, 1.5f)));
		}
		
		// This tier has no single event built with false, so only four singles join its four
		// complex events.
		dartsFastestEvents.add(new SingleDartsEvent(this, true, Height.LOW, Speed.FASTEST, MathUtils.random(1.2f, 1.5f)));
		dartsFastestEvents.add(new SingleDartsEvent(this, true, Height.MEDIUM, Speed.FASTEST, MathUtils.random(1.2f, 1.5f)));
		dartsFastestEvents.add(new SingleDartsEvent(this, true, Height.HIGH, Speed.FASTEST, MathUtils.random(1.2f, 1.5f)));
		dartsFastestEvents.add(new SingleDartsEvent(this, true, Height.TOP, Speed.FASTEST, MathUtils.random(1.2f, 1.5f)));
		{
			Array<DartsInfo> darts = new Array<DartsInfo>();
			darts.add(new DartsInfo(0f, Height.LOW, Speed.FASTEST));
			darts.add(new DartsInfo(0.6f, Height.MEDIUM, Speed.FASTEST));
			dartsFastestEvents.add(new ComplexDartsEvent(this, darts, MathUtils.random(1.2f, 1.5f)));
		}
		{
			Array<DartsInfo> darts = new Array<DartsInfo>();
			darts.add(new DartsInfo(0f, Height.MEDIUM, Speed.FASTEST));
			darts.add(new DartsInfo(0.6f, Height.LOW, Speed.FASTEST));
			dartsFastestEvents.add(new ComplexDartsEvent(this, darts, MathUtils.random(1.2f, 1.5f)));
		}
		{
			Array<DartsInfo> darts = new Array<DartsInfo>();
			darts.add(new DartsInfo(0.6f, Height.MEDIUM, Speed.FASTEST));
			darts.add(new DartsInfo(0.6f, Height.HIGH, Speed.FASTEST));
			darts.add(new DartsInfo(0f, Height.LOW, Speed.FASTEST));
			dartsFastestEvents.add(new ComplexDartsEvent(this, darts, MathUtils.random(1.2f, 1.5f)));
		}
		{
			Array<DartsInfo> darts = new Array<DartsInfo>();
			darts.add(new DartsInfo(0f, Height.MEDIUM, Speed.FASTEST));
			darts.add(new DartsInfo(0.6f, Height.HIGH, Speed.FASTEST));
			darts.add(new DartsInfo(0f, Height.LOW, Speed.FASTEST));
			dartsFastestEvents.add(new ComplexDartsEvent(this, darts, MathUtils.random(1.2f, 1.5f)));
		}
		// Setting both fields to the same value lets the nextEvent call just below take the else
		// branch and fire an EASY event at once, with no initial pause.
		currentDifficulty = difficulty = Difficulty.EASY;

		nextEvent();
	}

	public GameContext getGameContext() {
		return gameContext;
	}

	/**
	 * Picks and runs one event, or defers when the tier has changed. For example, once GameLogic
	 * sets MEDIUM, the next call sees EASY != MEDIUM, records MEDIUM and schedules itself. Two
	 * seconds later the re-entry draws from dartsMediumEvents.
	 */
	public void nextEvent() {
		if(currentDifficulty != difficulty){
			// pause briefly before the first event of the new difficulty
			currentDifficulty = difficulty;
			// The delay runs as a stage action, so it only advances while GameContext.draw calls
			// act on the stage.
			gameContext.getStage().addAction(Actions.delay(2, Actions.run(new Runnable() {
				
				@Override
				public void run() {
					nextEvent();
				}
			})));
		}else{

			switch (currentDifficulty) {
			case EASY:
				dartsSlowEvents.random().exec();
				break;
			case MEDIUM:
				dartsMediumEvents.random().exec();
				break;
			case HARD:
				dartsFastEvents.random().exec();
				break;
			case DIFFICULT:
				dartsFastestEvents.random().exec();
				break;
			}
		}
	}

	/**
	 * Only records the target. GameLogic calls this every frame with the same value, which is
	 * harmless because nextEvent reacts only when the value differs from currentDifficulty.
	 */
	public void setDifficulty(Difficulty diff) {
		this.difficulty = diff;
		
	}

}
