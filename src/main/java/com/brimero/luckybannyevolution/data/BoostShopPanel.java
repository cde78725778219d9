/*
 * Full-screen shop that lists one row per upgrade inside a drag-scrolled list, each row showing
 * the current and next value and a button that buys the next level. A purchase reads the cost from
 * GameConfig.upgradeCosts, checks coins or gems in GameSettings, raises GameSettings.boosterLevels
 * and refreshes every row, since one purchase changes what the others can afford. The owner must
 * forward touch-down, drag and back-key events to onTouchDown, onDrag and onBackKey; touch is
 * ignored while the panel is hidden.
 */
package com.brimero.luckybannyevolution.data;

import com.brimero.luckybannyevolution.GameUtils;
import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.drag.DragScroller;
import com.brimero.luckybannyevolution.drag.LabeledButton;
import com.brimero.luckybannyevolution.drag.PressableButton;
import com.brimero.luckybannyevolution.drag.SpriteActor;
import com.brimero.luckybannyevolution.drag.TextButton;
import com.brimero.luckybannyevolution.drag.TextLabel;
import com.brimero.luckybannyevolution.state.GameSettings;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.text.DecimalFormat;

public class BoostShopPanel extends Group {

    private DragScroller scrollList;
    private MainGame game;
    private GameConfig boostData=GameConfig.getInstance();
    private GameUtils utils = GameUtils.getInstance();
    /**
     * Entries stay null until the constructor builds each row, and refreshRows tolerates that.
     */
    private BoostRow[] rows = new BoostRow[GameConfig.upgradeCount];
    DecimalFormat decimalFormat = new DecimalFormat("0.#");
    private static int ROW_HEIGHT=170;

    public BoostShopPanel(final MainGame game){
        this.game =game;
        setVisible(false);
        addActor(new SpriteActor(0,0, MainGame.WIDTH, MainGame.HEIGHT, new Color(0.9f,0.9f,1.0f,1.0f), game.assets.getRegion("white_rect")));

        // The second argument grows by 170 per row less 500; with 8 upgrades, for example, it is
        // 860.
        scrollList=new DragScroller(0,GameConfig.upgradeCount*ROW_HEIGHT-500);
        addActor(scrollList);

        for (int i = 0; i < GameConfig.upgradeCount; i++) {
            // Rows stack downward from y=600, 170 apart: row 0 at 600, row 1 at 430, row 2 at 260.
            rows[i] = new BoostRow(0,-i*ROW_HEIGHT+600,i);
            scrollList.addActor(rows[i]);
            rows[i].refresh();
        }

        // The header and bottom layer are added after the list, so scene2d draws them over rows
        // scrolled beneath them.
        addActor(new SpriteActor(0,789, MainGame.WIDTH,235,new Color(0.25f,0.78f,1.0f,1.0f), game.assets.getRegion("white_rect")));

        addActor(new SpriteActor(40,789, game.assets.getRegion("frame_green")));
        addActor(new SpriteActor(105,807, game.assets.getRegion("label_chuboosts")));
        addActor(new SpriteActor(0,0, MainGame.WIDTH,200, game.assets.getRegion("layer_blue_transparent")));
        addActor( new PressableButton(480,24,game.assets.getRegion("button_exit")) {
            @Override
            public void onRelease() {
                BoostShopPanel.this.setVisible(false);
            }
        });
    }

    @Override
    public void setVisible(boolean visible) {
        // The constructor calls this before scrollList and the rows exist; hiding skips slideTo
        // and refreshRows skips null rows, so that early call does nothing harmful. Opening the
        // panel scrolls back to the top and redraws affordability.
        super.setVisible(visible);
        if (visible)scrollList.slideTo(0f);
        refreshRows();
    }

    public void onTouchDown(float x,float y){
        if (isVisible())scrollList.beginDrag(x,y);
    }

    public void onDrag(float x,float y){
        if (isVisible())scrollList.drag(x, y);
    }

    public void onBackKey(int key){
        if (key== Input.Keys.BACK)setVisible(false);
    }

    public void refreshRows(){
        for (int i = 0; i <GameConfig.upgradeCount ; i++) {
            // The null check covers the call from setVisible(false) in the constructor, made
            // before any row is built.
            if (rows[i]!=null)rows[i].refresh();
        }
    }

    private class BoostRow extends Group {

        int index;
        SpriteActor coinIcon;
        LabeledButton buyButton;
        TextLabel description;

