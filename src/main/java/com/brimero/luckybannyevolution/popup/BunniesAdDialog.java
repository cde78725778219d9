/*
 * A closable popup with a 460 by 600 frame that shows a picture and a block of text, with no
 * action buttons of its own.
 */
package com.brimero.luckybannyevolution.popup;

import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.drag.SpriteActor;
import com.brimero.luckybannyevolution.drag.TextButton;
import com.badlogic.gdx.graphics.Color;

public class BunniesAdDialog extends PopupDialog {

	public BunniesAdDialog(final MainGame game) {
		super(game, true, 460, 600);

		addActor(new SpriteActor(
				191, 577, game.assets
						.getRegion("bunnies_ad")));

		// Only the frame's exit button, which the closable base adds, hides this popup.
		addActor(new TextButton(
				"Complete game once - unlock the first titan to unlock "
						+ "new bunnies for My Chu - Virtual Pet games!",
				115, 463, 400, 1, new Color(0.4f,
						0.48f, 0.64f, 1), game.assets.font));

	}
}
