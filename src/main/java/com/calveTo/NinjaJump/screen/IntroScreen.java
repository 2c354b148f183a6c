/*
 * Shows a centred logo on an orange background while it queues the game's atlas, textures, font,
 * music and sounds on the shared AssetManager from the callback. Each render advances loading by
 * one step. Once loading has finished and more than two seconds have passed, render sets linear
 * filtering on the loaded font and background textures, switches to the main screen and starts the
 * background music. Render depends on the constructor having queued the assets it waits for.
 */
package com.calveTo.NinjaJump.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.calveTo.NinjaJump.GameCallback;

public class IntroScreen implements Screen {

    /**
     * Virtual resolution. The stretch viewport maps these 1280x720 units onto any window size, so
     * every position on this screen is given in these units.
     */
    private static final int WIDTH = 1280;
    private static final int HEIGHT = 720;

    private GameCallback gameCallback = null;
    private Stage stage = null;

    private Texture logoTexture = null;
    private Image logoImage = null;
    /**
     * Seconds added up across render calls. It keeps the logo on screen for at least two seconds,
     * even when loading finishes sooner.
     */
    private float delayTime;

    public IntroScreen(GameCallback callback) {
        gameCallback = callback;

        stage = new Stage(new ScalingViewport(Scaling.stretch,WIDTH, HEIGHT));

        logoTexture = new Texture(Gdx.files.internal("data/logo.png"));
        logoTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        logoImage = new Image(logoTexture);
        // Centres the logo in the virtual area. For example, a 400x200 image is placed at (440,
        // 260).
        logoImage.setPosition((WIDTH - logoImage.getWidth()) / 2f , (HEIGHT - logoImage.getHeight()) / 2f);

        stage.addActor(logoImage);

        AssetManager assetManager = callback.getAssetManager();

        // These calls only queue the assets. None of them can be fetched with get until update
        // reports that loading is complete.
        assetManager.load("data/NinjaJump.atlas", TextureAtlas.class);
        assetManager.load("data/playbg.jpg", Texture.class);
        assetManager.load("data/main_bg.jpg", Texture.class);
        assetManager.load("data/loop.png", Texture.class);
        assetManager.load("data/house.png", Texture.class);
        assetManager.load("data/text.fnt", BitmapFont.class);
        assetManager.load("data/bg.ogg", Music.class);
        assetManager.load("data/shoot.ogg", Sound.class);
        assetManager.load("data/jump.ogg", Sound.class);
        assetManager.load("data/dead.ogg", Sound.class);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(254f / 255f, 123f / 255f, 18f / 255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.act(delta);
        stage.draw();

        delayTime += delta;
        // update() is the left operand, so it runs every frame, even during the delay. Loading
        // therefore carries on while the logo is shown, and the switch happens on the first frame
        // where both conditions hold.
        if(gameCallback.getAssetManager().update() && delayTime > 2f){
            BitmapFont bitmapFont = gameCallback.getAssetManager().get("data/text.fnt", BitmapFont.class);
            // Filters can only be set here, because the textures exist only after the AssetManager
            // has finished loading them.
            bitmapFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            Texture playTexture = gameCallback.getAssetManager().get("data/playbg.jpg", Texture.class);
            playTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            Texture mainTexture = gameCallback.getAssetManager().get("data/main_bg.jpg", Texture.class);
            mainTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            Texture houseBG = gameCallback.getAssetManager().get("data/house.png", Texture.class);
            houseBG.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            Texture loopText = gameCallback.getAssetManager().get("data/loop.png", Texture.class);
            loopText.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

            gameCallback.switchScreen(GameCallback.SCREEN.MAIN);
            gameCallback.getSoundManager().playBackgroundSound();
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        // Frees only what this screen created. The queued assets belong to the shared AssetManager
        // and are not unloaded.
        logoTexture.dispose();
        stage.dispose();
    }
}
