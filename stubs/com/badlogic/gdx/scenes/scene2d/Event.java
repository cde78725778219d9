// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.scenes.scene2d;

/** An event fired at a target actor; it reaches the listeners of the target and its ancestors. */
public class Event {
	Actor eventListenerActor;
}
