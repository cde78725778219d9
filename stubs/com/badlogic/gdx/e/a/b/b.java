// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.e.a.b;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The renamed container widget: it holds one content actor at its origin. Once d() asked for it,
 * each step gives the content the container's width (a label then wraps to it and takes the
 * height of its lines). The flags set by e(boolean) and a(boolean) only matter to drawing.
 */
public class b extends Group {
	private Actor contentActor;
	private boolean contentFill;

	/** Sets the content actor, replacing the former one. */
	public void b(Actor content) {
		if (contentActor != null) contentActor.remove();
		contentActor = content;
		if (content != null) {
			addActor(content);
			content.setPosition(0, 0);
		}
	}

	/** The content takes the container's width. */
	public b d() {
		contentFill = true;
		return this;
	}

	/** A transform flag (drawing only). */
	public void e(boolean enabled) {
	}

	/** A layout flag (drawing only); it never hides the widget. */
	public void a(boolean enabled) {
	}

	@Override
	public void a(float delta) {
		if (contentFill && contentActor != null && getWidth() > 0) {
			contentActor.setWidth(getWidth());
			if (contentActor instanceof Label) contentActor.d(((Label) contentActor).h());
		}
		super.a(delta);
	}
}
