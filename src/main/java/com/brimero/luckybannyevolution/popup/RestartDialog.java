/*
 * A popup with no exit button and a 500-wide frame that asks whether to restart. It shows a
 * heading, three titan sprites and two lines of text about what a restart keeps. "Later..." only
 * hides it, while "YES!" hides it and then calls the empty onRestart hook.
 */
package com.brimero.luckybannyevolution.popup;

import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.drag.LabeledButton;
import com.brimero.luckybannyevolution.drag.SpriteActor;
import com.brimero.luckybannyevolution.drag.TextLabel;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;

public class RestartDialog extends PopupDialog {

	public RestartDialog(final MainGame game) {
		super(game, false, 500);

		addActor(new SpriteActor(261, 738, game.assets
				.getRegion("exclamation_mark")));

		addActor(new TextLabel("Restart game?", 177, 696,
				1.3f, new Color(0.27f, 0.37f, 0.78f, 1), game.assets.font));

		addActor(new SpriteActor(87, 681, game.assets
				.getRegion("line_violet")));

		// Grouping the titans lets one setPosition shift all three together, by 22 right and 7 up.
		Group titans = new Group();
		addActor(titans);

		titans.setPosition(22, 7);

		// Each titan is given an explicit width and height rather than its region's own size.
		titans.addActor(new SpriteActor(247, 585, 71, 75, game.assets
				.getRegion("titan1")));

		titans.addActor(new SpriteActor(176, 547, 91, 83, game.assets
				.getRegion("titan0")));

		titans.addActor(new SpriteActor(277, 533, 88, 81, game.assets
				.getRegion("titan2")));

		addActor(new TextLabel("- Recieve new titan and its power!",
				102, 487, 0.9f, new Color(1.0f, 0.11f, 0.62f, 1),
				game.assets.font));

		addActor(new TextLabel("- Keep all gems, upgrades and\ntitans, but not coins",
				102, 418, 0.9f, new Color(0.31f, 0.32f, 0.99f, 1),
				game.assets.font));

		// Both buttons here use font, not buttonFont.
		addActor(new LabeledButton(70, 267, "Later...",
				game.assets.getRegion("button_violet"), game.assets.font,
				Color.WHITE) {

			@Override
			public void onClick() {
				RestartDialog.this.setVisible(false);
			}

		});

		addActor(new LabeledButton(305, 267, "YES!", game.assets
				.getRegion("button_red"), game.assets.font, Color.WHITE) {

			@Override
			public void onClick() {
				RestartDialog.this.setVisible(false);

				// Called after hiding, so an override runs with the popup already closed.
				onRestart();
			}

		});

	}

	public void onRestart() {
	};
}
