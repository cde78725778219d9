// A plain stand-in of the libGDX Android backend, for this project.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.ServerSocket;
import com.badlogic.gdx.net.ServerSocketHints;
import com.badlogic.gdx.net.Socket;
import com.badlogic.gdx.net.SocketHints;

/** Gdx.net on Android: opens addresses in the device's browser. HTTP and sockets are not supported. */
final class AndroidNet implements Net {
	private final Activity activity;

	AndroidNet(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean openURI(String uri) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
		return true;
	}

	/**
	 * Throws in this stub, unlike libGDX, whose Android backend sends the request and answers the
	 * listener; the cancel, pending and socket methods below also work there.
	 */
	@Override
	public void sendHttpRequest(HttpRequest httpRequest, HttpResponseListener httpResponseListener) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void cancelHttpRequest(HttpRequest httpRequest) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean isHttpRequestPending(HttpRequest httpRequest) {
		throw new UnsupportedOperationException();
	}

	@Override
	public ServerSocket newServerSocket(Protocol protocol, String hostname, int port, ServerSocketHints hints) {
		throw new UnsupportedOperationException();
	}

	@Override
	public ServerSocket newServerSocket(Protocol protocol, int port, ServerSocketHints hints) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Socket newClientSocket(Protocol protocol, String host, int port, SocketHints hints) {
		throw new UnsupportedOperationException();
	}
}
