// A plain stand-in of the libGDX Android backend, for this project.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.util.DisplayMetrics;
import com.badlogic.gdx.AbstractGraphics;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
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
 * and a GL 2.0 that draws nothing. The display is the device's; a window can't be changed.
 */
final class AndroidGraphics extends AbstractGraphics {
	private final Activity activity;
	private final AndroidApplicationConfiguration config;
	private GL20 gl20 = AndroidGL20.create();
	private GLVersion glVersion;
	int width, height;
	float delta;
	/** The id of the frame being run: the first frame is 0. */
	long frameId = -1;

	AndroidGraphics(Activity activity, AndroidApplicationConfiguration config) {
		this.activity = activity;
		this.config = config;
	}

	private DisplayMetrics metrics() {
		return activity.getResources().getDisplayMetrics();
	}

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
		this.gl20 = gl20;
		Gdx.gl = gl20;
		Gdx.gl20 = gl20;
	}

	/** There is no GL 3 here. */
	@Override
	public void setGL30(GL30 gl30) {
	}

	@Override
	public void setGL31(GL31 gl31) {
	}

	@Override
	public void setGL32(GL32 gl32) {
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

	/** The rate the last frame's delta time would give. */
	@Override
	public int getFramesPerSecond() {
		return delta > 0 ? Math.round(1 / delta) : 0;
	}

	@Override
	public GraphicsType getType() {
		return GraphicsType.AndroidGL;
	}

	@Override
	public GLVersion getGLVersion() {
		if (glVersion == null) glVersion = new GLVersion(ApplicationType.Android, "OpenGL ES 2.0", "", "");
		return glVersion;
	}

	@Override
	public float getPpiX() {
		return metrics().xdpi;
	}

	@Override
	public float getPpiY() {
		return metrics().ydpi;
	}

	@Override
	public float getPpcX() {
		return metrics().xdpi / 2.54f;
	}

	@Override
	public float getPpcY() {
		return metrics().ydpi / 2.54f;
	}

	@Override
	public float getDensity() {
		return metrics().density;
	}

	@Override
	public boolean supportsDisplayModeChange() {
		return false;
	}

	@Override
	public Monitor getPrimaryMonitor() {
		return new Monitor(0, 0, "Primary Monitor") {
		};
	}

	@Override
	public Monitor getMonitor() {
		return getPrimaryMonitor();
	}

	@Override
	public Monitor[] getMonitors() {
		return new Monitor[] {getPrimaryMonitor()};
	}

	@Override
	public DisplayMode[] getDisplayModes() {
		return new DisplayMode[] {getDisplayMode()};
	}

	@Override
	public DisplayMode[] getDisplayModes(Monitor monitor) {
		return getDisplayModes();
	}

	/** The device's display in pixels, at the frame loop's 60 frames a second. */
	@Override
	public DisplayMode getDisplayMode() {
		DisplayMetrics metrics = metrics();
		return new DisplayMode(metrics.widthPixels, metrics.heightPixels, 60, config.r + config.g + config.b + config.a) {
		};
	}

	@Override
	public DisplayMode getDisplayMode(Monitor monitor) {
		return getDisplayMode();
	}

	@Override
	public boolean setFullscreenMode(DisplayMode displayMode) {
		return false;
	}

	/** A window size can't be set on Android. */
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
		return new BufferFormat(config.r, config.g, config.b, config.a, config.depth, config.stencil, config.numSamples, false);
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

	@Override
	public void requestRendering() {
	}

	@Override
	public boolean isFullscreen() {
		return true;
	}

	/** There is no mouse cursor on Android. */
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
