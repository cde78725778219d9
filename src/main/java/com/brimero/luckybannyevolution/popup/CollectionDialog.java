/*
 * A popup with no exit button that shows the money-box coin total, formatted at construction. Its
 * OK button hides it, credits the coins through GameSettings and plays a sound.
 */
package com.brimero.luckybannyevolution.popup;

import com.brimero.luckybannyevolution.GameUtils;
import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.drag.LabeledButton;
import com.brimero.luckybannyevolution.drag.SpriteActor;
import com.brimero.luckybannyevolution.drag.TextButton;
import com.brimero.luckybannyevolution.drag.TextLabel;
import com.brimero.luckybannyevolution.state.GameSettings;
import com.badlogic.gdx.graphics.Color;

public class CollectionDialog extends PopupDialog {

	public CollectionDialog(final MainGame game) {
		super(game, false);

		addActor(new TextLabel(
				"Collection non-stop!", 138, 711, 1.2f,
				new Color(0.4f, 0.48f, 0.64f, 1),
				game.assets.font));

		addActor(new SpriteActor(
				247, 554, game.assets
						.getRegion("money_box")));

		TextButton message = new TextButton(
				"Your money box has collected!", 163,
				498, 1, new Color(0.4f, 0.48f, 0.64f, 1),
				game.assets.font);
		// The width is set after the actor is added, so it applies to the button as it sits in the
		// content group.
		addActor(message);

		message.setWidth(350);

		// The amount is read once, when the dialog is built, and does not refresh when the popup
		// is shown again.
		addActor(new TextLabel(
				"" + GameUtils.getInstance().formatDouble(game.settings.calculateMoneyBoxCoins(), " x "), 205, 403, 1.2f,
				new Color(0.4f, 0.48f, 0.64f, 1),
				game.assets.font));

		addActor(new SpriteActor(
				356, 398, game.assets.getRegion("coin")));

		// With no exit button, OK is the only control in this popup that hides it.
		addActor(new LabeledButton(188, 248,
				"OK", game.assets.getRegion("button_green"), game.assets.buttonFont,
				Color.WHITE) {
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
