package com.brimero.luckybannyevolution.popup;

import com.brimero.luckybannyevolution.MainGame;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Base popup with a full-screen backdrop, then contentGroup holding the frame and, if closable, an
 * exit button. Subclasses add their content through a(Actor).
 */
public class PopupDialog extends Group {

	/**
	 * Static, so every popup shares it. It holds whatever the last dialog to run a_ left in it.
	 */
	public static boolean popupVisible;

	com.brimero.luckybannyevolution.MainGame game;
	com.badlogic.gdx.scenes.scene2d.Group contentGroup;

	com.brimero.luckybannyevolution.drag.SpriteActor frameImage;

	public PopupDialog(com.brimero.luckybannyevolution.MainGame game) {
		this(game, true, 0, 0);
	}

	public PopupDialog(com.brimero.luckybannyevolution.MainGame game,
			boolean closable) {
		this(game, closable, 0, 0);
	}

	public PopupDialog(com.brimero.luckybannyevolution.MainGame game,
			boolean closable, float width) {
		this(game, closable, width, 0);
	}

	public PopupDialog(com.brimero.luckybannyevolution.MainGame game,
			boolean closable, float width, float height) {
		super();

		this.game = game;

		// dimmed full-screen backdrop
		super.a(new com.brimero.luckybannyevolution.drag.SpriteActor(0, 0,
				MainGame.WIDTH, MainGame.HEIGHT, new com.badlogic.gdx.graphics.Color(
						0.5f, 0.5f, 0.5f, 0.6f), game.assets
						.getRegion("rect_white")));

		// This must be super.a, because the overridden a adds into contentGroup, which stays null
		// until this line assigns it.
		super.a(contentGroup = new com.badlogic.gdx.scenes.scene2d.Group());

		contentGroup.g(300, 525);

		// A width or height of 0 selects the default of 420 or 628.
		contentGroup.a(frameImage = new com.brimero.luckybannyevolution.drag.SpriteActor(
				90, 200,
				width == 0 ? 420 : width, height == 0 ? 628 : height,
						game.assets.getRegion("frame_big")));

		frameImage
				.d(MainGame.WIDTH / 2 - frameImage.a() / 2,
						MainGame.HEIGHT / 2 - frameImage.b()
								/ 2);

		// Computed from the frame after it has been moved above, so the button follows the frame.
		if (closable) {
			contentGroup
					.a(new com.brimero.luckybannyevolution.drag.PressableButton(
							frameImage.a() + frameImage.x() - 70,
							frameImage.b() + frameImage.y() - 70,
							game.assets.getRegion("button_exit")) {
						@Override
						public void onRelease() {
							PopupDialog.this.a_(false);
						}
					});
		}

		a_(false);
	}

	/**
	 * Child additions go into contentGroup, not onto the backdrop level.
	 */
	@Override
	public void a(Actor content) {
		contentGroup.a(content);
	}

	@Override
	public void a_(boolean shown) {
		if (shown) {
			contentGroup.a(com.badlogic.gdx.scenes.scene2d.actions.Actions.c(
					1, 1, 0.2f));
		}

		if (!shown) {
			contentGroup.a(com.badlogic.gdx.scenes.scene2d.actions.Actions.c(
					0, 0, 0.2f));
		}

		// popupVisible is read only after super.a_ has run.
		super.a_(shown);

		popupVisible = w();
	}

	public void close() {
		a_(false);
	}
}
