/*
 * A closable popup asking the player to rate the app. Thumbs-up hides it, sets the static appRated
 * flag and opens the store page through Gdx.net. Thumbs-down only hides it.
 */
package com.brimero.luckybannyevolution.popup;

import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.drag.PressableButton;
import com.brimero.luckybannyevolution.drag.SpriteActor;
import com.brimero.luckybannyevolution.drag.TextButton;
import com.brimero.luckybannyevolution.state.GameSettings;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;

public class RateDialog extends PopupDialog {

	public RateDialog(final MainGame game) {
		super(game, true, 420, 450);

		addActor(new SpriteActor(
				196, 533, game.assets.getRegion("rate")));

		addActor(new TextButton("Rate My Chu Evolution!", 147, 486,
				420, 1, new Color(0.4f, 0.48f, 0.64f, 1),
				game.assets.font));

		addActor(new PressableButton(357, 336,
				game.assets.getRegion("button_thumb_up")) {
			@Override
			public void onRelease() {
				RateDialog.this.setVisible(false);

				// set appRated flag as true
				GameSettings.appRated = true;

				// The flag is set before the page is opened, so it is true even if opening the
				// page fails.
				Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.petgame");

			}
		});

		addActor(new PressableButton(165, 336,
				game.assets.getRegion("button_thumb_down")) {
			@Override
			public void onRelease() {
				// appRated is left unchanged here, unlike on the thumbs-up path.
				RateDialog.this.setVisible(false);
			}
		});
	}
}
