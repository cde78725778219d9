// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.scenes.scene2d;

/** Whether an actor takes touches; disabled also shuts out its children. */
public enum Touchable {
	enabled, disabled
}
