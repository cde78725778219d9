/*
 * Builds three store entries inside BaseScreen's scrolling container, and releasing an entry's
 * frame opens that app's store page. Each entry reads its link from gameData.storeUrls and its
 * title from gameData.storeTitles at its own index, so both arrays need at least three items.
 */
package com.brimero.luckybannyevolution.data.screens;

import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.drag.PressableGroup;
import com.brimero.luckybannyevolution.drag.SpriteActor;
import com.brimero.luckybannyevolution.drag.TextLabel;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;

// Shows list of other apps with links to their store pages
public class AppsScreen extends BaseScreen {
    /**
     * Vertical gap between entries: entry i sits at y = 615 - 150 * i, so the entries are at 615,
     * 465 and 315.
     */
    private static int slotSpacing = 150;
    private AppEntry[] entries = new AppEntry[3];

    public AppsScreen(MainGame game) {
        super(game, "book");
        for (int i = 0; i<3; i++){
            AppEntry entry = new AppEntry(0, 615 - slotSpacing * i, i);
            entries[i] = entry;
            addActor(entry);
        }

        // Unlike the other list screens, this one sets no scroll extent; it locks the scroller
        // instead.
        lockScrolling();
    }

    private class AppEntry extends Group {
        PressableGroup linkButton;

        public AppEntry(float x, float y, final int index){
            setPosition(x, y);
            // index is final so the anonymous onRelease can capture it; releasing entry 1 opens
            // storeUrls[1].
            addActor(linkButton = new PressableGroup(16, 0, game.assets.getRegion("frame_large"), true, false){
                @Override
                public void onRelease() {
                    Gdx.net.openURI(gameData.storeUrls[index]);
                }
            });
            // The icon region name is built from the index, so entry 2 needs a region called
            // "app2".
            linkButton.addActor(new SpriteActor(28, 10, game.assets.getRegion("app" + index)));
            linkButton.addActor(new TextLabel(gameData.storeTitles[index], 170, 62, 1.2f, new Color(0.4f, 0.48f, 0.64f, 1), game.assets.font));
        }
    }
}
