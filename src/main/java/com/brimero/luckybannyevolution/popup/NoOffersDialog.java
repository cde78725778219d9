/*
 * A popup with no exit button that says no offers are available. Its Ok button is the only way to
 * hide it.
 */
package com.brimero.luckybannyevolution.popup;

import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.drag.LabeledButton;
import com.brimero.luckybannyevolution.drag.TextButton;
import com.badlogic.gdx.graphics.Color;

public class NoOffersDialog extends PopupDialog {

	public NoOffersDialog(final MainGame game) {
		super(game, false, 420, 400);

		addActor(new TextButton(
				"No offers available right now. Try again later!", 172,
				557, 300, 1, new Color(0.4f, 0.48f, 0.64f, 1),
				game.assets.font));

		addActor(new LabeledButton(188, 363,
				"Ok!", game.assets.getRegion("button_green"), game.assets.buttonFont,
				Color.WHITE) {
			@Override
			public void onClick() {
				NoOffersDialog.this.setVisible(false);
			}
		});
	}
}
