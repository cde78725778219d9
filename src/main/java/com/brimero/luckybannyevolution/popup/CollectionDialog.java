package com.brimero.luckybannyevolution.popup;

import com.brimero.luckybannyevolution.GameUtils;
import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.state.GameSettings;

public class CollectionDialog extends PopupDialog {

	public CollectionDialog(final MainGame game) {
		super(game, false);

		addActor(new com.brimero.luckybannyevolution.drag.TextLabel(
				"Collection non-stop!", 138, 711, 1.2f,
				new com.badlogic.gdx.graphics.Color(0.4f, 0.48f, 0.64f, 1),
				game.assets.font));

		addActor(new com.brimero.luckybannyevolution.drag.SpriteActor(
				247, 554, game.assets
						.getRegion("money_box")));

		com.brimero.luckybannyevolution.drag.TextButton message = new com.brimero.luckybannyevolution.drag.TextButton(
				"Your money box has collected!", 163,
				498, 1, new com.badlogic.gdx.graphics.Color(0.4f, 0.48f, 0.64f, 1),
				game.assets.font);
		addActor(message);

		message.setWidth(350);

		// The amount is formatted once at construction. It does not refresh if the money box
		// changes before the dialog is shown.
		addActor(new com.brimero.luckybannyevolution.drag.TextLabel(
				"" + GameUtils.getInstance().formatDouble(game.settings.calculateMoneyBoxCoins(), " x "), 205, 403, 1.2f,
				new com.badlogic.gdx.graphics.Color(0.4f, 0.48f, 0.64f, 1),
				game.assets.font));

		addActor(new com.brimero.luckybannyevolution.drag.SpriteActor(
				356, 398, game.assets.getRegion("coin")));

		addActor(new com.brimero.luckybannyevolution.drag.LabeledButton(188, 248,
				"OK", game.assets.getRegion("button_green"), game.assets.buttonFont,
				com.badlogic.gdx.graphics.Color.WHITE) {
			@Override
			public void onClick() {

				CollectionDialog.this.setVisible(false);

				// Coins come from calculateMoneyBoxCoins() at click time, which can differ from the figure
				// displayed.
				GameSettings.addCoins(game.settings.calculateMoneyBoxCoins());

				// play collecting sound
				game.audio.play("audio/collect_coin_booster.mp3");
			}
		});
	}

}
