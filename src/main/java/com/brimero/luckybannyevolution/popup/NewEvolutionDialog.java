/*
 * A closable popup that announces the highest evolution reached. Two tinted ray sprites spin in
 * opposite directions behind the evolution picture. Each time the popup is shown, setVisible swaps
 * in the current evolution's image, centres it and plays a sound. OK hides it and then calls the
 * empty onContinue hook, which an anonymous subclass can override.
 */
package com.brimero.luckybannyevolution.popup;

import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.drag.LabeledButton;
import com.brimero.luckybannyevolution.drag.SpriteActor;
import com.brimero.luckybannyevolution.drag.TextLabel;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;

public class NewEvolutionDialog extends PopupDialog {

	SpriteActor evolutionImage;

	public NewEvolutionDialog(final MainGame game) {
		super(game);

		// add popup label

		addActor(new TextLabel(
				"New Evolution!", 145, 680, 1.5f,
				new Color(0.4f, 0.48f, 0.64f, 1),
				game.assets.font));

		// The outer instance's game is already set by the super constructor, which RayEffect needs
		// when it is built here.
		addActor(new RayEffect(252, 443,
				new Color(0.07f, 0.78f, 1f,
						0.5f
), 1));
		addActor(new RayEffect(252, 443,
				new Color(0.78f, 0.07f, 1f,
						0.3f
), -1));

		addActor(evolutionImage = new SpriteActor(
				210, 437, game.assets.getRegion("b0")));

		addActor(new LabeledButton(188, 248,
				"OK", game.assets.getRegion("button_green"), game.assets.buttonFont,
				Color.WHITE) {
			@Override
			public void onClick() {

				NewEvolutionDialog.this.setVisible(false);

				// Called after hiding, so an override that reopens this popup leaves it visible.
				onContinue();
			}
		});
	}

	public void onContinue() {

	}

	@Override
	public void setVisible(boolean shown) {
		super.setVisible(shown);

		// The base constructor calls setVisible(false) before evolutionImage is assigned, so it can
		// be null here.
		if (evolutionImage != null && shown) {
			game.audio.play("audio/new_evolution.mp3");

			// The region name is "b" plus the evolution number, so evolution 3 loads "b3".
			evolutionImage.setRegion(game.assets.getRegion("b"
					+ game.progressTracker.getHighestEvolution()));

			// The new region can change the width, so x is recomputed as half the screen width
			// minus half the sprite width, and the 210 from the constructor is replaced.
			evolutionImage
					.setPosition(MainGame.WIDTH / 2 - evolutionImage
							.getWidth() / 2, 437);
		}
	}

	private class RayEffect extends SpriteActor {

		public RayEffect(int x, int y, Color color, int direction) {
			super(x, y, game.assets
					.getRegion("rays_small"));

			// The scale of 3 is applied around the sprite centre, because the origin is set to
			// half of its size.
			setScale(3);
			setOrigin(getWidth() / 2, getHeight() / 2);

			setColor(color);

			// spin endlessly, direction sets the sense of rotation
			addAction(Actions.repeat(RepeatAction.FOREVER, Actions.rotateBy(0.2f * direction, 0.01f)));

		}

	}
}
