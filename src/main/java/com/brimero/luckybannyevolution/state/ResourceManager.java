/*
 * Central asset store built on one libGDX AssetManager: paired load and unload methods queue or
 * drop groups of atlases, music, sounds and fonts by path. Load methods given withDefer true only
 * queue their files and leave the caller to pump assetManager.update, while false, and loadIntro,
 * block with finishLoading until everything queued is ready. Screens fetch images with getRegion,
 * which searches the loaded atlases by region name. The three shared fonts become usable only
 * after loadFonts has queued them, loading has finished and assignFonts has copied them into the
 * public fields.
 */
package com.brimero.luckybannyevolution.state;

import com.brimero.luckybannyevolution.GameUtils;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;

public class ResourceManager {

    /**
     * Null until assignFonts runs.
     */
    public BitmapFont font;
    public BitmapFont buttonFont;
    public BitmapFont numberFont;

    private final String[] atlasPaths;
    /**
     * Keys every asset by its path string; load and unload here must use identical paths, and
     * AssetManager reference-counts repeated loads of one path.
     */
    public AssetManager assetManager;

    //init all definitions
    public ResourceManager() {
        GameUtils.getInstance().log("ResourceManager INIT");
        // getRegion searches these atlases in this order and returns the first match, so a region
        // name found in two atlases resolves to the earlier one. An atlas that is loaded but not
        // listed here is never searched.
        atlasPaths = new String[]{
                "img/play_screen.atlas",
                "img/common.atlas",
                "img/menu.atlas",
                "img/pets.atlas",
                "img/intro.atlas",
                "img/levels.atlas"
        };
        assetManager = new AssetManager();
    }

    /**
     * Frees only the three fonts, skipping any still null, e.g. when assignFonts never ran.
     */
    public void dispose () {
        GameUtils.getInstance().log("assets DISPOSE!");
        if(font!=null)       font.dispose();
        if(buttonFont!=null)       buttonFont.dispose();
        if(numberFont!=null)       numberFont.dispose();
    }


    public void loadIntro() {
        assetManager.load("img/intro.atlas", TextureAtlas.class);
        assetManager.load("audio/spawn_chu2.mp3", Sound.class);
        // Blocks until every queued asset has loaded, not only these two, so the loading screen
        // can build its intro straight away.
        assetManager.finishLoading();
    }
    public void unloadIntro() {
        // Only the atlas is dropped; the intro sound stays registered, and loadGameAssets queues
        // the same path as well.
        assetManager.unload("img/intro.atlas");
    }

    public void loadGameAssets(boolean withDefer) {
        //images
        assetManager.load("img/play_screen.atlas", TextureAtlas.class);
        assetManager.load("img/pets.atlas", TextureAtlas.class);
        assetManager.load("img/levels.atlas", TextureAtlas.class);

        //audio music
        assetManager.load("audio/music_showbiz_by_brett_van_donsel.mp3", Music.class);
        assetManager.load("audio/music_recreate_world.mp3", Music.class);

        //audio sound
        assetManager.load("audio/crack_egg.mp3", Sound.class);
        assetManager.load("audio/merge_pets.mp3", Sound.class);
        assetManager.load("audio/egg_drop.mp3", Sound.class);
        assetManager.load("audio/footsteps.mp3", Sound.class);
        assetManager.load("audio/magnet.mp3", Sound.class);
        assetManager.load("audio/gems_progresbar.mp3", Sound.class);
        assetManager.load("audio/colect_gem.mp3", Sound.class);
        assetManager.load("audio/buy_with_coins.mp3", Sound.class);
        assetManager.load("audio/coffe_mug.mp3", Sound.class);
        assetManager.load("audio/spawn_chu1.mp3", Sound.class);
        assetManager.load("audio/spawn_chu2.mp3", Sound.class);
        assetManager.load("audio/spawn_chu3.mp3", Sound.class);
        assetManager.load("audio/spawn_chu4.mp3", Sound.class);
        assetManager.load("audio/spawn_chu5.mp3", Sound.class);
        assetManager.load("audio/spawn_chu6.mp3", Sound.class);
        assetManager.load("audio/spawn_coin.mp3", Sound.class);
        assetManager.load("audio/chu_on_coffee.mp3", Sound.class);
        assetManager.load("audio/collect_coin_booster.mp3", Sound.class);
        assetManager.load("audio/new_evolution.mp3", Sound.class);
        assetManager.load("audio/wheel_tick.mp3", Sound.class);
        assetManager.load("audio/warning.mp3", Sound.class);
        assetManager.load("audio/woohoo.mp3", Sound.class);


        // When deferred, the caller must keep calling assetManager.update until it returns true
        // before using any of these assets.
        if(!withDefer) assetManager.finishLoading();
    }
    /**
     * Paths mirror loadGameAssets; keep both lists in step when adding or removing assets.
     */
    public void unloadGameAssets() {
        //images
        assetManager.unload("img/play_screen.atlas");
        assetManager.unload("img/pets.atlas");
        assetManager.unload("img/levels.atlas");

        //audio music
        assetManager.unload("audio/music_showbiz_by_brett_van_donsel.mp3");
        assetManager.unload("audio/music_recreate_world.mp3");

        //audio sound
        assetManager.unload("audio/crack_egg.mp3");
        assetManager.unload("audio/merge_pets.mp3");
        assetManager.unload("audio/egg_drop.mp3");
        assetManager.unload("audio/footsteps.mp3");
        assetManager.unload("audio/magnet.mp3");
        assetManager.unload("audio/gems_progresbar.mp3");
        assetManager.unload("audio/colect_gem.mp3");
        assetManager.unload("audio/buy_with_coins.mp3");
        assetManager.unload("audio/coffe_mug.mp3");
        assetManager.unload("audio/spawn_chu1.mp3");
        assetManager.unload("audio/spawn_chu2.mp3");
        assetManager.unload("audio/spawn_chu3.mp3");
        assetManager.unload("audio/spawn_chu4.mp3");
        assetManager.unload("audio/spawn_chu5.mp3");
        assetManager.unload("audio/spawn_chu6.mp3");
        assetManager.unload("audio/spawn_coin.mp3");
        assetManager.unload("audio/chu_on_coffee.mp3");
        assetManager.unload("audio/collect_coin_booster.mp3");
        assetManager.unload("audio/new_evolution.mp3");
        assetManager.unload("audio/wheel_tick.mp3");
        assetManager.unload("audio/warning.mp3");
        assetManager.unload("audio/woohoo.mp3");
    }

