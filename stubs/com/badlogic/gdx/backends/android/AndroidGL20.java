// A plain stand-in of the libGDX Android backend, for this project.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.graphics.GL20;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * Gdx.gl on Android: GL calls that draw nothing, answered by method name. Shaders compile and
 * programs link (glGetShaderiv and glGetProgramiv give 1 for GL_COMPILE_STATUS and GL_LINK_STATUS, 0
 * for anything else); glGen* and glCreate* give new ids; every other call does nothing and gives 0,
 * false or "".
 */
final class AndroidGL20 implements InvocationHandler {
	private int lastId;

	static GL20 create() {
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, new AndroidGL20());
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		Class<?> type = method.getReturnType();
		switch (name) {
		case "equals":
			return proxy == args[0];
		case "hashCode":
			return System.identityHashCode(proxy);
		case "toString":
			return "GL20";
		case "glGetShaderiv":
			((IntBuffer) args[2]).put(0, (Integer) args[1] == GL20.GL_COMPILE_STATUS ? 1 : 0);
			return null;
		case "glGetProgramiv":
			((IntBuffer) args[2]).put(0, (Integer) args[1] == GL20.GL_LINK_STATUS ? 1 : 0);
			return null;
		default:
		}
		if (name.startsWith("glGen") || name.startsWith("glCreate")) {
			// glGenTexture() and the like give one id; glGenTextures(n, ids) and the like put n ids.
			if (type == int.class) return ++lastId;
			if (args != null && args.length == 2 && args[1] instanceof IntBuffer) {
				IntBuffer ids = (IntBuffer) args[1];
				for (int i = 0; i < (Integer) args[0]; i++) ids.put(ids.position() + i, ++lastId);
			}
			return null;
		}
		if (type == int.class) return 0;
		if (type == boolean.class) return false;
		if (type == String.class) return "";
		return null;
	}
}
