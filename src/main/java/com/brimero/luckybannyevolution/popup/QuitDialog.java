/*
 * A confirmation popup with no exit button. OK hides it and then calls the empty onConfirm hook,
 * while Cancel only hides it.
 */
package com.brimero.luckybannyevolution.popup;

import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.drag.LabeledButton;
import com.brimero.luckybannyevolution.drag.TextButton;
import com.badlogic.gdx.graphics.Color;

public class QuitDialog extends PopupDialog {

	public QuitDialog(final MainGame game) {

		super(game, false, 450, 300);

		addActor(new TextButton(
				"Are you sure you want to quit the game?", 133,
				555, 350, 1, new Color(0.4f, 0.48f, 0.64f, 1),
				game.assets.font));

		addActor(new LabeledButton(103,
				390, 180, 74, "OK", 1, game.assets.getRegion("button_green"),
				game.assets.buttonFont, Color.WHITE) {
			@Override
			public void onClick() {
				QuitDialog.this.setVisible(false);

				// Runs after hiding, so an override sees the popup already closed.
				onConfirm();
			}
		});

		addActor(new LabeledButton(316,
				390, 180, 74, "Cancel", 1, game.assets.getRegion("button_green"),
				game.assets.buttonFont, Color.WHITE) {
			@Override
			public void onClick() {
				QuitDialog.this.setVisible(false);
			}
		});

	}

	/**
	 * Empty hook; a subclass or anonymous override supplies the action that confirming the quit
	 * performs.
	 */
	public void onConfirm() {

	}
}
