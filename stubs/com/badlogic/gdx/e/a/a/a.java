// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.e.a.a;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The renamed Actions: static factories of new actions. A timed action reaches its exact target at
 * its duration (0 = at once) through its interpolation; absolute ones take their start value when
 * they first act, relative ones add steps that sum to the amount.
 */
public class a {
	private static final int MOVE = 0, SCALE = 1, ROTATE = 2;

	/** sequence: one action after another */
	public static k a(k... actions) {
		return new Sequence(actions);
	}

	/** repeat(count, action); -1 repeats forever */
	public static k a(int count, k action) {
		return new Repeat(count, action);
	}

	/** run: runs the runnable once, when reached */
	public static k a(Runnable runnable) {
		return new Run(runnable);
	}

	/** delay(seconds) */
	public static k b(float duration) {
		return new Timed(duration, null);
	}

	/** alpha(a), at once */
	public static k a(float alpha) {
		return e(alpha, 0);
	}

	/** alpha(a, duration) */
	public static k e(float alpha, float duration) {
		return new Fade(alpha, duration, null);
	}

	/** fadeIn(duration, interpolation): alpha to 1 */
	public static k a(float duration, Interpolation interpolation) {
		return new Fade(1, duration, interpolation);
	}

	/** moveTo(x, y), at once */
	public static k a(float x, float y) {
		return a(x, y, 0, null);
	}

	/** moveTo(x, y, duration) */
	public static k a(float x, float y, float duration) {
		return a(x, y, duration, null);
	}

	/** moveTo(x, y, duration, interpolation) */
	public static k a(float x, float y, float duration, Interpolation interpolation) {
		return new To(MOVE, x, y, duration, interpolation);
	}

	/** moveBy(dx, dy, duration) */
	public static k b(float dx, float dy, float duration) {
		return b(dx, dy, duration, null);
	}

	/** moveBy(dx, dy, duration, interpolation) */
	public static k b(float dx, float dy, float duration, Interpolation interpolation) {
		return new By(MOVE, dx, dy, duration, interpolation);
	}

	/** scaleTo(x, y), at once */
	public static k b(float scaleX, float scaleY) {
		return c(scaleX, scaleY, 0);
	}

	/** scaleTo(x, y, duration) */
	public static k c(float scaleX, float scaleY, float duration) {
		return new To(SCALE, scaleX, scaleY, duration, null);
	}

	/** scaleBy(dx, dy, duration) */
	public static k d(float dx, float dy, float duration) {
		return new By(SCALE, dx, dy, duration, null);
	}

	/** rotateTo(degrees, duration) */
	public static k c(float degrees, float duration) {
		return b(degrees, duration, null);
	}

	/** rotateTo(degrees, duration, interpolation) */
	public static k b(float degrees, float duration, Interpolation interpolation) {
		return new To(ROTATE, degrees, 0, duration, interpolation);
	}

	/** rotateBy(degrees, duration) */
	public static k d(float degrees, float duration) {
		return new By(ROTATE, degrees, 0, duration, null);
	}

	/** color(color), at once; the values are copied now */
	public static k a(Color color) {
		return new Tint(color);
	}

	/** removeActor: takes the actor out of its parent */
	protected static k removeFromParent() {
		return new k() {
			@Override
			public boolean act(float delta) {
				if (owner != null) owner.remove();
				return true;
			}
		};
	}

	private static final class Sequence extends k {
		private final k[] steps;
		private int index;

		Sequence(k[] steps) {
			this.steps = steps;
		}

		@Override
		public void setActor(Actor actor) {
			super.setActor(actor);
			for (k step : steps) step.setActor(actor);
		}

		@Override
		public boolean act(float delta) {
			if (index >= steps.length) return true;
			if (steps[index].act(delta)) {
				if (owner == null) return true;
				index++;
			}
			return index >= steps.length;
		}

		@Override
		void restart() {
			index = 0;
			for (k step : steps) step.restart();
		}
	}

	private static final class Repeat extends k {
		private final int count;
		private final k body;
		private int done;

		Repeat(int count, k body) {
			this.count = count;
			this.body = body;
		}

		@Override
		public void setActor(Actor actor) {
			super.setActor(actor);
			body.setActor(actor);
		}