    //Load menu will load menu atlas
    public void loadMenu(boolean withDefer) {
        assetManager.load("img/menu.atlas", TextureAtlas.class);
        if(!withDefer) assetManager.finishLoading();
    }

    public void unloadMenu() {
        assetManager.unload("img/menu.atlas");
    }


    //Load common will load common atlas
    public void loadCommon(boolean withDefer) {
        assetManager.load("img/common.atlas", TextureAtlas.class);
        if(!withDefer) assetManager.finishLoading();
    }

    public void unloadCommon() {
        assetManager.unload("img/common.atlas");
    }


    //searches all atlases for the region, returns null if none has it
    public TextureAtlas.AtlasRegion getRegion(String name) {
        TextureAtlas.AtlasRegion region = null;
        for (int i = 0; i < atlasPaths.length; i++) {
            // assetManager.get throws for an atlas that is not loaded, such as the intro atlas
            // after unloadIntro; the exception is logged and the search moves on to the next
            // atlas.
            try {
                region = assetManager.get(atlasPaths[i], TextureAtlas.class).findRegion(name);
            } catch (Exception ex) {
                GameUtils.getInstance().log(""+ex);
            }
            // Stops at the first atlas that holds the name, which is what gives the order of
            // atlasPaths its priority.
            if (region != null) break;
        }
        // null when no loaded atlas has the region.
        return region;
    }

    //load fonts from ttf
    public void loadFonts() {
        final InternalFileHandleResolver resolver = new InternalFileHandleResolver();
        // These loaders route any BitmapFont path ending in .ttf through FreeType, so the names
        // passed to load below are only asset keys and the real font file comes from fontFileName.
        assetManager.setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(resolver));
        assetManager.setLoader(BitmapFont.class, ".ttf", new FreetypeFontLoader(resolver));

        //simple font size 18
        final FreetypeFontLoader.FreeTypeFontLoaderParameter size18Params = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
        size18Params.fontFileName = "font/FredokaOne-Regular.ttf";
        // Glyphs are generated at 26 pixels; the 18 in the key is only part of its name.
        size18Params.fontParameters.size = 26;
        size18Params.fontParameters.color = Color.WHITE;
        // Linear minification smooths the glyphs when the font is drawn smaller than its generated
        // size.
        size18Params.fontParameters.minFilter = Texture.TextureFilter.Linear;
        assetManager.load("size18.ttf", BitmapFont.class, size18Params);

        //size 18 font with dark gray outline
        final FreetypeFontLoader.FreeTypeFontLoaderParameter outlineDarkGrayParams = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
        outlineDarkGrayParams.fontFileName = "font/FredokaOne-Regular.ttf";
        outlineDarkGrayParams.fontParameters.size = 26;
        // A 3-pixel dark gray border around white glyphs.
        outlineDarkGrayParams.fontParameters.borderWidth = 3.0f;
        outlineDarkGrayParams.fontParameters.borderColor = Color.DARK_GRAY;
        outlineDarkGrayParams.fontParameters.color = Color.WHITE;
        outlineDarkGrayParams.fontParameters.minFilter = Texture.TextureFilter.Linear;
        assetManager.load("size18outlineDarkGray.ttf", BitmapFont.class, outlineDarkGrayParams);

        //size 18 font with white outline
        final FreetypeFontLoader.FreeTypeFontLoaderParameter outlineWhiteParams = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
        outlineWhiteParams.fontFileName = "font/FredokaOne-Regular.ttf";
        outlineWhiteParams.fontParameters.size = 26;
        outlineWhiteParams.fontParameters.borderWidth = 3.0f;
        outlineWhiteParams.fontParameters.borderColor = Color.WHITE;
        // The inverse of the previous font: black glyphs with a white border.
        outlineWhiteParams.fontParameters.color = Color.BLACK;
        outlineWhiteParams.fontParameters.minFilter = Texture.TextureFilter.Linear;
        assetManager.load("size18outlineWhite.ttf", BitmapFont.class, outlineWhiteParams);
    }

    /**
     * Each get throws unless its font has finished loading, so this must follow loadFonts and a
     * completed AssetManager load.
     */
    public void assignFonts() {
        font = assetManager.get("size18.ttf");
        buttonFont = assetManager.get("size18outlineDarkGray.ttf");
        numberFont = assetManager.get("size18outlineWhite.ttf");
    }


    public String nextMergeSound() {
        // Maps the roll to one of six spawn sound paths; the final return covers any value outside
        // 1 to 6.
        int choice = GameUtils.getInstance().randomInt(1,6);

        if(choice==1) return "audio/spawn_chu1.mp3";
        if(choice==2) return "audio/spawn_chu2.mp3";
        if(choice==3) return "audio/spawn_chu3.mp3";
        if(choice==4) return "audio/spawn_chu4.mp3";
        if(choice==5) return "audio/spawn_chu5.mp3";
        if(choice==6) return "audio/spawn_chu6.mp3";
        return "audio/spawn_chu1.mp3";
    }


}
