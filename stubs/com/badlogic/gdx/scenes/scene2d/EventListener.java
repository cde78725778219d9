// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.scenes.scene2d;

/** Receives the events fired at the actor it was added to; true means handled. */
public interface EventListener {
	boolean handle(Event event);
}