		@Override
		public boolean act(float delta) {
			if (done == count) return true;
			if (body.act(delta)) {
				if (owner == null) return true;
				done++;
				if (done == count) return true;
				body.restart();
			}
			return false;
		}

		@Override
		void restart() {
			done = 0;
			body.restart();
		}
	}

	private static final class Run extends k {
		private final Runnable runnable;
		private boolean ran;

		Run(Runnable runnable) {
			this.runnable = runnable;
		}

		@Override
		public boolean act(float delta) {
			if (!ran) {
				ran = true;
				runnable.run();
			}
			return true;
		}

		@Override
		void restart() {
			ran = false;
		}
	}

	/** A timed action; on its own it is a delay. */
	private static class Timed extends k {
		private final float duration;
		private final Interpolation curve;
		private float time;
		private boolean began, complete;

		Timed(float duration, Interpolation curve) {
			this.duration = duration;
			this.curve = curve;
		}

		@Override
		public boolean act(float delta) {
			if (complete) return true;
			if (!began) {
				began = true;
				begin(owner);
			}
			time += delta;
			complete = time >= duration;
			float progress = complete ? 1 : time / duration;
			if (!complete && curve != null) progress = curve.apply(progress);
			update(owner, progress);
			return complete;
		}

		void begin(Actor actor) {
		}

		void update(Actor actor, float progress) {
		}

		@Override
		void restart() {
			time = 0;
			began = false;
			complete = false;
		}

		static float lerp(float start, float end, float progress) {
			return progress == 1 ? end : start + (end - start) * progress;
		}
	}

	/** moveTo, scaleTo, rotateTo */
	private static final class To extends Timed {
		private final int kind;
		private final float endX, endY;
		private float startX, startY;

		To(int kind, float endX, float endY, float duration, Interpolation curve) {
			super(duration, curve);
			this.kind = kind;
			this.endX = endX;
			this.endY = endY;
		}

		@Override
		void begin(Actor actor) {
			startX = kind == MOVE ? actor.x() : kind == SCALE ? actor.E() : actor.G();
			startY = kind == MOVE ? actor.y() : actor.F();
		}

		@Override
		void update(Actor actor, float progress) {
			float x = lerp(startX, endX, progress), y = lerp(startY, endY, progress);
			if (kind == MOVE) actor.d(x, y);
			else if (kind == SCALE) actor.setScale(x, y);
			else actor.setRotation(x);
		}
	}

	/** moveBy, scaleBy, rotateBy */
	private static final class By extends Timed {
		private final int kind;
		private final float amountX, amountY;
		private float last;

		By(int kind, float amountX, float amountY, float duration, Interpolation curve) {
			super(duration, curve);
			this.kind = kind;
			this.amountX = amountX;
			this.amountY = amountY;
		}

		@Override
		void update(Actor actor, float progress) {
			float step = progress - last;
			last = progress;
			if (kind == MOVE) actor.d(actor.x() + amountX * step, actor.y() + amountY * step);
			else if (kind == SCALE) actor.setScale(actor.E() + amountX * step, actor.F() + amountY * step);
			else actor.setRotation(actor.G() + amountX * step);
		}

		@Override
		void restart() {
			super.restart();
			last = 0;
		}
	}

	/** alpha, fadeIn: the actor's own colour's alpha */
	private static final class Fade extends Timed {
		private final float end;
		private float start;

		Fade(float end, float duration, Interpolation curve) {
			super(duration, curve);
			this.end = end;
		}

		@Override
		void begin(Actor actor) {
			start = actor.getColor().L;
		}

		@Override
		void update(Actor actor, float progress) {
			actor.getColor().L = lerp(start, end, progress);
		}
	}

	/** color: the actor's own colour, from its value when first acting to the copied target */
	private static final class Tint extends Timed {
		private final Color end;
		private final Color start = new Color();

		Tint(Color target) {
			super(0, null);
			end = new Color(target);
		}

		@Override
		void begin(Actor actor) {
			start.set(actor.getColor());
		}

		@Override
		void update(Actor actor, float progress) {
			actor.getColor().set(lerp(start.I, end.I, progress), lerp(start.J, end.J, progress),
					lerp(start.K, end.K, progress), lerp(start.L, end.L, progress));
		}
	}
}
