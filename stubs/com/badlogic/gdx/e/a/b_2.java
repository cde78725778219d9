// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.e.a;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** The renamed actor class; it sits between Actor and Group and adds nothing. */
public class b_2 extends Actor {
}
