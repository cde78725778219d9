package com.brimero.luckybannyevolution.popup;

import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.control.ControlFacebook;

public class PurchasedDialog extends PopupDialog {

	String purchasedItem;

	com.brimero.luckybannyevolution.drag.TextButton messageLabel;

	public PurchasedDialog(final MainGame game) {
		super(game, false, 420, 500);

		a(new com.brimero.luckybannyevolution.drag.TextButton(
				"Congratulations!", 132,
				668, 350, 1.5f, new com.badlogic.gdx.graphics.Color(0.4f, 0.48f, 0.64f, 1),
				game.assets.textFont));

		// Placeholder text; a_(true) rewrites it from purchaseType before display.
		a(messageLabel = new com.brimero.luckybannyevolution.drag.TextButton(
				"You purchased " + purchasedItem + " !", 161,
				550, 350, 1, new com.badlogic.gdx.graphics.Color(0.4f, 0.48f, 0.64f, 1),
				game.assets.textFont));

		a(new com.brimero.luckybannyevolution.drag.LabeledButton(183, 330,
				"OK", game.assets.getRegion("button_green"), game.assets.buttonFont,
				com.badlogic.gdx.graphics.Color.c) {
			@Override
			public void onClick() {
				PurchasedDialog.this.a_(false);
			}
		});
	}

	@Override
	public void a_(boolean shown) {
		super.a_(shown);

		if (shown) {
			game.audio.playSound("audio/collect_coin_booster.mp3");

			// Types 1 to 5 each set their own text and x. Any other value leaves purchasedItem as
			// it was and x at 0.
			int x = 0;

			if (ControlFacebook.purchaseType == 1) {
				purchasedItem = "Coin Booster"; x = 173;
			}
			if (ControlFacebook.purchaseType == 2) {
				purchasedItem = "30 Gems"; x = 140;
			}
			if (ControlFacebook.purchaseType == 3) {
				purchasedItem = "200 Gems"; x = 131;
			}
			if (ControlFacebook.purchaseType == 4) {
				purchasedItem = "500 Gems"; x = 135;
			}
			if (ControlFacebook.purchaseType == 5) {
				purchasedItem = "99 Gems and 100.000 coins"; x = 150;
			}

			messageLabel.setText("You purchased " + purchasedItem + " !");
			messageLabel.d(x, messageLabel.y());
		}
	}
}
