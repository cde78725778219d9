// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.utils.viewport.Viewport;
import java.util.ArrayList;

/**
 * The scene's root group, its viewport and its own batch; also the InputProcessor. Touches are
 * unprojected to stage coordinates, hit-tested top-most first, and touchDown bubbles from the hit
 * actor (or the root) up to the root. Listeners that return true from touchDown keep getting that
 * pointer's touchDragged and touchUp. Keys are left to subclasses: here they are not handled.
 */
public class Stage implements InputProcessor {
	private final Viewport stageViewport;
	private final com.badlogic.gdx.graphics.g2d.a stageBatch = new com.badlogic.gdx.graphics.g2d.a();
	private final Group stageRoot = new Group();
	private final ArrayList<TouchFocus> touchFocuses = new ArrayList<>();

	private static final class TouchFocus {
		final EventListener listener;
		final Actor listenerActor;
		final int pointer, button;

		TouchFocus(EventListener listener, Actor listenerActor, int pointer, int button) {
			this.listener = listener;
			this.listenerActor = listenerActor;
			this.pointer = pointer;
			this.button = button;
		}
	}

	public Stage(Viewport viewport) {
		stageViewport = viewport;
	}

	public Group getRoot() {
		return stageRoot;
	}

	public Viewport getViewport() {
		return stageViewport;
	}

	public Camera getCamera() {
		return stageViewport.getCamera();
	}

	public com.badlogic.gdx.graphics.g2d.a getBatch() {
		return stageBatch;
	}

	public void addActor(Actor actor) {
		stageRoot.addActor(actor);
	}

	/** Adds the listener to the root. */
	public void addListener(EventListener listener) {
		stageRoot.a(listener);
	}

	public void act(float delta) {
		stageRoot.act(delta);
	}

	/** Walks the visible tree through the actors' draw; no pixels leave the batch. */
	public void draw() {
		if (!stageRoot.isVisible()) return;
		stageBatch.begin();
		stageRoot.a(stageBatch, 1);
		stageBatch.end();
	}

	public void dispose() {
		touchFocuses.clear();
		stageBatch.dispose();
	}

	private float[] toStage(int screenX, int screenY) {
		com.badlogic.gdx.math.m point = stageViewport.unproject(new com.badlogic.gdx.math.m(screenX, screenY));
		return new float[] {point.x, point.y};
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		float[] point = toStage(screenX, screenY);
		InputEvent event = new InputEvent(InputEvent.TOUCH_DOWN, point, pointer, button);
		((Actor) stageRoot).parentToLocal(point);
		Actor target = ((Actor) stageRoot).hitAt(point[0], point[1]);
		boolean handled = false;
		ArrayList<Actor> chain = new ArrayList<>();
		for (Actor actor = target == null ? stageRoot : target; actor != null; actor = actor.parentGroup) chain.add(actor);
		for (Actor actor : chain) {
			for (EventListener listener : new ArrayList<>(actor.actorListeners)) {
				if (fire(event, actor, listener)) {
					handled = true;
					touchFocuses.add(new TouchFocus(listener, actor, pointer, button));
				}
			}
		}
		return handled;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		float[] point = toStage(screenX, screenY);
		boolean handled = false;
		for (TouchFocus focus : new ArrayList<>(touchFocuses)) {
			if (focus.pointer != pointer || !touchFocuses.contains(focus)) continue;
			handled |= fire(new InputEvent(InputEvent.TOUCH_DRAGGED, point, pointer, 0), focus.listenerActor, focus.listener);
		}
		return handled;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		float[] point = toStage(screenX, screenY);
		ArrayList<TouchFocus> released = new ArrayList<>();
		for (TouchFocus focus : touchFocuses) {
			if (focus.pointer == pointer && focus.button == button) released.add(focus);
		}
		touchFocuses.removeAll(released);
		boolean handled = false;
		for (TouchFocus focus : released) {
			handled |= fire(new InputEvent(InputEvent.TOUCH_UP, point, pointer, button), focus.listenerActor, focus.listener);
		}
		return handled;
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	private boolean fire(InputEvent event, Actor listenerActor, EventListener listener) {
		event.eventListenerActor = listenerActor;
		return listener.handle(event);
	}
}
