package com.brimero.luckybannyevolution.data.screens;

import com.brimero.luckybannyevolution.GameUtils;
import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.data.GameConfig;
import com.brimero.luckybannyevolution.drag.DragScroller;
import com.brimero.luckybannyevolution.drag.PressableButton;
import com.brimero.luckybannyevolution.drag.SpriteActor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

//Base class for scrollable ui screens
public class BaseScreen extends Group {
    public GameConfig gameData  = GameConfig.getInstance();
    private GameUtils utils = GameUtils.getInstance();
    private DragScroller scrollPane;
    MainGame game;
    public int scrollY = 0;


    /**
     * Children here go through super.addActor to bypass the override below, which forwards to scrollPane
     * and would fail while scrollPane is still null.
     */
    public BaseScreen(MainGame game, String title){
        this.game = game;
        // With false, the setVisible override never touches scrollPane, so it can run before scrollPane
        // exists; subclass overrides of setVisible also run here, before their own fields are set.
        setVisible(false);
        super.addActor(new SpriteActor(0, 0, MainGame.WIDTH, MainGame.HEIGHT, new Color(0.9f, 0.9f, 1, 1), game.assets.getRegion("white_rect")));

        scrollPane = new DragScroller(0, scrollY);
        super.addActor(scrollPane);

        super.addActor(new SpriteActor(0, 789, MainGame.WIDTH, 235, new Color(0.25f, 0.78f, 1, 1), game.assets.getRegion("white_rect")));

        SpriteActor titleSprite = new SpriteActor(198, 804, game.assets.getRegion(title));
        super.addActor(titleSprite);
        // Replaces the 198 passed above with WIDTH / 2 minus half of getWidth().
        titleSprite.setPosition(MainGame.WIDTH/2 - titleSprite.getWidth()/2, titleSprite.getY());
        super.addActor(new SpriteActor(0, 0, MainGame.WIDTH, 200, game.assets.getRegion("layer_blue_transparent")));

        super.addActor(new PressableButton(478, 24, game.assets.getRegion("button_exit")){
            @Override
            public void onRelease() {
                BaseScreen.this.setVisible(false);
                BaseScreen.this.onExit();
            }
        });

        super.addActor(new PressableButton(30, 24, game.assets.getRegion("button_return")){
            @Override
            public void onRelease() {
                BaseScreen.this.setVisible(false);
            }
        });
    }

    @Override
    public void setVisible(boolean value) {
        super.setVisible(value);
        // PetScreen calls super.setVisible before its own slideTo, so its slide is issued after this one
        // to 0.
        if (value) {
            scrollPane.slideTo(0);
        }
    }

    // Children added here go into the scrolling container
    @Override
    public void addActor(Actor actor) {
        scrollPane.addActor(actor);
    }

    // Adds directly to the screen, outside the scrolling container
    public void addToContent(Actor actor) {
        super.addActor(actor);
    }

    public void onTouchDown(float x, float y){
        if (isVisible()) {
            scrollPane.beginDrag(x, y);
        }
    }

    public void onDrag(float x, float y){
        if (isVisible()) {
            scrollPane.drag(x, y);
        }
    }

    public void onExit(){
    }

    public void setScrollExtent(int extent){
        scrollPane.setBounds(0, extent);
    }

    /**
     * offset is a scroll offset, not a slot number; PetScreen passes i * slotSpacing.
     */
    public void slideTo(float offset){
        scrollPane.addAction(Actions.moveTo(0, offset, 1, Interpolation.pow2Out));
    }

    public void lockScrolling(){
        scrollPane.setLocked(true);
    }
}
