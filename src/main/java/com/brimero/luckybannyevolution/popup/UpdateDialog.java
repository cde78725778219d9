/*
 * A closable popup announcing an update, with an Update button that opens the store page through
 * Gdx.net.
 */
package com.brimero.luckybannyevolution.popup;

import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.drag.LabeledButton;
import com.brimero.luckybannyevolution.drag.SpriteActor;
import com.brimero.luckybannyevolution.drag.TextButton;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;

public class UpdateDialog extends PopupDialog {

	public UpdateDialog(final MainGame game) {
		super(game, true, 420, 400);

		addActor(new SpriteActor(230, 548, game.assets
				.getRegion("game_icon")));

		addActor(new TextButton("New Update Available!", 181, 502,
				420, 1.35f, new Color(0.98f, 0.8f,
						0.92f, 1), game.assets.buttonFont));

		addActor(new LabeledButton(188, 345,
				"Update!", game.assets.getRegion("button_green"), game.assets.buttonFont,
				Color.WHITE) {
			@Override
			public void onClick() {
				// The button does not hide the popup, so it stays open until the frame's exit
				// button is pressed.
				Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.petgame");
			}
		});
	}

}
