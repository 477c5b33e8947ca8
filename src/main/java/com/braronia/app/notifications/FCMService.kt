/*
 * Turns Firebase Cloud Messaging pushes into local notifications, background syncs and a forced
 * logout. onMessageReceived reads a message's notification part first and then its data part; each
 * part can show its own notification through showNotification. The "sync" data key goes to
 * handleSync, which calls a repository and posts an EventBus event when the call does not return
 * an error. Coroutine work runs on one IO scope backed by a SupervisorJob, and onDestroy cancels
 * that scope. onNewToken stores each refreshed registration token.
 */
package com.braronia.app.notifications

import app.auth.LogoutRequest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import app.network.response.ApiResponse
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.braronia.app.core.eventbus.SyncCustomerEvent
import com.braronia.app.core.eventbus.SyncNotificationEvent
import com.braronia.app.core.eventbus.SyncSettingsEvent
import com.braronia.app.main.MainActivity
import com.braronia.app.splash.SplashActivity
import com.braronia.elpaisa.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.model.BroadcastData
import org.greenrobot.eventbus.EventBus
import com.braronia.app.core.data.repository.StoreRepository
import app.repository.UserRepository
import java.io.IOException
import java.net.URL

class FCMService : FirebaseMessagingService() {
    /**
     * Because this is a SupervisorJob, one failing launch does not cancel the other launches.
     * Cancelling it in onDestroy abandons any repository call that is still running.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    override fun onDeletedMessages() {
        super.onDeletedMessages()

    }

    /**
     * Saves the token on the IO scope. If the service is destroyed before saveFcmToken finishes,
     * the save is cancelled with the job.
     */
    override fun onNewToken(token: String) {
        Logger.debug("Refreshed token: $token")

        // Save the new token
        scope.launch {
            withContext(Dispatchers.IO) {
                with (UserRepository(application)) {
                    saveFcmToken(token)
                }
            }

        }
    }

    /**
     * Only "gm" (merchant settings) and "customer" (current user) start any work; every other
     * value is only logged. In both branches the event is posted for any response that is not
     * ApiResponse.Error, and it is posted from the IO thread, not the main thread.
     */
    private fun handleSync(syncType: String) {
        if (syncType == "gm") {
            // trigger sync
            scope.launch {
                withContext(Dispatchers.IO) {
                    with (StoreRepository(this@FCMService)) {
                        when (val response = fetchMerchantSettings()) {
                            is ApiResponse.Error -> {
                                Logger.error("failed to sync merchant settings: ${response.error}")
                            }
                            else -> {
                                Logger.debug("sync merchant settings called")
                                EventBus.getDefault().post(
                                    SyncSettingsEvent(),
                                )
                            }
                        }
                    }
                }
            }
        } else if (syncType == "customer") {
            scope.launch {
                withContext(Dispatchers.IO) {
                    with (UserRepository(this@FCMService)) {
                        when (val response = getCurrentUser()) {
                            is ApiResponse.Error -> {
                                Logger.error("failed to sync merchant settings: ${response.error}")
                            }
                            else -> {
                                Logger.debug("sync merchant settings called")
                                EventBus.getDefault().post(
                                    SyncCustomerEvent(),
                                )
                            }
                        }
                    }
                }
            }
        } else {
            Logger.debug("received extraSync : $syncType")
        }
    }

