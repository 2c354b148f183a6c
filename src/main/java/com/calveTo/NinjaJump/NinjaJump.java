/*
 * libGDX Game root that creates the shared AssetManager and SoundManager and opens IntroScreen. It
 * also serves as the GameCallback that screens use to switch screens and reach those services and
 * the platform.
 */
package com.calveTo.NinjaJump;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.calveTo.NinjaJump.screen.IntroScreen;
import com.calveTo.NinjaJump.screen.MainScreen;
import com.calveTo.NinjaJump.screen.PlayScreen;

public class NinjaJump extends Game implements GameCallback
{
	private AssetManager assetManager;
	private SoundManager soundManager;
	private GamePlat gamePlat;

	public NinjaJump(GamePlat gamePlat)
	{
		this.gamePlat = gamePlat;
	}

	@Override
	public void create ()
	{
		assetManager = new AssetManager();
		soundManager = new SoundManager(this);
		setScreen(new IntroScreen(this));
	}

	@Override
	public void switchScreen(SCREEN screen)
	{
		Screen s = null;
		// Each switch builds a fresh screen and tells the platform to hide ads on MAIN and show
		// them on PLAY; an unmatched value keeps the current screen.
		switch (screen)
		{
			case MAIN:
				s = new MainScreen(this);
				gamePlat.hideAds();
				break;
			case PLAY:
				s = new PlayScreen(this);
				gamePlat.showAds();
				break;
			default:
				break;
		}
		if (null != s)
		{
			this.setScreen(s);
		}
	}

	@Override
	public AssetManager getAssetManager() {
		return assetManager;
	}

	@Override
	public GamePlat getGamePlat() {
		return gamePlat;
	}

	@Override
	public SoundManager getSoundManager()
	{
		return soundManager;
	}
}
