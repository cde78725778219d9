// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.backends.android;

import android.view.KeyEvent;
import android.view.MotionEvent;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import java.util.ArrayList;
import java.util.List;

/**
 * Gdx.input on Android: touches and keys are queued as they arrive and handed to the input
 * processor at the start of the next frame.
 */
final class AndroidInput implements Input {
	private static final int KEY_DOWN = 0, KEY_UP = 1, KEY_TYPED = 2, TOUCH_DOWN = 3, TOUCH_UP = 4, TOUCH_DRAGGED = 5;

	private static final class Event {
		final int type, x, y, pointer;

		Event(int type, int x, int y, int pointer) {
			this.type = type;
			this.x = x;
			this.y = y;
			this.pointer = pointer;
		}
	}

	private InputProcessor processor;
	private boolean catchBack;
	private List<Event> events = new ArrayList<>();

	@Override
	public void a(boolean catchBack) {
		this.catchBack = catchBack;
	}

	boolean catchesBack() {
		return catchBack;
	}

	@Override
	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}

	@Override
	public InputProcessor getInputProcessor() {
		return processor;
	}

	/** Queues a key event; false (not handled) for the back key unless it is caught. */
	boolean onKey(KeyEvent event) {
		int code = event.getKeyCode();
		if (code == KeyEvent.KEYCODE_BACK && !catchBack) return false;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			add(KEY_DOWN, code, 0, 0);
			int ch = event.getUnicodeChar();
			if (ch != 0) add(KEY_TYPED, ch, 0, 0);
		} else if (event.getAction() == KeyEvent.ACTION_UP) {
			add(KEY_UP, code, 0, 0);
		}
		return true;
	}

	/** Queues touchDown, touchDragged or touchUp in view pixels, per pointer id. */
	void onTouch(MotionEvent event) {
		int action = event.getActionMasked(), index = event.getActionIndex();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			add(TOUCH_DOWN, (int) event.getX(index), (int) event.getY(index), event.getPointerId(index));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			add(TOUCH_UP, (int) event.getX(index), (int) event.getY(index), event.getPointerId(index));
			break;
		case MotionEvent.ACTION_CANCEL:
			for (int i = 0; i < event.getPointerCount(); i++) add(TOUCH_UP, (int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
			break;
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < event.getPointerCount(); i++) add(TOUCH_DRAGGED, (int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
			break;
		default:
		}
	}

	private synchronized void add(int type, int x, int y, int pointer) {
		events.add(new Event(type, x, y, pointer));
	}

	/** Hands the queued events to the processor (dropped when there is none). */
	void processEvents() {
		List<Event> now;
		synchronized (this) {
			now = events;
			events = new ArrayList<>();
		}
		for (Event e : now) {
			InputProcessor p = processor;
			if (p == null) continue;
			switch (e.type) {
			case KEY_DOWN: p.keyDown(e.x); break;
			case KEY_UP: p.keyUp(e.x); break;
			case KEY_TYPED: p.keyTyped((char) e.x); break;
			case TOUCH_DOWN: p.touchDown(e.x, e.y, e.pointer, 0); break;
			case TOUCH_UP: p.touchUp(e.x, e.y, e.pointer, 0); break;
			default: p.touchDragged(e.x, e.y, e.pointer);
			}
		}
	}
}
