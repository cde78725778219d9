// A plain stand-in of the libGDX Android backend, for this project.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.AbstractGraphics;
import com.badlogic.gdx.graphics.Cursor;
import com.badlogic.gdx.graphics.Cursor.SystemCursor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.GL31;
import com.badlogic.gdx.graphics.GL32;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.GLVersion;

/**
 * Gdx.graphics on Android: the view's size, the frame's delta time and id (set by the frame loop),
 * and a GL 2.0 that draws nothing. There is no GL 3, no display or cursor to ask about and no window
 * to change: members that neither the game nor the engine calls give plain answers (0, false, null)
 * or do nothing, or throw UnsupportedOperationException.
 */
final class AndroidGraphics extends AbstractGraphics {
	private final GL20 gl20 = AndroidGL20.create();
	int width, height;
	float delta;
	/** The id of the frame being run: the first frame is 0. */
	long frameId = -1;

	@Override
	public boolean isGL30Available() {
		return false;
	}

	@Override
	public boolean isGL31Available() {
		return false;
	}

	@Override
	public boolean isGL32Available() {
		return false;
	}

	@Override
	public GL20 getGL20() {
		return gl20;
	}

	@Override
	public GL30 getGL30() {
		return null;
	}

	@Override
	public GL31 getGL31() {
		return null;
	}

	@Override
	public GL32 getGL32() {
		return null;
	}

	@Override
	public void setGL20(GL20 gl20) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setGL30(GL30 gl30) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setGL31(GL31 gl31) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setGL32(GL32 gl32) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public int getBackBufferWidth() {
		return width;
	}

	@Override
	public int getBackBufferHeight() {
		return height;
	}

	@Override
	public int getSafeInsetLeft() {
		return 0;
	}

	@Override
	public int getSafeInsetTop() {
		return 0;
	}

	@Override
	public int getSafeInsetBottom() {
		return 0;
	}

	@Override
	public int getSafeInsetRight() {
		return 0;
	}

	@Override
	public long getFrameId() {
		return frameId;
	}

	@Override
	public float getDeltaTime() {
		return delta;
	}

	@Override
	public int getFramesPerSecond() {
		return 0;
	}

	@Override
	public GraphicsType getType() {
		return null;
	}

	@Override
	public GLVersion getGLVersion() {
		return null;
	}

	@Override
	public float getPpiX() {
		return 0;
	}

	@Override
	public float getPpiY() {
		return 0;
	}

	@Override
	public float getPpcX() {
		return 0;
	}

	@Override
	public float getPpcY() {
		return 0;
	}

	@Override
	public boolean supportsDisplayModeChange() {
		return false;
	}

	@Override
	public Monitor getPrimaryMonitor() {
		return null;
	}

	@Override
	public Monitor getMonitor() {
		return null;
	}

	@Override
	public Monitor[] getMonitors() {
		return null;
	}

	@Override
	public DisplayMode[] getDisplayModes() {
		return null;
	}

	@Override
	public DisplayMode[] getDisplayModes(Monitor monitor) {
		return null;
	}

	@Override
	public DisplayMode getDisplayMode() {
		return null;
	}

	@Override
	public DisplayMode getDisplayMode(Monitor monitor) {
		return null;
	}

	@Override
	public boolean setFullscreenMode(DisplayMode displayMode) {
		return false;
	}

	/** A window size can't be set on Android (the game asks only on the desktop). */
	@Override
	public boolean setWindowedMode(int width, int height) {
		return false;
	}

	@Override
	public void setTitle(String title) {
	}

	@Override
	public void setUndecorated(boolean undecorated) {
	}

	@Override
	public void setResizable(boolean resizable) {
	}

	@Override
	public void setVSync(boolean vsync) {
	}

	@Override
	public void setForegroundFPS(int fps) {
	}

	@Override
	public BufferFormat getBufferFormat() {
		return null;
	}

	@Override
	public boolean supportsExtension(String extension) {
		return false;
	}

	/** Frames always run, about every 16 ms. */
	@Override
	public void setContinuousRendering(boolean isContinuous) {
	}

	@Override
	public boolean isContinuousRendering() {
		return true;
	}

	/** Actions ask for a frame; frames run anyway. */
	@Override
	public void requestRendering() {
	}

	@Override
	public boolean isFullscreen() {
		return false;
	}

	@Override
	public Cursor newCursor(Pixmap pixmap, int xHotspot, int yHotspot) {
		return null;
	}

	@Override
	public void setCursor(Cursor cursor) {
	}

	@Override
	public void setSystemCursor(SystemCursor systemCursor) {
	}
}
