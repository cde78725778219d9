/*
 * A popup with no exit button that congratulates the player on a purchase. On each show, it reads
 * the static GameConfig.purchaseType, so that value must be set before setVisible(true) is called.
 * It then rewrites the message and shifts it horizontally to suit the item's text. OK hides the
 * popup.
 */
package com.brimero.luckybannyevolution.popup;

import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.data.GameConfig;
import com.brimero.luckybannyevolution.drag.LabeledButton;
import com.brimero.luckybannyevolution.drag.TextButton;
import com.badlogic.gdx.graphics.Color;

public class PurchasedDialog extends PopupDialog {

	String purchasedItem;

	TextButton messageLabel;

	public PurchasedDialog(final MainGame game) {
		super(game, false, 420, 500);

		addActor(new TextButton(
				"Congratulations!", 132,
				668, 350, 1.5f, new Color(0.4f, 0.48f, 0.64f, 1),
				game.assets.font));

		// Placeholder text; setVisible(true) rewrites it from purchaseType before display.
		addActor(messageLabel = new TextButton(
				"You purchased " + purchasedItem + " !", 161,
				550, 350, 1, new Color(0.4f, 0.48f, 0.64f, 1),
				game.assets.font));

		addActor(new LabeledButton(183, 330,
				"OK", game.assets.getRegion("button_green"), game.assets.buttonFont,
				Color.WHITE) {
			@Override
			public void onClick() {
				PurchasedDialog.this.setVisible(false);
			}
		});
	}

	@Override
	public void setVisible(boolean shown) {
		// When the base constructor calls this with false, the shown block is skipped, so a
		// still-null messageLabel is never touched.
		super.setVisible(shown);

		if (shown) {
			game.audio.play("audio/collect_coin_booster.mp3");

			// When purchaseType is none of 1 to 5, x stays 0 and purchasedItem keeps its previous
			// value, which is null on the first show.
			int x = 0;

			if (GameConfig.purchaseType == 1) {
				purchasedItem = "Coin Booster"; x = 173;
			}
			if (GameConfig.purchaseType == 2) {
				purchasedItem = "30 Gems"; x = 140;
			}
			if (GameConfig.purchaseType == 3) {
				purchasedItem = "200 Gems"; x = 131;
			}
			if (GameConfig.purchaseType == 4) {
				purchasedItem = "500 Gems"; x = 135;
			}
			if (GameConfig.purchaseType == 5) {
				purchasedItem = "99 Gems and 100.000 coins"; x = 150;
			}

			messageLabel.setText("You purchased " + purchasedItem + " !");
			// Only x changes per item, for example 173 for "Coin Booster", and y stays as built.
			messageLabel.setPosition(x, messageLabel.getY());
		}
	}
}
