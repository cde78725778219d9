// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.e.a.c;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/** The renamed input listener: a(..) is its touchDown and b(..) its touchUp. */
public class b extends InputListener {
	/** touchDown; true claims the pointer's later touchUp */
	public boolean a(InputEvent event, float x, float y, int pointer, int button) {
		return false;
	}

	/** touchUp */
	public void b(InputEvent event, float x, float y, int pointer, int button) {
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		return a(event, x, y, pointer, button);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		b(event, x, y, pointer, button);
	}
}
