// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.e.a.a.k;
import com.badlogic.gdx.e.a.i;
import com.badlogic.gdx.graphics.Color;
import java.util.ArrayList;

/**
 * A node of the scene graph: position, size, origin, scale, rotation, its own colour, visibility,
 * touchable, actions and listeners. a_ holds visibility, a()/b() hold the size and a(float) is act;
 * their real names forward to them, and the engine calls only the real names.
 */
public class Actor {
	private float actorX, actorY, actorWidth, actorHeight, actorOriginX, actorOriginY;
	private float actorScaleX = 1, actorScaleY = 1, actorRotation;
	private final Color actorColor = new Color(1, 1, 1, 1);
	private boolean actorVisible = true;
	private Touchable actorTouchable = Touchable.enabled;
	private final ArrayList<k> actorActions = new ArrayList<>();
	final ArrayList<EventListener> actorListeners = new ArrayList<>();
	Group parentGroup;

	/** act: runs this actor's actions; an action that finishes is dropped. */
	public void a(float delta) {
		for (k action : new ArrayList<>(actorActions)) {
			if (actorActions.contains(action) && action.act(delta)) actorActions.remove(action);
		}
	}

	public void act(float delta) {
		this.a(delta);
	}

	/** draw(batch, parentAlpha): nothing leaves the stand-in. */
	public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
	}

	public float a() {
		return actorWidth;
	}

	public float b() {
		return actorHeight;
	}

	public float getWidth() {
		return this.a();
	}

	public float getHeight() {
		return this.b();
	}

	public float x() {
		return actorX;
	}

	public float getX() {
		return actorX;
	}

	public float y() {
		return actorY;
	}

	public float getY() {
		return actorY;
	}

	/** setBounds(x, y, width, height) */
	public void b(float x, float y, float width, float height) {
		actorX = x;
		actorY = y;
		actorWidth = width;
		actorHeight = height;
	}

	/** setPosition */
	public void d(float x, float y) {
		actorX = x;
		actorY = y;
	}

	public void setPosition(float x, float y) {
		d(x, y);
	}

	/** setSize */
	public void f(float width, float height) {
		actorWidth = width;
		actorHeight = height;
	}

	/** setWidth */
	public void c(float width) {
		actorWidth = width;
	}

	public void setWidth(float width) {
		actorWidth = width;
	}

	/** setHeight */
	public void d(float height) {
		actorHeight = height;
	}

	/** setDebug: debug lines are drawing only. */
	public void d(boolean enabled) {
	}

	/** setOrigin(x, y) */
	public void g(float originX, float originY) {
		actorOriginX = originX;
		actorOriginY = originY;
	}

	/** setOrigin(alignment): 1 centre, 2 top, 4 bottom, 8 left, 16 right. */
	public void a(int alignment) {
		float w = getWidth(), h = getHeight();
		actorOriginX = (alignment & 8) != 0 ? 0 : (alignment & 16) != 0 ? w : w / 2;
		actorOriginY = (alignment & 4) != 0 ? 0 : (alignment & 2) != 0 ? h : h / 2;
	}

	public void setOrigin(int alignment) {
		this.a(alignment);
	}

	/** originX */
	public float C() {
		return actorOriginX;
	}

	/** originY */
	public float D() {
		return actorOriginY;
	}

	/** setScale(uniform) */
	public void e(float scale) {
		actorScaleX = scale;
		actorScaleY = scale;
	}

	public void setScale(float scale) {
		e(scale);
	}

	public void setScale(float scaleX, float scaleY) {
		actorScaleX = scaleX;
		actorScaleY = scaleY;
	}

	/** scaleX */
	public float E() {
		return actorScaleX;
	}

	public float getScaleX() {
		return actorScaleX;
	}

	/** scaleY */
	public float F() {
		return actorScaleY;
	}

	public float getScaleY() {
		return actorScaleY;
	}

	/** rotation in degrees */
	public float G() {
		return actorRotation;
	}

	public float getRotation() {
		return actorRotation;
	}

	public void setRotation(float degrees) {
		actorRotation = degrees;
	}

	/** setColor: copies the values into this actor's own colour. */
	public void b(Color color) {
		actorColor.set(color);
	}

	public void setColor(Color color) {
		actorColor.set(color);
	}

	/** setColor(r, g, b, a) */
	public void c(float r, float g, float b, float a) {
		actorColor.set(r, g, b, a);
	}

	public void setColor(float r, float g, float b, float a) {
		actorColor.set(r, g, b, a);
	}

	/** getColor: this actor's own, mutable colour. */
	public Color H() {
		return actorColor;
	}

	public Color getColor() {
		return actorColor;
	}

	/** addAction */
	public void a(k action) {
		action.setActor(this);
		actorActions.add(action);
	}

	public void addAction(k action) {
		a(action);
	}

	/** clearActions: drops every pending action unfinished. */
	public void q() {
		for (k action : actorActions) action.setActor(null);
		actorActions.clear();
	}

	public void clearActions() {
		q();
	}

	/** setVisible: the implementation; invisible actors are neither drawn nor hit, but still act. */
	public void a_(boolean visible) {
		actorVisible = visible;
	}

	public void setVisible(boolean visible) {
		this.a_(visible);
	}

	/** isVisible */
	public boolean w() {
		return actorVisible;
	}

	public boolean isVisible() {
		return actorVisible;
	}

	/** setTouchable */
	public void a(i touchable) {
		actorTouchable = touchable == i.disabled ? Touchable.disabled : Touchable.enabled;
	}

	public void a(Touchable touchable) {
		actorTouchable = touchable;
	}

	public void setTouchable(Touchable touchable) {
		actorTouchable = touchable;
	}

	/** addListener */
	public void a(EventListener listener) {
		if (!actorListeners.contains(listener)) actorListeners.add(listener);
	}

	/** Removes this actor from its parent; true if it had one. */
	public boolean remove() {
		return parentGroup != null && parentGroup.dropChild(this);
	}

	/** The top-most actor at (x, y) in this actor's coordinates, or null. */
	Actor hitAt(float x, float y) {
		return hitsSelf(x, y) ? this : null;
	}

	/** Whether (x, y), in this actor's coordinates, lies on this touchable actor's own area. */
	final boolean hitsSelf(float x, float y) {
		return actorTouchable == Touchable.enabled && x >= 0 && x < getWidth() && y >= 0 && y < getHeight();
	}

	boolean touchableOff() {
		return actorTouchable == Touchable.disabled;
	}

	/** Turns a point of the parent's coordinates into this actor's, in place. */
	void parentToLocal(float[] point) {
		float x = point[0] - actorX, y = point[1] - actorY;
		if (actorRotation != 0 || actorScaleX != 1 || actorScaleY != 1) {
			x -= actorOriginX;
			y -= actorOriginY;
			if (actorRotation != 0) {
				double rad = Math.toRadians(-actorRotation);
				float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
				float rx = x * cos - y * sin;
				y = x * sin + y * cos;
				x = rx;
			}
			x = x / actorScaleX + actorOriginX;
			y = y / actorScaleY + actorOriginY;
		}
		point[0] = x;
		point[1] = y;
	}

	/** Turns a point of stage coordinates into this actor's, in place. */
	void stageToLocal(float[] point) {
		if (parentGroup != null) ((Actor) parentGroup).stageToLocal(point);
		parentToLocal(point);
	}
}
