// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.e.a.a;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** The renamed Action: the actor runs it each step until act returns true. */
public abstract class k {
	Actor owner;

	/** The actor this action runs on; null once the actor dropped it. */
	public void setActor(Actor actor) {
		owner = actor;
	}

	/** One step of delta seconds; true when the action is done. */
	public abstract boolean act(float delta);

	/** Back to the start, for repeat. */
	void restart() {
	}
}
