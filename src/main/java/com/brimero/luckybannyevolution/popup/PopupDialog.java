package com.brimero.luckybannyevolution.popup;

import com.brimero.luckybannyevolution.MainGame;
import com.brimero.luckybannyevolution.drag.PressableButton;
import com.brimero.luckybannyevolution.drag.SpriteActor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Base popup with a full-screen backdrop, then contentGroup holding the frame and, if closable, an
 * exit button. Subclasses add their content through addActor(Actor).
 */
public class PopupDialog extends Group {

	/**
	 * Static, so every popup shares it. It holds whatever the last dialog to run setVisible left in
	 * it.
	 */
	public static boolean popupVisible;

	MainGame game;
	Group contentGroup;

	SpriteActor frameImage;

	public PopupDialog(MainGame game) {
		this(game, true, 0, 0);
	}

	public PopupDialog(MainGame game,
			boolean closable) {
		this(game, closable, 0, 0);
	}

	public PopupDialog(MainGame game,
			boolean closable, float width) {
		this(game, closable, width, 0);
	}

	public PopupDialog(MainGame game,
			boolean closable, float width, float height) {
		super();

		this.game = game;

		// dimmed full-screen backdrop
		super.addActor(new SpriteActor(0, 0,
				MainGame.WIDTH, MainGame.HEIGHT, new Color(
						0.5f, 0.5f, 0.5f, 0.6f), game.assets
						.getRegion("rect_white")));

		// This must be super.addActor, because the overridden addActor adds into contentGroup, which
		// stays null until this line assigns it.
		super.addActor(contentGroup = new Group());

		contentGroup.setOrigin(300, 525);

		// A width or height of 0 selects the default of 420 or 628.
		contentGroup.addActor(frameImage = new SpriteActor(
				90, 200,
				width == 0 ? 420 : width, height == 0 ? 628 : height,
						game.assets.getRegion("frame_big")));

		frameImage
				.setPosition(MainGame.WIDTH / 2 - frameImage.getWidth() / 2,
						MainGame.HEIGHT / 2 - frameImage.getHeight()
								/ 2);

		// Computed from the frame after it has been moved above, so the button follows the frame.
		if (closable) {
			contentGroup
					.addActor(new PressableButton(
							frameImage.getWidth() + frameImage.getX() - 70,
							frameImage.getHeight() + frameImage.getY() - 70,
							game.assets.getRegion("button_exit")) {
						@Override
						public void onRelease() {
							PopupDialog.this.setVisible(false);
						}
					});
		}

		setVisible(false);
	}

	/**
	 * Child additions go into contentGroup, not onto the backdrop level.
	 */
	@Override
	public void addActor(Actor content) {
		contentGroup.addActor(content);
	}

	@Override
	public void setVisible(boolean shown) {
		if (shown) {
			contentGroup.addAction(Actions.scaleTo(
					1, 1, 0.2f));
		}

		if (!shown) {
			contentGroup.addAction(Actions.scaleTo(
					0, 0, 0.2f));
		}

		// popupVisible is read only after super.setVisible has run.
		super.setVisible(shown);

		popupVisible = isVisible();
	}

	public void close() {
		setVisible(false);
	}
}
