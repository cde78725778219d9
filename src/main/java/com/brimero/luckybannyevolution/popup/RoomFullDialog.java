/*
 * A popup with no exit button that tells the player the room is full, shows a crowd picture and
 * two lines of text, and closes only through OK.
 */
package com.brimero.luckybannyevolution.popup;

import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.drag.LabeledButton;
import com.brimero.luckybannyevolution.drag.SpriteActor;
import com.brimero.luckybannyevolution.drag.TextButton;
import com.brimero.luckybannyevolution.drag.TextLabel;
import com.badlogic.gdx.graphics.Color;

public class RoomFullDialog extends PopupDialog {

	public RoomFullDialog(MainGame game) {
		super(game, false);

		addActor(new TextLabel(
				"Room is Full!", 175, 711, 1.5f,
				new Color(0.4f, 0.48f, 0.64f, 1),
				game.assets.font));

		addActor(new SpriteActor(
				227, 571, game.assets
						.getRegion("pets_crowd")));
		
		// The limit of 16 is text only and is not checked anywhere here.
		addActor(new TextButton(
				"You can only have up to 16 Pets in this room", 
				156,
				516, 300, 1, new Color(0.4f, 0.48f, 0.64f, 1),
						game.assets.font));
		
		// The red component of 0.8 tints this hint differently from the line above it.
		addActor(new TextButton(
				"Merge pets to make free room!", 
				156,
				407, 300, 1, new Color(0.8f, 0.48f, 0.64f, 1),
						game.assets.font));

		addActor(new LabeledButton(188, 248,
				"OK", game.assets.getRegion("button_green"), game.assets.buttonFont,
				Color.WHITE) {
			@Override
			public void onClick() {

				RoomFullDialog.this.setVisible(false);

			}
		});
	}
}
