/*
 * Lets screens switch between MAIN and PLAY and reach the shared platform, assets and sounds.
 */
package com.calveTo.NinjaJump;

import com.badlogic.gdx.assets.AssetManager;

public interface GameCallback
{
    // 场景切换所用到的屏幕:
    public enum SCREEN
    {
        MAIN,
        PLAY
    }

    void switchScreen(SCREEN screenEnum);

    GamePlat getGamePlat();

    AssetManager getAssetManager();

    SoundManager getSoundManager();
}
