package com.brimero.luckybannyevolution.popup;

import com.brimero.luckybannyevolution.MainGame;

/**
 * Not closable, so inside this class only OK hides it.
 */
public class RoomFullDialog extends PopupDialog {

	public RoomFullDialog(MainGame game) {
		super(game, false);

		addActor(new com.brimero.luckybannyevolution.drag.TextLabel(
				"Room is Full!", 175, 711, 1.5f,
				new com.badlogic.gdx.graphics.Color(0.4f, 0.48f, 0.64f, 1),
				game.assets.font));

		addActor(new com.brimero.luckybannyevolution.drag.SpriteActor(
				227, 571, game.assets
						.getRegion("pets_crowd")));
		
		// The 16 is literal text only; nothing in this class enforces it.
		addActor(new com.brimero.luckybannyevolution.drag.TextButton(
				"You can only have up to 16 Pets in this room", 
				156,
				516, 300, 1, new com.badlogic.gdx.graphics.Color(0.4f, 0.48f, 0.64f, 1),
						game.assets.font));
		
		addActor(new com.brimero.luckybannyevolution.drag.TextButton(
				"Merge pets to make free room!", 
				156,
				407, 300, 1, new com.badlogic.gdx.graphics.Color(0.8f, 0.48f, 0.64f, 1),
						game.assets.font));

		addActor(new com.brimero.luckybannyevolution.drag.LabeledButton(188, 248,
				"OK", game.assets.getRegion("button_green"), game.assets.buttonFont,
				com.badlogic.gdx.graphics.Color.WHITE) {
			@Override
			public void onClick() {

				RoomFullDialog.this.setVisible(false);

			}
		});
	}
}
