/*
 * Platform hooks the game calls for ads, scores, leaderboard and achievements.
 */
package com.calveTo.NinjaJump;

public interface GamePlat
{
	void showInterstitial();
	void showAds();
	void hideAds();
	void gameOver(int score);
	void startLeaderBoard();
	void startAchievements();
}
