/*
 * Builds a full-screen game-over overlay: a dimmed backdrop, the game-over image, score and
 * best-score labels, and replay, home, music and effect buttons in a centered table. show(score)
 * fills the labels, keeps the best score in the "NinjaJump" preferences under "best", reveals the
 * view and notifies the platform. show acts only while the view is hidden, so one game over is
 * reported once; replay hides the view again. The sound buttons read and flip the sound manager's
 * flags.
 */
package com.calveTo.NinjaJump.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.calveTo.NinjaJump.GameCallback;
import com.calveTo.NinjaJump.screen.PlayScreen;

public class GameOverView extends WidgetGroup {
    private Label scoreLabel;

    private PlayScreen playScreen;
    private Label highScore;

    public GameOverView(final PlayScreen playScreen) {
        this.playScreen = playScreen;

        TextureAtlas textureAtlas = playScreen.getTextureAtlas();
        Image image = new Image(new SpriteDrawable(textureAtlas.createSprite("bg")));
        image.setBounds(0, 0, 1280, 720);
        // Tinting the sprite black at half alpha dims the play screen behind the overlay.
        image.setColor(0,0,0,0.5f);

        addActor(image);
        // Fixed bounds give the fill-parent table below a 1280x720 area to lay out in.
        setBounds(0,0,1280,720);

        Image spriteActor = new Image(new SpriteDrawable(textureAtlas.createSprite("gameover")));

        ImageButton.ImageButtonStyle replayStyle = new ImageButton.ImageButtonStyle();
        replayStyle.up = new SpriteDrawable(textureAtlas.createSprite("replay"));
        replayStyle.down = new SpriteDrawable(textureAtlas.createSprite("replay_down"));
        ImageButton replayButton = new ImageButton(replayStyle);
        replayButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Hiding lets the next show call run; show does nothing while visible.
                setVisible(false);
                GameOverView.this.playScreen.getGameCallback().switchScreen(GameCallback.SCREEN.PLAY);
                GameOverView.this.playScreen.getGameCallback().getSoundManager().playClickSound();
            }
        });

        ImageButton.ImageButtonStyle homeStyle = new ImageButton.ImageButtonStyle();
        homeStyle.up = new SpriteDrawable(textureAtlas.createSprite("home"));
        homeStyle.down = new SpriteDrawable(textureAtlas.createSprite("home_down"));
        ImageButton menuButton = new ImageButton(homeStyle);
        menuButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                GameOverView.this.playScreen.getGameCallback().switchScreen(GameCallback.SCREEN.MAIN);
                GameOverView.this.playScreen.getGameCallback().getSoundManager().playClickSound();
                GameOverView.this.playScreen.getGameCallback().getGamePlat().showInterstitial();
            }
        });

        ImageButton.ImageButtonStyle musicStyle = new ImageButton.ImageButtonStyle();
        musicStyle.up = new SpriteDrawable(textureAtlas.createSprite("music"));
        musicStyle.down = new SpriteDrawable(textureAtlas.createSprite("music_down"));
        musicStyle.disabled = new SpriteDrawable(textureAtlas.createSprite("music_disable"));
        final ImageButton musicButton = new ImageButton(musicStyle);
        musicButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // disable holds the current enabled flag: when music is on, the button shows its
                // disabled sprite and the flag turns off, and a second click reverses both.
                boolean disable = GameOverView.this.playScreen.getGameCallback().getSoundManager().getBackgroundSoundEnable();
                musicButton.setDisabled(disable);
                GameOverView.this.playScreen.getGameCallback().getSoundManager().setBackgroundSoundEnable(!disable);
                GameOverView.this.playScreen.getGameCallback().getSoundManager().playClickSound();
            }
        });
        // Starts the button in step with the stored flag; disabled means music is off.
        musicButton.setDisabled(!GameOverView.this.playScreen.getGameCallback().getSoundManager().getBackgroundSoundEnable());

        ImageButton.ImageButtonStyle volumeStyle = new ImageButton.ImageButtonStyle();
        volumeStyle.up = new SpriteDrawable(textureAtlas.createSprite("volumn"));
        volumeStyle.down = new SpriteDrawable(textureAtlas.createSprite("volumn_down"));
        volumeStyle.disabled = new SpriteDrawable(textureAtlas.createSprite("volumn_disable"));
        final ImageButton volumeButton = new ImageButton(volumeStyle);
        volumeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                boolean disable = GameOverView.this.playScreen.getGameCallback().getSoundManager().getEffectSoundEnable();
                volumeButton.setDisabled(disable);
                GameOverView.this.playScreen.getGameCallback().getSoundManager().setEffectSoundEnable(!disable);
                GameOverView.this.playScreen.getGameCallback().getSoundManager().playClickSound();
            }
        });
        // Same rule as the music button, for effect sounds.
        volumeButton.setDisabled(!GameOverView.this.playScreen.getGameCallback().getSoundManager().getEffectSoundEnable());

        BitmapFont bitmapFont = playScreen.getGameCallback().getAssetManager().get("data/text.fnt",BitmapFont.class);
        Label.LabelStyle lStyle = new Label.LabelStyle(bitmapFont, Color.WHITE);
        scoreLabel = new Label("",lStyle);
        // Enlarges the score text compared with the best-score line; a label draws at its font
        // scale, not its actor scale.
        scoreLabel.setFontScale(2.4f);

        BitmapFont bestFont = playScreen.getGameCallback().getAssetManager().get("data/text.fnt",BitmapFont.class);
        Label.LabelStyle bestStyle = new Label.LabelStyle(bestFont, Color.WHITE);
        highScore = new Label("",bestStyle);

        // One column: game-over image, score, best score, then a nested row of the four buttons.
        Table buttonsTable = new Table();
        buttonsTable.setFillParent(true);
        buttonsTable.add(spriteActor).pad(30);
        buttonsTable.row();
        buttonsTable.add(scoreLabel).pad(20);
        buttonsTable.row();
        buttonsTable.add(highScore).pad(10);
        buttonsTable.row();

        Table tmpTable = new Table();
        tmpTable.add(replayButton).pad(30);
        tmpTable.add(menuButton).pad(30);
        tmpTable.add(musicButton).pad(30);
        tmpTable.add(volumeButton).pad(30);
        buttonsTable.add(tmpTable);
        buttonsTable.row();

        addActor(buttonsTable);
    }

    public void show(int score){

        if(!isVisible()){

            // The score is shown as seconds, for example "Time:42s".
            scoreLabel.setText(String.format("Time:%ds", score));

            final Preferences prefs = Gdx.app.getPreferences("NinjaJump");
            // getInteger gives 0 for a missing key, so a first game of 12 stores 12 as best.
            int localScore = prefs.getInteger("best");
            if(localScore<score){
                localScore = score;
                prefs.putInteger("best",score);
                // flush writes the new best to storage; putInteger alone would not persist it.
                prefs.flush();
            }

            highScore.setText(String.format("Best: %ds",localScore));

            setVisible(true);
            // The platform hears of every game over, whether or not the best changed.
            playScreen.getGameCallback().getGamePlat().gameOver(score);

            // Scores of 31 or more also show an interstitial; 30 does not.
            if (score>30) {
                playScreen.getGameCallback().getGamePlat().showInterstitial();
            }

        }
    }
}
