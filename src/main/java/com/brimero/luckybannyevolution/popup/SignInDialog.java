package com.brimero.luckybannyevolution.popup;

import com.brimero.luckybannyevolution.MainGame;

/**
 * Closable through the default constructor. Sign In hides the dialog before calling signIn.
 */
public class SignInDialog extends PopupDialog {

	public SignInDialog(final MainGame game) {
		super(game);

		a(new com.brimero.luckybannyevolution.drag.SpriteActor(200, 522, game.assets
				.getRegion("gplay_icon")));

		a(new com.brimero.luckybannyevolution.drag.LabeledButton(188, 308,
				"Sign In", game.assets.getRegion("button_green"), game.assets.buttonFont,
				com.badlogic.gdx.graphics.Color.c) {
			@Override
			public void onClick() {

				SignInDialog.this.a_(false);

				game.platformServices.signIn();

			}
		});

	}
}
