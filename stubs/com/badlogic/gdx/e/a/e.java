// A plain stand-in of the libGDX engine, for this project.
package com.badlogic.gdx.e.a;

import com.badlogic.gdx.scenes.scene2d.Group;

/** The renamed group class; it is a Group. */
public class e extends Group {
}