        public BoostRow(float x, float y, int index) {
            this.index = index;
            setPosition(x,y);
            addActor(new SpriteActor(16,0, game.assets.getRegion("frame_large")));
            addActor(new SpriteActor(35,20, game.assets.getRegion("boost"+index)));
            addActor(new SpriteActor(160,94, game.assets.getRegion("line")));
            addActor(new TextLabel(""+ boostData.upgradeNames[index],160,102,1.0f,new Color(0.4f,0.48f,0.64f,1.0f),game.assets.font));

            TextButton upgradeLabel=new TextButton(""+boostData.upgradeDescriptions[index],160,70,0.75f,new Color(0.4f,0.48f,0.64f,1.0f),game.assets.font);
            addActor(upgradeLabel);
            upgradeLabel.setWidth(220f);
            upgradeLabel.setClip(false);

            addActor(description =new TextLabel(" ",160,20,0.8f,new Color(0.4f,0.48f,0.64f,1.0f),game.assets.font));

            buyButton =new LabeledButton(425,47,"",game.assets.getRegion("frame_small_yellow"),game.assets.font,Color.BLACK) {
                @Override
                public void onClick() {

                    int level=GameSettings.boosterLevels[index];
                    if (level<=GameConfig.levelCount-1){
                        // The cost is for the next level, with the index clamped to the last
                        // level.
                        long upgradeCost=boostData.upgradeCosts[index][utils.min(level+1, GameConfig.levelCount-1)];

                        // A non-negative cost is charged in coins, a negative one in gems at its
                        // absolute value; if the player lacks funds only a log line is written and
                        // nothing changes.
                        if (upgradeCost>-1&&GameSettings.getCoins()<upgradeCost)utils.log("NEVAR NOPIRKT - nav monētu!");
                        else  if (upgradeCost<0&&GameSettings.getGems()<Math.abs(upgradeCost))utils.log("NEVAR NOPIRKT - nav dimantu!");
                        else{
                            if (upgradeCost>-1){
                                game.audio.play("audio/buy_with_coins.mp3");
                                // The level is raised before spending, then refreshRows updates
                                // every row's price and dimming against the new balance.
                                GameSettings.boosterLevels[index]++;
                                GameSettings.spendCoins(upgradeCost);
                                refreshRows();
                            }
                            if (upgradeCost<0){
                                game.audio.play("audio/buy_with_coins.mp3");
                                GameSettings.boosterLevels[index]++;
                                GameSettings.spendGems((int) Math.abs(upgradeCost));
                                refreshRows();
                            }



                        }

                    }
                }
            };
            addActor(buyButton);

            addActor(coinIcon=new SpriteActor(418,72, game.assets.getRegion("coin")));
        }

        public void refresh() {
            int level=GameSettings.boosterLevels[index];
            if (level<=GameConfig.levelCount-1){
                String unit="";
                float valueMultiplier=1.0f;
                // Index 1 values are scaled by 0.12 and index 6 by 0.0166; indexes 0, 1 and 2 show
                // "s", index 6 shows "h", and other indexes show unscaled values with no unit.
                if(index ==1)valueMultiplier=0.12f;
                if(index ==6)valueMultiplier=0.0166f;
                if (index ==0||index ==1||index ==2)unit="s";
                if (index ==6)unit="h";

                // The "0.#" format keeps at most one decimal, so a stored 120 at index 6 gives
                // 1.992, shown as "2h".
                String value1=decimalFormat.format( boostData.upgradeValues[index][level]*valueMultiplier )+unit;
                String value2=" to "+decimalFormat.format(valueMultiplier*boostData.upgradeValues[index][Math.min(level+1, GameConfig.levelCount-1)])+unit;
                // At the last level there is no next value, so only the current one is shown.
                if (level ==GameConfig.levelCount-1)value2="";
                description.setText(value1+value2);

                String costText=""+ GameUtils.getInstance().formatLong(Math.abs(boostData.upgradeCosts[index][utils.min(level+1, GameConfig.levelCount-1)]),"");
                buyButton.setText(GameSettings.boosterLevels[index]==GameConfig.levelCount-1?"":costText);
                long upgradeCost=boostData.upgradeCosts[index][utils.min(level+1, GameConfig.levelCount-1)];
                buyButton.setColor(1,1,1,1);
                // An unaffordable upgrade keeps its button but fades it to 30% opacity.
                if (upgradeCost>-1&&GameSettings.getCoins()<upgradeCost)buyButton.setColor(1,1,1,0.3f);
                if (upgradeCost<0&&GameSettings.getGems()<Math.abs(upgradeCost))buyButton.setColor(1,1,1,0.3f);
                // Negative costs are paid in gems, others in coins
                buyButton.setRegion(game.assets.getRegion(upgradeCost>-1?"frame_small_yellow":"frame_small_blue"));
                coinIcon.setRegion(game.assets.getRegion(upgradeCost>-1?"coin":"crystal_icon"));
                // The button and price icon are hidden at the last level, which also keeps the
                // empty cost text out of view.
                buyButton.setVisible(GameSettings.boosterLevels[index]<GameConfig.levelCount-1);
                coinIcon.setVisible(GameSettings.boosterLevels[index]<GameConfig.levelCount-1);
            }
        }
    }
}
