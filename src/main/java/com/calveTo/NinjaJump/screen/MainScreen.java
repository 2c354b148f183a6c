/*
 * Builds the menu from assets the AssetManager must already have loaded. There is a pulsing play
 * button that starts the game, ranking and achievements buttons that forward to the game platform,
 * and music and effect toggles whose look follows the SoundManager settings. Input goes through a
 * multiplexer: the stage gets events first, and then a key handler that exits the app on back or
 * escape.
 */
package com.calveTo.NinjaJump.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.calveTo.NinjaJump.GameCallback;

public class MainScreen implements Screen {

    private GameCallback gameCallback = null;
    private Stage stage = null;

    public MainScreen(final GameCallback callback) {
        this.gameCallback = callback;
        stage = new Stage(new ScalingViewport(Scaling.stretch, 1280, 720));

        // get only returns assets that have finished loading, so this screen must not be built
        // before loading completes.
        TextureAtlas atlas = callback.getAssetManager().get("data/NinjaJump.atlas", TextureAtlas.class);

        //背景參景
        Image bg = new Image(new SpriteDrawable(new Sprite(callback.getAssetManager().get("data/main_bg.jpg", Texture.class))));
        // Stretches the background over the full 1280x720 stage.
        bg.setBounds(0, 0, stage.getWidth(), stage.getHeight());
        stage.addActor(bg);

        //開始按鈕
        final Drawable playDrawable = new SpriteDrawable(atlas.createSprite("play"));
        final Drawable playDownDrawable = new SpriteDrawable(atlas.createSprite("play_down"));

        final Image playButton = new Image(playDrawable);
        // Puts the origin at the centre, so the scale pulse shrinks around the middle and not
        // toward the bottom-left corner.
        playButton.setOrigin(playButton.getWidth() / 2, playButton.getHeight() / 2);
        // Scales down to 90% over 2 seconds and back over 2 seconds, repeating as a 4-second
        // cycle.
        playButton.addAction(Actions.forever(
                Actions.sequence(
                        Actions.scaleTo(.9f, .9f, 2f),
                        Actions.scaleTo(1f, 1f, 2f)
                )));
        // A plain Image has no pressed state, so this listener swaps drawables itself. Press and
        // hover show the pressed sprite, while release and leaving show the normal one.
        playButton.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                gameCallback.getSoundManager().playClickSound();
                // The click sound is requested before the switch, while this screen is still the
                // current one.
                gameCallback.switchScreen(GameCallback.SCREEN.PLAY);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                playButton.setDrawable(playDownDrawable);
                // Returns the superclass result, so the listener keeps tracking this touch and
                // still gets the matching touchUp and clicked.
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                playButton.setDrawable(playDrawable);
            }

            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                super.enter(event, x, y, pointer, fromActor);
                playButton.setDrawable(playDownDrawable);
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                super.exit(event, x, y, pointer, toActor);
                playButton.setDrawable(playDrawable);
            }
        });
        // Places the button's centre at (850, 200).
        playButton.setPosition(850 - playButton.getWidth() / 2f, 200 - playButton.getHeight() / 2f);
        stage.addActor(playButton);

        //排行榜
        ImageButton.ImageButtonStyle rankStyle = new ImageButton.ImageButtonStyle();
        rankStyle.up = new SpriteDrawable(atlas.createSprite("rank"));
        rankStyle.down = new SpriteDrawable(atlas.createSprite("rank_down"));

        ImageButton rankingButton = new ImageButton(rankStyle);
        // The bottom icons share y = 50 and sit 120 units apart at x = 80, 200, 320 and 440.
        rankingButton.setPosition(440, 50);
        rankingButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                gameCallback.getSoundManager().playClickSound();
                gameCallback.getGamePlat().startLeaderBoard();
            }
        });
        stage.addActor(rankingButton);

        //成就
        ImageButton.ImageButtonStyle achievementsStyle = new ImageButton.ImageButtonStyle();
        achievementsStyle.up = new SpriteDrawable(atlas.createSprite("mark"));
        achievementsStyle.down = new SpriteDrawable(atlas.createSprite("mark_down"));

        ImageButton achievementsButton = new ImageButton(achievementsStyle);
        achievementsButton.setPosition(320, 50);
        achievementsButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                gameCallback.getSoundManager().playClickSound();
                gameCallback.getGamePlat().startAchievements();
            }
        });
        stage.addActor(achievementsButton);

        //音樂
        ImageButton.ImageButtonStyle musicStyle = new ImageButton.ImageButtonStyle();
        musicStyle.up = new SpriteDrawable(atlas.createSprite("music"));
        musicStyle.down = new SpriteDrawable(atlas.createSprite("music_down"));
        musicStyle.disabled = new SpriteDrawable(atlas.createSprite("music_disable"));

        final ImageButton musicButton = new ImageButton(musicStyle);
        musicButton.setPosition(200, 50);
        stage.addActor(musicButton);
        // The disabled drawable serves as an off icon here. The listener reads the current setting
        // from the SoundManager, not from the button.
        musicButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The click sound plays before the music setting changes. The effects button does
                // the opposite order.
                gameCallback.getSoundManager().playClickSound();
                boolean backMEnable = gameCallback.getSoundManager().getBackgroundSoundEnable();

                // The value is read before it is flipped. If music is on (true), the button
                // becomes disabled (off icon) and music is set to false.
                musicButton.setDisabled(backMEnable);
                gameCallback.getSoundManager().setBackgroundSoundEnable(!backMEnable);
            }
        });
        // Sets the starting icon from the stored setting, showing the disabled look when music is
        // off.
        boolean backMEnable = gameCallback.getSoundManager().getBackgroundSoundEnable();
        musicButton.setDisabled(!backMEnable);

        //音效
        ImageButton.ImageButtonStyle volumeStyle = new ImageButton.ImageButtonStyle();
        volumeStyle.up = new SpriteDrawable(atlas.createSprite("volumn"));
        volumeStyle.down = new SpriteDrawable(atlas.createSprite("volumn_down"));
        volumeStyle.disabled = new SpriteDrawable(atlas.createSprite("volumn_disable"));

        final ImageButton volumeButton = new ImageButton(volumeStyle);
        volumeButton.setPosition(80, 50);
        stage.addActor(volumeButton);
        volumeButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                boolean effectMEnable = gameCallback.getSoundManager().getEffectSoundEnable();
                // Same flip as the music button. For example, with effects on, the button shows
                // disabled and effects are set to false.
                volumeButton.setDisabled(effectMEnable);
                gameCallback.getSoundManager().setEffectSoundEnable(!effectMEnable);
                // Called after the effect setting has changed, unlike the music button.
                gameCallback.getSoundManager().playClickSound();
            }
        });
        // Sets the starting icon from the stored effect setting.
        boolean effectMEnable = gameCallback.getSoundManager().getEffectSoundEnable();
        volumeButton.setDisabled(!effectMEnable);

        //加入返回鍵
        InputProcessor backProcessor = new InputAdapter(){

            @Override
            public boolean keyDown(int keycode) {
                // BACK and ESCAPE fall through to the same branch. Returning true marks the key as
                // handled, and every other key returns false.
                switch (keycode){
                    case Input.Keys.BACK:
                    case Input.Keys.ESCAPE:{
                        Gdx.app.exit();
                        return true;
                    }
                }
                return false;
            }
        };
        // The stage comes first, so widgets handle events before the back-key handler. Keys the
        // stage does not consume reach backProcessor.
        InputMultiplexer multiplexer = new InputMultiplexer(stage, backProcessor);
        // Input is claimed in the constructor rather than in show().
        Gdx.input.setInputProcessor(multiplexer);
        // Without catching the back key, Android's back key would not reach keyDown above.
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(20f / 255f, 19f / 255f, 61f / 255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.act(delta);
        stage.draw();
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
        // Only the stage is disposed. The atlas and the background texture belong to the
        // AssetManager.
        stage.dispose();
    }
}
