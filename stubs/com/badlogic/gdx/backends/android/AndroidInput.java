// A plain stand-in of the libGDX Android backend, for this project.
package com.badlogic.gdx.backends.android;

import android.view.KeyEvent;
import android.view.MotionEvent;
import com.badlogic.gdx.AbstractInput;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.input.NativeInputConfiguration;
import java.util.ArrayList;
import java.util.List;

/**
 * Gdx.input on Android: touches and the back key are queued as they arrive and handed to the input
 * processor at the start of the next frame. The back key is taken only once the game catches it
 * (setCatchKey(Keys.BACK, true)); other keys are left to Android. No touch or key state is kept, and
 * there are no sensors, vibrator or on-screen keyboard: members that neither the game nor the engine
 * calls give plain answers (0, false, null) or do nothing, or throw UnsupportedOperationException.
 */
final class AndroidInput extends AbstractInput {
	private static final int KEY_DOWN = 0, KEY_UP = 1, TOUCH_DOWN = 2, TOUCH_UP = 3, TOUCH_DRAGGED = 4;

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
	private List<Event> events = new ArrayList<>();

	@Override
	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}

	@Override
	public InputProcessor getInputProcessor() {
		return processor;
	}

	/** Queues the back key's down or up when it is caught; false (not handled) for any other key. */
	boolean onKey(KeyEvent event) {
		if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || !isCatchKey(Keys.BACK)) return false;
		if (event.getAction() == KeyEvent.ACTION_DOWN) add(KEY_DOWN, Keys.BACK, 0, 0);
		else if (event.getAction() == KeyEvent.ACTION_UP) add(KEY_UP, Keys.BACK, 0, 0);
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

	/** Hands the queued events to the processor; they are dropped when there is none. */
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
			case TOUCH_DOWN: p.touchDown(e.x, e.y, e.pointer, 0); break;
			case TOUCH_UP: p.touchUp(e.x, e.y, e.pointer, 0); break;
			default: p.touchDragged(e.x, e.y, e.pointer);
			}
		}
	}

	@Override
	public int getMaxPointers() {
		return 0;
	}

	@Override
	public int getX() {
		return 0;
	}

	@Override
	public int getX(int pointer) {
		return 0;
	}

	@Override
	public int getDeltaX() {
		return 0;
	}

	@Override
	public int getDeltaX(int pointer) {
		return 0;
	}

	@Override
	public int getY() {
		return 0;
	}

	@Override
	public int getY(int pointer) {
		return 0;
	}

	@Override
	public int getDeltaY() {
		return 0;
	}

	@Override
	public int getDeltaY(int pointer) {
		return 0;
	}

	@Override
	public boolean isTouched() {
		return false;
	}

	@Override
	public boolean justTouched() {
		return false;
	}

	@Override
	public boolean isTouched(int pointer) {
		return false;
	}

	@Override
	public float getPressure() {
		return 0;
	}

	@Override
	public float getPressure(int pointer) {
		return 0;
	}

	@Override
	public boolean isButtonPressed(int button) {
		return false;
	}

	@Override
	public boolean isButtonJustPressed(int button) {
		return false;
	}

	@Override
	public long getCurrentEventTime() {
		return 0;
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
		return null;
	}

	@Override
	public boolean isPeripheralAvailable(Peripheral peripheral) {
		return false;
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
