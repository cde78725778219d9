// A plain stand-in of the libGDX Android backend, for this project.
package com.badlogic.gdx.backends.android;

import android.view.KeyEvent;
import android.view.MotionEvent;
import com.badlogic.gdx.AbstractInput;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.input.NativeInputConfiguration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Gdx.input on Android: touches and keys are queued as they arrive and handed to the input
 * processor at the start of the next frame, when the touch and key state is updated too. The back
 * key is taken only once the game catches it (setCatchKey(Keys.BACK, true)). A device without
 * sensors, vibrator or on-screen keyboard.
 */
final class AndroidInput extends AbstractInput {
	private static final int KEY_DOWN = 0, KEY_UP = 1, KEY_TYPED = 2, TOUCH_DOWN = 3, TOUCH_UP = 4, TOUCH_DRAGGED = 5;
	private static final int MAX_POINTERS = 20;

	private static final class Event {
		final int type, x, y, pointer;
		final long time = System.nanoTime();

		Event(int type, int x, int y, int pointer) {
			this.type = type;
			this.x = x;
			this.y = y;
			this.pointer = pointer;
		}
	}

	private InputProcessor processor;
	private List<Event> events = new ArrayList<>();
	private final int[] touchX = new int[MAX_POINTERS], touchY = new int[MAX_POINTERS];
	private final int[] deltaX = new int[MAX_POINTERS], deltaY = new int[MAX_POINTERS];
	private final boolean[] touched = new boolean[MAX_POINTERS];
	private boolean justTouched;
	private long currentEventTime;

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
		if (code == KeyEvent.KEYCODE_BACK && !isCatchKey(Keys.BACK)) return false;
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

	/** Hands the queued events to the processor (dropped when there is none), keeping the touch and key state. */
	void processEvents() {
		List<Event> now;
		synchronized (this) {
			now = events;
			events = new ArrayList<>();
		}
		justTouched = false;
		if (keyJustPressed) {
			keyJustPressed = false;
			Arrays.fill(justPressedKeys, false);
		}
		for (Event e : now) {
			currentEventTime = e.time;
			if (e.type >= TOUCH_DOWN) touch(e);
			else if (e.type != KEY_TYPED) key(e.x, e.type == KEY_DOWN);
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

	private void touch(Event e) {
		int p = e.pointer;
		if (p >= MAX_POINTERS) return;
		deltaX[p] = e.type == TOUCH_DOWN ? 0 : e.x - touchX[p];
		deltaY[p] = e.type == TOUCH_DOWN ? 0 : e.y - touchY[p];
		touchX[p] = e.x;
		touchY[p] = e.y;
		touched[p] = e.type != TOUCH_UP;
		if (e.type == TOUCH_DOWN) justTouched = true;
	}

	private void key(int code, boolean down) {
		if (code < 0 || code >= pressedKeys.length || pressedKeys[code] == down) return;
		pressedKeys[code] = down;
		pressedKeyCount += down ? 1 : -1;
		if (down) {
			keyJustPressed = true;
			justPressedKeys[code] = true;
		}
	}

	@Override
	public int getMaxPointers() {
		return MAX_POINTERS;
	}

	@Override
	public int getX() {
		return touchX[0];
	}

	@Override
	public int getX(int pointer) {
		return touchX[pointer];
	}

	@Override
	public int getDeltaX() {
		return deltaX[0];
	}

	@Override
	public int getDeltaX(int pointer) {
		return deltaX[pointer];
	}

	@Override
	public int getY() {
		return touchY[0];
	}

	@Override
	public int getY(int pointer) {
		return touchY[pointer];
	}

	@Override
	public int getDeltaY() {
		return deltaY[0];
	}

	@Override
	public int getDeltaY(int pointer) {
		return deltaY[pointer];
	}

	@Override
	public boolean isTouched() {
		for (boolean t : touched) if (t) return true;
		return false;
	}

	@Override
	public boolean justTouched() {
		return justTouched;
	}

	@Override
	public boolean isTouched(int pointer) {
		return touched[pointer];
	}

	@Override
	public float getPressure() {
		return getPressure(0);
	}

	@Override
	public float getPressure(int pointer) {
		return touched[pointer] ? 1 : 0;
	}

	/** A touch is the left button (0). */
	@Override
	public boolean isButtonPressed(int button) {
		return button == Buttons.LEFT && isTouched();
	}

	@Override
	public boolean isButtonJustPressed(int button) {
		return button == Buttons.LEFT && justTouched;
	}

	@Override
	public long getCurrentEventTime() {
		return currentEventTime;
	}

	@Override
	public float getAccelerometerX() {
		return 0;
	}

	@Override
	public float getAccelerometerY() {
		return 0;
	}

	@Override
	public float getAccelerometerZ() {
		return 0;
	}

	@Override
	public float getGyroscopeX() {
		return 0;
	}

	@Override
	public float getGyroscopeY() {
		return 0;
	}

	@Override
	public float getGyroscopeZ() {
		return 0;
	}

	@Override
	public float getAzimuth() {
		return 0;
	}

	@Override
	public float getPitch() {
		return 0;
	}

	@Override
	public float getRoll() {
		return 0;
	}

	@Override
	public void getRotationMatrix(float[] matrix) {
	}

	@Override
	public int getRotation() {
		return 0;
	}

	@Override
	public Orientation getNativeOrientation() {
		return Orientation.Portrait;
	}

	@Override
	public boolean isPeripheralAvailable(Peripheral peripheral) {
		return peripheral == Peripheral.MultitouchScreen;
	}

	@Override
	public void getTextInput(TextInputListener listener, String title, String text, String hint) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void getTextInput(TextInputListener listener, String title, String text, String hint, OnscreenKeyboardType type) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void openTextInputField(NativeInputConfiguration configuration) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setOnscreenKeyboardVisible(boolean visible) {
	}

	@Override
	public void setOnscreenKeyboardVisible(boolean visible, OnscreenKeyboardType type) {
	}

	@Override
	public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
	}

	@Override
	public void vibrate(int milliseconds) {
	}

	@Override
	public void vibrate(int milliseconds, boolean fallback) {
	}

	@Override
	public void vibrate(int milliseconds, int amplitude, boolean fallback) {
	}

	@Override
	public void vibrate(VibrationType vibrationType) {
	}

	@Override
	public void setCursorCatched(boolean catched) {
	}

	@Override
	public boolean isCursorCatched() {
		return false;
	}

	@Override
	public void setCursorPosition(int x, int y) {
	}
}
