// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.scenes.scene2d;

/**
 * Turns input events into touchDown/touchUp/touchDragged calls with the point in the coordinates
 * of the actor the listener was added to. A touchDown that returns true makes this listener the
 * pointer's touch focus: it gets that pointer's later touchDragged and touchUp.
 */
public class InputListener implements EventListener {
	@Override
	public boolean handle(Event event) {
		if (!(event instanceof InputEvent)) return false;
		InputEvent input = (InputEvent) event;
		float[] point = {input.stageX, input.stageY};
		if (input.eventListenerActor != null) input.eventListenerActor.stageToLocal(point);
		switch (input.eventType) {
		case InputEvent.TOUCH_DOWN:
			return touchDown(input, point[0], point[1], input.eventPointer, input.eventButton);
		case InputEvent.TOUCH_UP:
			touchUp(input, point[0], point[1], input.eventPointer, input.eventButton);
			return true;
		default:
			touchDragged(input, point[0], point[1], input.eventPointer);
			return true;
		}
	}

	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		return false;
	}

	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
	}

	public void touchDragged(InputEvent event, float x, float y, int pointer) {
	}
}
