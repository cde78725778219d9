// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.scenes.scene2d;

/** A touch or key event, with its point in stage coordinates. */
public class InputEvent extends Event {
	static final int TOUCH_DOWN = 0, TOUCH_UP = 1, TOUCH_DRAGGED = 2, KEY_DOWN = 3, KEY_UP = 4, KEY_TYPED = 5;

	final int eventType;
	float stageX, stageY;
	int eventPointer, eventButton, eventKeyCode;
	char eventCharacter;

	InputEvent(int type) {
		eventType = type;
	}
}
