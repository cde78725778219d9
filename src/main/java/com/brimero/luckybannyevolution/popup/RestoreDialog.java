/*
 * A popup with no exit button that offers to restore progress saved through the platform services.
 * Each show on Android fills the icon and labels from the saved evolution, coins, gems and titans.
 * On other platforms the labels keep their constructor text. Restore hides the popup, asks the
 * platform to restore only on Android and then calls the onRestore hook on any platform. Cancel
 * calls onCancel first and then hides.
 */
package com.brimero.luckybannyevolution.popup;

import com.brimero.luckybannyevolution.GameUtils;
import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.drag.LabeledButton;
import com.brimero.luckybannyevolution.drag.SpriteActor;
import com.brimero.luckybannyevolution.drag.TextButton;
import com.brimero.luckybannyevolution.drag.TextLabel;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;

public class RestoreDialog extends PopupDialog {

	SpriteActor evolutionIcon;
	TextLabel evolutionLabel, coinsLabel, crystalsLabel,
			titansLabel;

	public RestoreDialog(final MainGame game) {
		super(game, false);

		// This moves the whole dialog, backdrop included, 50 units down.
		setPosition(0, -50);

		addActor(new TextButton(
				"Saved Game progress found in Google's server!",
				130, 705, 350, 1.2f, new Color(0.4f,
						0.48f, 0.64f, 1), game.assets.font));

		addActor(new TextLabel("Details:",
				196, 570, 1f,
				new Color(0.4f, 0.48f, 0.64f, 1), game.assets.font));

		// "b1" is a placeholder; on Android, setVisible(true) swaps in the saved evolution's region.
		addActor(evolutionIcon = new SpriteActor(
				196, 509, game.assets
						.getRegion("b1")));
		// The icon is forced to 48 by 48 here, and again after each region swap, because setRegion
		// can change its size.
		evolutionIcon.setSize(48, 48);

		addActor(evolutionLabel = new TextLabel(" ",
				252, 531, 1f,
				new Color(0.4f, 0.48f, 0.64f, 1), game.assets.font));

		addActor(new SpriteActor(
				196, 450, game.assets
						.getRegion("coin")));

		addActor(coinsLabel = new TextLabel(" ",
				249, 454, 1f,
				new Color(0.4f, 0.48f, 0.64f, 1), game.assets.font));

		addActor(new SpriteActor(
				196, 391, game.assets
						.getRegion("crystal_icon")));

		addActor(crystalsLabel = new TextLabel(" ",
				249, 395, 1f,
				new Color(0.4f, 0.48f, 0.64f, 1), game.assets.font));

		addActor(titansLabel = new TextLabel(
				"Titans collected:  ", 188, 340, 1f,
				new Color(0.4f, 0.48f, 0.64f, 1), game.assets.font));

		addActor(new LabeledButton(309, 238, 180, 74,
				"Restore", 1, game.assets.getRegion("button_green"), game.assets.buttonFont,
				Color.WHITE) {
			@Override
			public void onClick() {

				RestoreDialog.this.setVisible(false);

				// The platform restore runs before onRestore, so an override runs after the
				// request has been made.
				if (Gdx.app.getType() == Application.ApplicationType.Android) {
					game.platformServices.restoreSavedGame();
				}

				onRestore();
			}
		});

		addActor(new LabeledButton(112, 238, 180, 74,
				"Cancel", 1, game.assets.getRegion("button_gray"), game.assets.buttonFont,
				Color.WHITE) {
			@Override
			public void onClick() {

				// Unlike Restore, the hook runs before the popup hides, so an override sees it
				// still visible.
				onCancel();

				RestoreDialog.this.setVisible(false);
			}
		});

	}

	@Override
	public void setVisible(boolean shown) {
		super.setVisible(shown);

		// shown is tested first, because the base constructor's setVisible(false) runs while these
		// fields are still null. Off Android, the labels keep their constructor text.
		if (shown && Gdx.app.getType() == Application.ApplicationType.Android) {

			// The region name is "b" plus the saved evolution, so evolution 5 uses "b5".
			evolutionIcon.setRegion(game.assets.getRegion("b"
					+ game.platformServices.getSavedEvolution()));
			evolutionIcon.setSize(48, 48);

			evolutionLabel.setText("evolution "
					+ GameUtils.getInstance().formatLong(game.platformServices.getSavedEvolution(),
							""));

			coinsLabel.setText("x "
					+ GameUtils.getInstance().formatDouble(game.platformServices.getSavedCoins(),
							""));

			crystalsLabel.setText("x "
					+ GameUtils.getInstance().formatLong(game.platformServices.getSavedGems(),
							""));

			// The titan count is appended raw, without the formatting used for the other figures.
			titansLabel.setText("Titans collected: " + game.platformServices.getSavedTitans());
		}
	}

	public void onRestore() {

	}

	public void onCancel() {

	}
}
