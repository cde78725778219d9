/*
 * A closable popup with the default 420 by 628 frame. Its Sign In button hides the popup and then
 * asks the platform services to sign in.
 */
package com.brimero.luckybannyevolution.popup;

import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.drag.LabeledButton;
import com.brimero.luckybannyevolution.drag.SpriteActor;
import com.badlogic.gdx.graphics.Color;

public class SignInDialog extends PopupDialog {

	public SignInDialog(final MainGame game) {
		super(game);

		addActor(new SpriteActor(200, 522, game.assets
				.getRegion("gplay_icon")));

		addActor(new LabeledButton(188, 308,
				"Sign In", game.assets.getRegion("button_green"), game.assets.buttonFont,
				Color.WHITE) {
			@Override
			public void onClick() {

				SignInDialog.this.setVisible(false);

				// The sign-in request is made after hiding, so the popup is already gone while
				// sign-in runs.
				game.platformServices.signIn();

			}
		});

	}
}
