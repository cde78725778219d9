// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.scenes.scene2d;

/** A touch event, with its point in stage coordinates. */
public class InputEvent extends Event {
	static final int TOUCH_DOWN = 0, TOUCH_UP = 1, TOUCH_DRAGGED = 2;

	final int eventType;
	final float stageX, stageY;
	final int eventPointer, eventButton;

	InputEvent(int type, float[] stagePoint, int pointer, int button) {
		eventType = type;
		stageX = stagePoint[0];
		stageY = stagePoint[1];
		eventPointer = pointer;
		eventButton = button;
	}
}
