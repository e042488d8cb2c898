/*
 * Loads one Spriter project and owns the loader and drawer used to render it. load must run before
 * loadTexture, which calls into the loaded Spriter, and getSpriter returns null until then. The
 * drawer is built on the same loader that dispose releases.
 */
package com.valvotia.mdl.ani;

import com.Garbeno.GhostGun.en.MainActivity;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.brashmonkey.spriter.Spriter;
import com.drariVan.GdxSpriter;
import com.drariVan.SpriterDrawer;
import com.drariVan.SpriterLoader;

import java.io.IOException;

//动画资源加载类
public class SpriterAnimation {
    private Spriter spriter;
    private SpriterLoader loader = new SpriterLoader(true);
    private SpriterDrawer drawer;

    public SpriterAnimation(SpriteBatch batch) {
        drawer = new SpriterDrawer(loader, batch);
    }

    public void load(String SCMLName)
            throws IOException {
        // Only the first load takes effect; later names are ignored while a Spriter is held.
        if (spriter == null) {
            spriter = GdxSpriter.getSpriter(MainActivity.instance, SCMLName, loader);
        }
    }

    //加载图集
    public void loadTexture() {
        spriter.loadResources();
        loader.generatePackedSprites();
    }

    public Spriter getSpriter() {
        return spriter;
    }

    public SpriterDrawer getSpriterDrawer() {
        return drawer;
    }

    //销毁资源
    public void dispose() {
        loader.dispose();
    }

}
