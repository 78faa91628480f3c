/*
 * Receives Firebase Cloud Messaging pushes and token refreshes for the app. A data message with a
 * non-empty payload is shown as a system notification. It is then acknowledged to the server
 * through TruckNetwork, using the stored Firebase token and the payload's __msg and __description.
 * Every incoming message also triggers App.instance.synchronizeMessages(). A new token is saved to
 * Configuration under FIREBASE_TOKEN, and later acknowledgements send that saved value.
 */
package cz.solledor.truck.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import cz.solledor.truck.App
import cz.solledor.truck.R
import cz.solledor.truck.data.network.request.LoginRequest
import cz.solledor.truck.gui.main.MainActivity
import cz.solledor.truck.network.TruckNetwork
import cz.solledor.truck.util.Configuration

import io.reactivex.functions.Consumer

class MyFirebaseMessagingService : FirebaseMessagingService() {
	// For Data Message Type
	override fun onMessageReceived(remoteMessage: RemoteMessage) {
		// Messages with an empty data map skip both the notification and the acknowledgement, but
		// they still reach the synchronization below.
		if (remoteMessage.data.isNotEmpty()) {
			showNotification(remoteMessage.data)
			// Send notification ACK
			val request = LoginRequest()
			// This is the token that persistToken saved; if none was ever stored, the empty
			// default is sent.
			val token = Configuration.getString(Configuration.FIREBASE_TOKEN, "").toString()
			// A key absent from the payload turns into the text "null" through toString() instead
			// of failing.
			val msg = remoteMessage.data["__msg"].toString()
			val description = remoteMessage.data["__description"].toString()
			// subscribe() with no handlers fires the request without observing its result.
			TruckNetwork(App.serverUrl).notificationAck(request, token, msg, description).subscribe()
		}
		// Synchronize messages
		App.instance.synchronizeMessages()
	}

	override fun onNewToken(token: String) {
		if (token.isNotEmpty()) {
			persistToken(token)
		}
	}

	private fun persistToken(token: String) {
		// This is read before the set below because the server is told both the new token and the
		// one it replaces; on the first token it is the empty default.
		val oldToken = Configuration.getString(Configuration.FIREBASE_TOKEN, "")
		Configuration.set(Configuration.FIREBASE_TOKEN, token)

		TruckNetwork(App.serverUrl).sendRegistrationToken(token, oldToken!!).subscribe(Consumer { result ->
			Log.e("RESPONSE", "$result")
		}, Consumer { error ->
			error.printStackTrace()
		})
	}

	private fun showNotification(message: Map<String, String>) {
		// __msg becomes the visible title and __description the body text.
		val text = message["__description"]
		val title = message["__msg"]
		// __count sets the badge number and is 0 when absent; a non-numeric value makes toInt()
		// throw NumberFormatException.
		val count = message["__count"]?.toInt() ?: 0

		val intent = Intent(applicationContext, MainActivity::class.java)
		// CLEAR_TOP together with SINGLE_TOP reuses a MainActivity already at the top of its task
		// instead of stacking a new one.
		intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
		// Request code 0 and an equal intent each time mean successive notifications share one
		// PendingIntent.
		val pendingIntent = PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_IMMUTABLE);

		val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
		val builder = NotificationCompat.Builder(this, CHANNEL_ID)
			.setSmallIcon(R.mipmap.ic_launcher)
			.setContentTitle(title)
			.setContentText(text)
			.setAutoCancel(true)
			.setSound(defaultSoundUri)
			.setContentIntent(pendingIntent)
			.setNumber(count)
			.setWhen(System.currentTimeMillis())

		val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
		// Channels exist only from Android O; creating a channel with an existing ID updates it,
		// so doing this for every message does not add duplicates.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			val channelTitle = "${getString(R.string.app_name)} channel"
			val channelDescription = getString(R.string.channel_description)
			val importance = NotificationManager.IMPORTANCE_HIGH
			var notificationChannel = NotificationChannel(CHANNEL_ID, channelTitle, importance)
			notificationChannel.description = channelDescription
			notificationManager.createNotificationChannel(notificationChannel)
		}
		// The fixed NOTIFICATION_ID makes each new message replace the previous notification
		// instead of adding another.
		notificationManager.notify(NOTIFICATION_ID /* ID of notification */, builder.build())
	}

	companion object {
		const val CHANNEL_ID = ""
		const val NOTIFICATION_ID = 1
	}
}
