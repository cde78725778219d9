// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.scenes.scene2d;

import java.util.ArrayList;

/**
 * An actor holding children in add order: later children are drawn over and hit before earlier
 * ones. a(Actor) adds and addActor forwards to it; a(float) acts its own actions, then its children.
 */
public class Group extends com.badlogic.gdx.e.a.b_2 {
	private final ArrayList<Actor> childList = new ArrayList<>();

	/** addActor: appends the child on top, taking it from its former parent. */
	public void a(Actor actor) {
		if (actor.parentGroup != null) actor.parentGroup.dropChild(actor);
		childList.add(actor);
		actor.parentGroup = this;
	}

	public void addActor(Actor actor) {
		this.a(actor);
	}

	/** act: own actions first, then the children present when the step began, in child order. */
	@Override
	public void a(float delta) {
		super.a(delta);
		for (Actor child : new ArrayList<>(childList)) child.act(delta);
	}

	/** draw: the visible children, with this group's alpha. */
	@Override
	public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
		float alpha = parentAlpha * getColor().L;
		for (Actor child : new ArrayList<>(childList)) {
			if (child.isVisible()) child.a(batch, alpha);
		}
	}

	boolean dropChild(Actor actor) {
		if (!childList.remove(actor)) return false;
		actor.parentGroup = null;
		return true;
	}

	/** Children top-most first, skipping invisible ones; a disabled group hides its children too. */
	@Override
	Actor hitAt(float x, float y) {
		if (((Actor) this).touchableOff()) return null;
		float[] point = new float[2];
		for (int n = childList.size() - 1; n >= 0; n--) {
			Actor child = childList.get(n);
			if (!child.isVisible()) continue;
			point[0] = x;
			point[1] = y;
			child.parentToLocal(point);
			Actor hit = child.hitAt(point[0], point[1]);
			if (hit != null) return hit;
		}
		return ((Actor) this).hitsSelf(x, y) ? this : null;
	}
}
