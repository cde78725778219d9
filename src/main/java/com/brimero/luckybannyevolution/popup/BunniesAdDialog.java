package com.brimero.luckybannyevolution.popup;

import com.brimero.luckybannyevolution.MainGame;

/**
 * Information only; the base exit button is its sole control.
 */
public class BunniesAdDialog extends PopupDialog {

	public BunniesAdDialog(final MainGame game) {
		super(game, true, 460, 600);

		addActor(new com.brimero.luckybannyevolution.drag.SpriteActor(
				191, 577, game.assets
						.getRegion("bunnies_ad")));

		addActor(new com.brimero.luckybannyevolution.drag.TextButton(
				"Complete game once - unlock the first titan to unlock "
						+ "new bunnies for My Chu - Virtual Pet games!",
				115, 463, 400, 1, new com.badlogic.gdx.graphics.Color(0.4f,
						0.48f, 0.64f, 1), game.assets.font));

	}
}
