/*
 * Runs a play session: two GameContext instances drawn with different transforms (one shifted, one
 * also mirrored) over a shared background stage. On top are a HUD stage with an elapsed-time score
 * and a pause button, and a separate game-over stage. While the game-over view is hidden, render
 * advances time and draws both contexts only when the pause view is also hidden, then draws the
 * HUD. Once the game-over view is visible, only the game-over stage is updated and drawn.
 * gameOver() shows that view with the whole seconds played.
 */
package com.calveTo.NinjaJump.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.calveTo.NinjaJump.GameCallback;
import com.calveTo.NinjaJump.actor.Background;
import com.calveTo.NinjaJump.actor.GameOverView;
import com.calveTo.NinjaJump.actor.PauseView;
import com.calveTo.NinjaJump.logic.GameContext;

public class PlayScreen implements Screen {

    private GameCallback gameCallback;
    private TextureAtlas atlas;
    private Stage bgStage;
    private GameContext upContext;
    private GameContext downContext;
    private PauseView pauseView;
    private GameOverView gameOverView;
    private Stage systemStage;
    private Stage gameOverStage;
    private Label scoreLabel;
    private float gameTime;

    public PlayScreen(final GameCallback gameCallback) {
        this.gameCallback = gameCallback;
        atlas = gameCallback.getAssetManager().get("data/NinjaJump.atlas", TextureAtlas.class);
        bgStage = new Stage(new ScalingViewport(Scaling.stretch, 1280, 720));

        bgStage.addActor(new Background(this));

        // Each context gets its own transform. This one shifts y by -360, so y = 0 maps to -360
        // and y = 360 maps to 0.
        Matrix4 upMatrix = new Matrix4();
        upMatrix.translate(0, -360, 0);
        upContext = new GameContext(this, upMatrix);

        Matrix4 downMatrix = new Matrix4();
        // The scale is multiplied first, so the translate applies before the flip: y becomes 360 -
        // y. Here y = 0 maps to 360 and y = 360 maps to 0, which mirrors the up context across y =
        // 0.
        downMatrix.scl(1f, -1f, 1f);
        downMatrix.translate(0, -360, 0);
        downContext = new GameContext(this, downMatrix);

        //計分系統
        systemStage = new Stage(new ScalingViewport(Scaling.stretch, 1280, 720));

        BitmapFont bf = gameCallback.getAssetManager().get("data/text.fnt", BitmapFont.class);
        scoreLabel = new Label("", new Label.LabelStyle(bf, Color.WHITE));
        scoreLabel.setPosition(120, 660);
        systemStage.addActor(scoreLabel);

        ImageButton.ImageButtonStyle pauseStyle = new ImageButton.ImageButtonStyle();
        pauseStyle.up = new SpriteDrawable(atlas.createSprite("stop"));
        pauseStyle.down = new SpriteDrawable(atlas.createSprite("stop_down"));

        ImageButton pauseButton = new ImageButton(pauseStyle);
        pauseButton.setPosition(20,640);
        pauseButton.addListener(new ClickListener(){
            @Override
            public boolean isPressed() {
                // Suppresses the pressed look while the pause view is open.
                return super.isPressed() && !pauseView.isVisible();
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The guard stops repeated clicks while paused from replaying the click sound.
                if (!pauseView.isVisible()) {
                    pauseView.setVisible(true);
                    getGameCallback().getSoundManager().playClickSound();
                }
            }
        });

        systemStage.addActor(pauseButton);

        // The listener above reads the pauseView field only when it is clicked, so creating the
        // view after the listener works.
        pauseView = new PauseView(this);
        pauseView.setVisible(false);
        systemStage.addActor(pauseView);

        //遊戲結束
        gameOverStage = new Stage(new ScalingViewport(Scaling.stretch, 1280, 720));
        gameOverView = new GameOverView(this);
        gameOverView.setVisible(false);
        gameOverStage.addActor(gameOverView);


        //加入返回鍵
        InputProcessor backProcessor = new InputAdapter(){

            @Override
            public boolean keyDown(int keycode) {
                switch (keycode){
                    case Input.Keys.BACK:
                    case Input.Keys.ESCAPE:{
                        // Back or escape toggles pause. During game over the key is still consumed
                        // but does nothing.
                        if(!gameOverView.isVisible()) {
                            pauseView.setVisible(!pauseView.isVisible());
                        }
                        return true;
                    }
                }
                return false;
            }
        };

        // Order sets priority: the game-over overlay first, then the HUD, then the two play
        // stages, and finally the back-key handler.
        InputMultiplexer multiplexer = new InputMultiplexer(gameOverStage, systemStage, upContext.getStage(), downContext.getStage(), backProcessor);

        Gdx.input.setInputProcessor(multiplexer);
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        //畫背景
        bgStage.act(delta);
        bgStage.draw();

        //負責遊戲邏輯
        if (!gameOverView.isVisible()) {

            if (!pauseView.isVisible()) {
                // Time only advances when the game is neither paused nor over, so paused time is
                // left out of the score.
                gameTime += delta;
                // Three decimals, so 12.3456 seconds shows as "Time:12.346s".
                scoreLabel.setText(String.format("Time:%.3fs", gameTime));

                //添加遊戲
                upContext.draw(delta);
                // Neither context is drawn while paused, so only the background and the HUD are
                // visible under the pause view.
                downContext.draw(delta);
            }

            // The HUD keeps acting while paused, so the pause view stays interactive.
            systemStage.act(delta);
            systemStage.draw();
        }else{
            gameOverStage.act(delta);
            gameOverStage.draw();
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
        // The atlas and the font are not disposed, because they belong to the AssetManager.
        bgStage.dispose();
        upContext.dispose();
        downContext.dispose();
        systemStage.dispose();
        gameOverStage.dispose();
    }

    public GameCallback getGameCallback() {
        return gameCallback;
    }

    public TextureAtlas getTextureAtlas(){
        return atlas;
    }

    public void gameOver() {
        // The cast truncates, so 12.9 seconds is passed as 12.
        gameOverView.show((int)gameTime);
    }
}
