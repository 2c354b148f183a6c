/*
 * Draws a 1280x720 scrolling backdrop each frame. Elapsed time gathered in timer sets every
 * layer's offset: a loop strip and a house strip move right and wrap, and three clouds drift left
 * from the right edge. The second constructor pulls its textures and cloud sprites from the play
 * screen's asset manager and atlas.
 */
package com.calveTo.NinjaJump.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.calveTo.NinjaJump.screen.PlayScreen;

public class Background extends Actor {

    private Texture bg;
    private Texture house;
    private Texture loop;

    private Sprite cloud;
    private Sprite cloud1;
    private Sprite cloud2;

    private float timer = 0;

    public Background(Texture bg) {

        this.bg = bg;
    }

    public Background(PlayScreen gameContext) {

        bg = gameContext.getGameCallback().getAssetManager().get("data/playbg.jpg", Texture.class);
        loop = gameContext.getGameCallback().getAssetManager().get("data/loop.png", Texture.class);

        cloud = gameContext.getTextureAtlas().createSprite("cloud");
        cloud1 = gameContext.getTextureAtlas().createSprite("cloud2");
        cloud2 = gameContext.getTextureAtlas().createSprite("cloud3");

        house = gameContext.getGameCallback().getAssetManager().get("data/house.png", Texture.class);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        batch.draw(bg, 0, 0, 1280, 720);

        // Adding frame delta ties scrolling to real time rather than frame rate; time advances
        // only while draw is called.
        timer += Gdx.graphics.getDeltaTime();

        int dis;

        // Offset wraps every 1319 px; at timer 0.5, 1500 % 1319 = 181, so copies draw at 181 and
        // -1138 and together cover the strip.
        dis = (int)(3000 * timer) % 1319;
        batch.draw(loop, dis, 360 - loop.getHeight() / 2);
        batch.draw(loop, dis - 1319, 360 - loop.getHeight() / 2);

        // dis runs from 0 to width+1280, so x moves from 1280 to -width before wrapping; the 600
        // offset starts this cloud at x=680.
        dis = (int)((20 * timer + 600) % (cloud.getWidth() + 1280));
        cloud.setPosition(1280 - dis, 540);
        cloud.draw(batch);

        dis = (int)((50 * timer + 1000) % (cloud1.getWidth() + 1280));
        cloud1.setPosition(1280 - dis, 500);
        cloud1.draw(batch);

        dis = (int)((30 * timer + 800) % (cloud2.getWidth() + 1280));

        cloud2.setPosition(1280 - dis, 480);
        cloud2.draw(batch);

        // The house strip moves 50 px/s with a 1480 px period, drawn twice like the loop strip.
        dis = (int)(50 * timer) % 1480;

        batch.draw(house, dis, 0);
        batch.draw(house, dis - 1480, 0);
    }
}
