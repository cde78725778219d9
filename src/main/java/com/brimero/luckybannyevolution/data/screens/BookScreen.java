/*
 * Lists 23 gallery entries in BaseScreen's scroll container. The first 18 are unlocked by
 * progressTracker.getHighestEvolution(), and the last five by GameSettings.titansDiscovered. Each
 * BookEntry creates its sprites and labels once. Its refresh() swaps the regions and text in
 * place. BookScreen calls refresh on all entries whenever it is shown.
 */
package com.brimero.luckybannyevolution.data.screens;

import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.drag.SpriteActor;
import com.brimero.luckybannyevolution.drag.TextLabel;
import com.brimero.luckybannyevolution.state.GameSettings;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;

// Shows gallery of all the pets in the game with relevant information
public class BookScreen extends BaseScreen {
    /**
     * Entry i is placed at y = 615 - 170 * i, so the last entry (i = 22) lands at -3125.
     */
    private static int slotSpacing = 170;
    private BookEntry[]      entries = new BookEntry[23];

    public BookScreen(MainGame game) {
        super(game, "book");
        for (int i = 0; i< 23; i++){
            BookEntry entry = new BookEntry(0, 615 - slotSpacing * i, i);
            entries[i] = entry;
            addActor(entry);
        }

        // 170 * 23 - 500 = 3410, which is the extent handed to the scroller.
        setScrollExtent(slotSpacing * 23 - 500);
    }

    @Override
    public void setVisible(boolean value) {
        // While BaseScreen's constructor calls setVisible(false), entries is still null; the value
        // check keeps the loop from reaching it then.
        super.setVisible(value);
        // Entries are rebuilt every time the screen gets setVisible(true), so pets unlocked meanwhile
        // appear.
        if (value) {
            for (int i = 0; i< 23; i++){
                entries[i].refresh();
            }
        }
    }

    /**
     * One gallery row; index fixes which pet or titan it shows and never changes.
     */
    private class BookEntry extends Group {
        int index;
        SpriteActor levelIcon;
        SpriteActor picture;
        TextLabel nameLabel;
        TextLabel descriptionLabel;

        public BookEntry(float x, float y, int index){
            this.index = index;
            setPosition(x, y);
            addActor(new SpriteActor(16, 0, game.assets.getRegion("frame_large")));

            // Titan rows get "lev3" from refresh(), which replaces this starting icon.
            addActor(levelIcon = new SpriteActor(471, 31, game.assets.getRegion("lev" + game.progressTracker.getEvolutionTier(index))));

            addActor(new SpriteActor(170, 76, game.assets.getRegion("line")));

            // Placeholder region and position; refresh() sets the real region, scale and position.
            addActor(picture = new SpriteActor(0, 0, game.assets.getRegion("qestion_mark")));

            addActor(nameLabel = new TextLabel(" ", 170, 90, 1.2f, new Color(0.4f, 0.48f, 0.64f, 1), game.assets.font));
            addActor(descriptionLabel = new TextLabel(" ", 170, 45, 0.8f, new Color(0.4f, 0.48f, 0.64f, 1), game.assets.font));
            // Called last, because refresh() uses picture and both labels, which are only assigned
            // above.
            refresh();
        }

        public void refresh() {
            // The first 18 entries are pets, the rest are titans
            if (index < 18) {
                // Uses <=, so pet 0 is shown even when getHighestEvolution() returns 0.
                boolean unlocked = index <= game.progressTracker.getHighestEvolution();
                // An unlocked pet uses the region "b" + index, for example "b5".
                picture.setRegion(game.assets.getRegion(unlocked ? "b" + index : "qestion_mark"));
                levelIcon.setRegion(game.assets.getRegion("lev" + game.progressTracker.getEvolutionTier(index)));
                nameLabel.setText(unlocked ? "" + gameData.petNames[index] : "???");
                descriptionLabel.setText(unlocked ?  "" + gameData.incomeTexts[index] : "???");
            } else {
                // Maps rows 18 to 22 onto titans 0 to 4, so the titan arrays need at least five
                // items.
                int titanIndex = index - 18;
                boolean unlocked = GameSettings.titansDiscovered[titanIndex];

                picture.setRegion(game.assets.getRegion(unlocked ? "titan" + titanIndex : "qestion_mark"));
                levelIcon.setRegion(game.assets.getRegion("lev3"));
                nameLabel.setText(unlocked ? "" + gameData.titanNames[titanIndex] : "???");
                descriptionLabel.setText(unlocked ? "" + gameData.titanBonuses[titanIndex] : "???");
            }

            // Scale and position are recomputed from getHeight() and getWidth() on every refresh because the
            // region may have changed; the picture is centred on (88, 75).
            picture.setScale(95f / picture.getHeight());
            // For example, a 190-high and 120-wide region gets scale 0.5 and position (28, -20).
            picture.setPosition(88 - picture.getWidth() / 2, 75 - picture.getHeight() / 2);

        }
    }

}