    /**
     * Builds and posts one notification. The image is downloaded on the calling thread before
     * posting. An IOException falls back to the launcher icon, and so does a malformed URL, since
     * MalformedURLException is an IOException. A stream that fails to decode gives a null large
     * icon.
     */
    private fun showNotification(title: String?, content: String?, imageUrl: String?, intent: Intent) {
        val mBuilder = NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
        mBuilder.setSmallIcon(R.drawable.ic_logo)
        val bitmap = try {
            if (imageUrl == null) {
                BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
            } else {
                val url = URL(imageUrl)
                url.openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
            }
        } catch (e: IOException) {
            Logger.error(e)
            BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        }

        mBuilder.setLargeIcon(bitmap)
        mBuilder.setContentTitle(title)
        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        mBuilder.setAutoCancel(true)
        mBuilder.setContentText(content)

        // Tapping the notification clears the app's existing task and rebuilds it from the target
        // activity's declared parent stack.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val stackBuilder = TaskStackBuilder.create(this)
        stackBuilder.addNextIntentWithParentStack(intent)

        // The 64-bit millisecond clock is truncated to 32 bits, so the code wraps and can be
        // negative. Two notifications in the same millisecond share a code, and
        // FLAG_UPDATE_CURRENT then replaces the extras of the earlier intent.
        val requestCode = System.currentTimeMillis().toInt()
        val resultPendingIntent: PendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Each notification uses its own request code. Android matches PendingIntents
                // without looking at extras, so a distinct code keeps this intent's extras apart
                // from earlier ones.
                stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            } else {
                // Below Android 12 no mutability flag has to be given explicitly.
                stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT)
            }
        mBuilder.setContentIntent(resultPendingIntent)

        // The notification id is also taken from the truncated clock, so each notification
        // normally appears as a new entry. A second one in the same millisecond replaces the
        // first.
        var channelId = 0
        val n: Int = System.currentTimeMillis().toInt()
        channelId += n

        val manager: NotificationManager

        manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from Android 8. Creating a channel that already exists leaves its
        // importance unchanged, so repeating this on every notification does not reset the user's
        // settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                getString(R.string.default_notification_channel_id),
                getString(R.string.default_notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            manager.createNotificationChannel(channel)
            mBuilder.setChannelId(getString(R.string.default_notification_channel_id))
        }

        val notification: Notification = mBuilder.build()
        manager.notify(channelId, notification)
    }

    /**
     * The notification part and the data part are handled independently, so one message can
     * produce two notifications. Any exception is logged, and the rest of the message is dropped.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.debug("From: " + remoteMessage.from + " sentTime " + remoteMessage.sentTime)
        try {
            val notification = remoteMessage.notification
            if (notification != null) {
                Logger.debug("Notification content " + Gson().toJson(notification))
                // sentTime is in milliseconds and is stored in seconds; for example 5,250 ms
                // becomes 5.
                val timestamp: Long = (remoteMessage.sentTime / 1000)
                val title = notification.title
                val body = notification.body
                val imageUrl = notification.imageUrl?.toString()
                // Both title and body must be non-empty. Otherwise no notification is shown and no
                // SyncNotificationEvent is posted.
                if (!title.isNullOrEmpty() && !body.isNullOrEmpty()) {
                    // This path opens SplashActivity and passes the fields both as plain extras
                    // and as a BroadcastData parcelable under "soo_notification".
                    val targetIntent = Intent(this, SplashActivity::class.java)
                    targetIntent.putExtra("notification_title", title)
                    targetIntent.putExtra("body", body)
                    targetIntent.putExtra("image", imageUrl)

                    val intentData = BroadcastData(0)
                    intentData.title = title
                    intentData.body = body
                    intentData.imageUrl = imageUrl
                    intentData.timestamp = timestamp
                    targetIntent.putExtra("soo_notification", intentData)
                    showNotification(title, body, imageUrl, targetIntent)

                    // Posted after the notification is built, on the thread that runs
                    // onMessageReceived.
                    EventBus.getDefault().post(
                        SyncNotificationEvent(),
                    )
                }
            }

            val data = remoteMessage.data
            Logger.debug("Data content " + Gson().toJson(data))
            // The run blocks only scope their locals, so each block can reuse names such as title
            // and targetIntent.
            run {
                val extraSync = data["sync"]
                if (extraSync != null) {
                    handleSync(extraSync)
                }
                val extraCustomer = data["customer"]
                Logger.debug("extraCustomer $extraCustomer")
                if (extraCustomer != null) {
                    // Only "account_deleted" triggers an action: a logout with the AccountDeleted
                    // reason, run on the IO scope. Any other value is just logged.
                    when (extraCustomer) {
                        /**
                         * Account deleted notification: logs the user out.
                         */
                        "account_deleted" -> {
                            scope.launch {
                                withContext(Dispatchers.IO) {
                                    with(UserRepository(this@FCMService)) {
                                        Logger.debug("Logout FROM onMessageReceived")
                                        logout(reason = LogoutRequest.AccountDeleted)
                                    }
                                }
                            }
                        }
                        else -> {
                            Logger.debug("received extraSync : $extraSync")
                        }
                    }
                }
            }

            // Builds a data-only notification that opens MainActivity. The bundle is always built,
            // but a notification appears only when both notification_title and notification_body
            // are non-empty.
            run {
                val title = data["notification_title"]
                val content = data["notification_body"]
                val orderUuid = data["order_uuid"]
                val timestamp: Long = remoteMessage.sentTime / 1000

                val bundle = Bundle()
                val intentData = BroadcastData(0)
                intentData.title = title
                intentData.body = content
                intentData.orderUuid = orderUuid
                intentData.timestamp = timestamp
                bundle.putParcelable("soo_notification", intentData)
                // order_uuid is added as its own extra only when it is non-empty. It still travels
                // inside the parcelable in every case, null included.
                if (!orderUuid.isNullOrEmpty()) {
                    bundle.putString("order_uuid", orderUuid)
                }

                val targetIntent = MainActivity.IntentBuilder.create(this, bundle)

                Logger.debug("received notification title $title content $content")
                if (!title.isNullOrEmpty() && !content.isNullOrEmpty()) {
                    // Passing no image URL makes showNotification use the launcher icon as the
                    // large icon.
                    showNotification(title, content, null, targetIntent)
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Cancels every coroutine this service started, including pending logouts, syncs and token
     * saves.
     */
    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }
}
