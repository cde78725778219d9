/*
 * Moves a group along one axis, vertical when axis is 0 and horizontal when 1, so that it follows
 * a pointer. beginDrag must run first to record the offset and start point. Each drag call after
 * it places the group at the pointer plus that offset, clamped to the bounds, unless the scroller
 * is locked.
 */
package com.brimero.luckybannyevolution.drag;

import com.badlogic.gdx.scenes.scene2d.Group;

public class DragScroller extends Group {

	private float offsetX, offsetY;
	private float startX, startY;
	private float minBound;
	private float maxBound;
	private boolean locked;
	private float movedDistance;
	private int axis; // 0 - vertical | 1 - horizontal

	public DragScroller() {
		this(0, 0, 1000); // default
	}

	public DragScroller(float min, float max) {
		this(0, min, max);
	}

	public DragScroller(int axis, float min, float max) {
		this.minBound = min;
		this.maxBound = max;
		this.axis = axis;
	}

	/**
	 * Keeps the group's distance from the pointer: a group at y 300 and a pointer at y 100 give
	 * offsetY 200.
	 */
	public void beginDrag(float x, float y) {
		offsetX = getX() - x;
		offsetY = getY() - y;
		startX = x;
		startY = y;
		movedDistance = 0;
	}

	public void drag(float x, float y) {

		if (locked) {
			return;
		}

		// With any axis value other than 0 or 1, neither branch runs and the group stays put.
		if (axis == 0) {
			setPosition(getX(), y + offsetY);

			if (getY() < minBound) {
				setPosition(getX(), minBound);
			}

			if (getY() > maxBound) {
				setPosition(getX(), maxBound);
			}

			// This is the distance from the start point, not the path length: dragging from 100 to
			// 180 and back to 120 gives 20.
			movedDistance = Math.abs(startY - y);
		}

		if (axis == 1) {
			setPosition(x + offsetX, getY());

			if (getX() < minBound) {
				setPosition(minBound, getY());
			}

			if (getX() > maxBound) {
				setPosition(maxBound, getY());
			}

			movedDistance = Math.abs(startX - x);
		}
	}

	/**
	 * Unlike drag, this ignores minBound and maxBound.
	 */
	public void slideTo(float position) {
		if (axis == 0) {
			setPosition(getX(), position);
		}

		if (axis == 1) {
			setPosition(position, getY());
		}
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	/**
	 * This overloads Actor.setBounds, which takes four values, so it does not override it.
	 */
	public void setBounds(float min, float max) {
		minBound = min;
		maxBound = max;
	}
}
