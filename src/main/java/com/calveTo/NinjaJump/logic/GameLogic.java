/*
 * Connects input and game state to the context. It forwards jumps to the ninja and game over to
 * the screen, and turns elapsed time into higher dart difficulty.
 */
package com.calveTo.NinjaJump.logic;

public class GameLogic {
	private GameContext gameContext;
	private DartsManager dartsManager;
	private float timer;
	public GameLogic(GameContext gameContext) {
		this.gameContext = gameContext;
		dartsManager = new DartsManager(gameContext);
	}

	public void jump() {
		gameContext.getNinJa().jump();
	}

	public void init() {
		dartsManager.init();
	}

	public void gameOver() {
		gameContext.gameOver();
	}
	
	/**
	 * Accumulates seconds and checks the highest threshold first. For example, at 95 s the
	 * difficulty becomes HARD. Before 30 s nothing is set, so it stays EASY.
	 */
	public void timer(float delta){
		timer+=delta;
		if(timer>180){
			dartsManager.setDifficulty(DartsManager.Difficulty.DIFFICULT);
		}else if(timer>90){
			dartsManager.setDifficulty(DartsManager.Difficulty.HARD);
		}else if(timer>30){
			dartsManager.setDifficulty(DartsManager.Difficulty.MEDIUM);
		}
	}
}
