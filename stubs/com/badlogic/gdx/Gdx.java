// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

/** The engine's globals, installed by the backend. */
public class Gdx {
	public static Application app;
	public static Graphics graphics;
	public static Input input;
	public static Files files;
	public static Net net;
	public static GL20 gl;
}
