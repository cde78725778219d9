// A plain stand-in of the Android support library (NotificationCompat), for this project.
package android.support.v4.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

public final class NotificationCompat {
	private NotificationCompat() {
	}

	/** Hands every setting on to the framework's Notification.Builder. */
	public static final class Builder {
		private final Notification.Builder builder;

		public Builder(Context context, String channelId) {
			if (Build.VERSION.SDK_INT >= 26) {
				builder = new Notification.Builder(context, channelId);
			} else {
				builder = new Notification.Builder(context);
			}
		}

		public Builder setSound(Uri sound) {
			builder.setSound(sound);
			return this;
		}

		/** setSmallIcon */
		public Builder a(int icon) {
			builder.setSmallIcon(icon);
			return this;
		}

		/** setContentTitle */
		public Builder a(CharSequence title) {
			builder.setContentTitle(title);
			return this;
		}

		/** setContentText */
		public Builder b(CharSequence text) {
			builder.setContentText(text);
			return this;
		}

		/** setTicker */
		public Builder c(CharSequence tickerText) {
			builder.setTicker(tickerText);
			return this;
		}

		/** setContentIntent */
		public Builder a(PendingIntent intent) {
			builder.setContentIntent(intent);
			return this;
		}

		/** build */
		public Notification a() {
			return builder.build();
		}
	}
}
