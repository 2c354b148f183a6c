/*
 * Builds the pause overlay: a half-transparent dark backdrop covering a 1280x720 area, a centred
 * "paused" image, a row of resume, restart and home buttons, and a row of music and sound-effect
 * toggles. Each button reaches the rest of the game only through the PlayScreen's game callback,
 * which gives access to screen switching, the sound manager and the platform layer. The two
 * toggles read the sound manager's current settings when the view is built and flip them on each
 * click. Every sprite comes from the PlayScreen's texture atlas, so the named regions must exist
 * there.
 */
package com.calveTo.NinjaJump.actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.calveTo.NinjaJump.GameCallback;
import com.calveTo.NinjaJump.screen.PlayScreen;

public class PauseView extends WidgetGroup {
    /**
     * Kept from the constructor argument; the click listeners use the final parameter rather than
     * this field.
     */
    private PlayScreen playScreen;
    public PauseView(final PlayScreen playScreen) {
        this.playScreen = playScreen;
        TextureAtlas atlas = playScreen.getTextureAtlas();
        Image bg = new Image(new SpriteDrawable(atlas.createSprite("bg")));
        bg.setBounds(0, 0, 1280, 720);
        // The colour tints the "bg" sprite to black at 50% alpha, so the game behind stays visible
        // but dimmed.
        bg.setColor(0, 0, 0, 0.5f);
        addActor(bg);
        // The group takes the same fixed 1280x720 bounds as the backdrop, so the table below,
        // which fills its parent, is laid out over that whole area.
        setBounds(0, 0, 1280, 720);
        Image pauseImg = new Image(new SpriteDrawable(atlas.createSprite("paused")));
        ImageButton.ImageButtonStyle resumeStyle = new ImageButton.ImageButtonStyle();
        resumeStyle.up = new SpriteDrawable(atlas.createSprite("playon"));
        resumeStyle.down = new SpriteDrawable(atlas.createSprite("playon_down"));
        ImageButton resumeButton = new ImageButton(resumeStyle);
        resumeButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Resume only hides the overlay and plays the click sound.
                setVisible(false);
                playScreen.getGameCallback().getSoundManager().playClickSound();
            }
        });
        ImageButton.ImageButtonStyle restartStyle = new ImageButton.ImageButtonStyle();
        restartStyle.up = new SpriteDrawable(atlas.createSprite("replay"));
        restartStyle.down = new SpriteDrawable(atlas.createSprite("replay_down"));
        ImageButton restartButton = new ImageButton(restartStyle);
        restartButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                setVisible(false);
                // Restart hides the overlay, then asks the callback for the PLAY screen.
                playScreen.getGameCallback().switchScreen(GameCallback.SCREEN.PLAY);
                playScreen.getGameCallback().getSoundManager().playClickSound();
            }
        });
        ImageButton.ImageButtonStyle homeStyle = new ImageButton.ImageButtonStyle();
        homeStyle.up = new SpriteDrawable(atlas.createSprite("home"));
        homeStyle.down = new SpriteDrawable(atlas.createSprite("home_down"));
        ImageButton menuButton = new ImageButton(homeStyle);
        menuButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Home goes to the MAIN screen, plays the click sound, then asks the platform
                // layer to show an interstitial.
                playScreen.getGameCallback().switchScreen(GameCallback.SCREEN.MAIN);
                playScreen.getGameCallback().getSoundManager().playClickSound();
                playScreen.getGameCallback().getGamePlat().showInterstitial();
            }
        });


        ImageButton.ImageButtonStyle musicStyle = new ImageButton.ImageButtonStyle();
        musicStyle.up = new SpriteDrawable(atlas.createSprite("music"));
        musicStyle.down = new SpriteDrawable(atlas.createSprite("music_down"));
        musicStyle.disabled = new SpriteDrawable(atlas.createSprite("music_disable"));
        final ImageButton musicButton = new ImageButton(musicStyle);
        musicButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The current "enabled" value becomes the new "disabled" flag: if music was on,
                // the button is disabled (showing "music_disable") and music is turned off; if it
                // was off, the button is re-enabled and music turned on.
                boolean disable = playScreen.getGameCallback().getSoundManager().getBackgroundSoundEnable();
                musicButton.setDisabled(disable);
                playScreen.getGameCallback().getSoundManager().setBackgroundSoundEnable(!disable);
                playScreen.getGameCallback().getSoundManager().playClickSound();
            }
        });
        // Sets the starting look from the stored setting: music enabled gives an enabled button,
        // music off gives the disabled drawable.
        boolean disable;
        if(playScreen.getGameCallback().getSoundManager().getBackgroundSoundEnable()){
            disable = false;
        }else{
            disable = true;
        }
        musicButton.setDisabled(disable);

        ImageButton.ImageButtonStyle volumeStyle = new ImageButton.ImageButtonStyle();
        volumeStyle.up = new SpriteDrawable(atlas.createSprite("volumn"));
        volumeStyle.down = new SpriteDrawable(atlas.createSprite("volumn_down"));
        volumeStyle.disabled = new SpriteDrawable(atlas.createSprite("volumn_disable"));
        final ImageButton volumeButton = new ImageButton(volumeStyle);
        volumeButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Same toggle as the music button, applied to the effect-sound setting and the
                // "volumn" sprites.
                boolean disable = playScreen.getGameCallback().getSoundManager().getEffectSoundEnable();
                volumeButton.setDisabled(disable);
                playScreen.getGameCallback().getSoundManager().setEffectSoundEnable(!disable);
                playScreen.getGameCallback().getSoundManager().playClickSound();
            }
        });
        // Reuses the same local flag, now derived from the effect-sound setting.
        if(playScreen.getGameCallback().getSoundManager().getEffectSoundEnable()){
            disable = false;
        }else{
            disable = true;
        }
        volumeButton.setDisabled(disable);

        // Holds the two sound toggles side by side, placed as the last row of the main table.
        Table temp = new Table();
        temp.add(musicButton).pad(30);
        temp.add(volumeButton).pad(30);

        // One column, three rows: the paused image (50px padding), the three navigation buttons,
        // then the sound toggles.
        Table table = new Table();
        table.setFillParent(true);
        table.add(pauseImg).pad(50);
        table.row();
        Table menu = new Table();
        menu.add(resumeButton).pad(30);
        menu.add(restartButton).pad(30);
        menu.add(menuButton).pad(30);
        table.add(menu);
        table.row();
        table.add(temp);
        table.row();

        addActor(table);

    }
}
