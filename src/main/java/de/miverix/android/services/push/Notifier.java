/*
 * Builds and posts Android notifications for calls, faxes, voice messages and account-grouped
 * alerts, and keeps a record of the running notification for each user. The records live in a map
 * keyed by user name. The map is written as JSON to the "NOTIFICATION" shared preferences when
 * records are created, counted or removed, and read back lazily whenever the in-memory map is
 * empty, so ids and counts survive a restart. The per-user showNotification overloads fetch or
 * create a record, increment its count, save, and post under the record's id, so repeated alerts
 * for one user replace a single notification. Their delete intents carry the user name under the
 * key that NotificationBroadcast reads before clearing the record. context, notificationManager
 * and preferences must be assigned first; Notifier_.init_ does this.
 */
package de.miverix.android.services.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.miverix.android.R;
import de.miverix.android.application.model.ApplicationPreferences_;
import de.miverix.android.calls.model.DocumentType;
import de.miverix.android.calls.model.MessageEntry;
import de.miverix.android.common.controller.utils.StringUtils;
import de.miverix.android.common.utils.LogUtil;
import de.miverix.android.main.MainActivity_;
import de.miverix.android.settings.utils.LocaleHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import th.co.velravo.rest.client.notification.GlobalNotificationBuilder;

@Deprecated
public class Notifier {

    private final String TAG = Notifier.class.getSimpleName();

    /**
     * Set by Notifier_ to the application context. Used for shared preferences, resources and
     * pending intents.
     */
    protected Context context;

    /**
     * Creates the channel and posts and cancels the per-user notifications.
     */
    protected NotificationManager notificationManager;

    /**
     * Read on every build for the sound and vibration switches and for the custom sound URI.
     */
    protected ApplicationPreferences_ preferences;

    /**
     * The same channel id is used when creating the channel and on every builder, so on Android 8
     * and later all notifications from this class share one channel and its user settings.
     */
    private final String NOTIFICATION_CHANEL_ID = "app_channel_01";
    private final String NOTIFICATION_CHANEL_NAME = "call_history";
    private final String NOTIFICATION_CHANNEL_DESCRIPTION = "Notification for new call note";

    /**
     * Vibration pattern in the platform's wait/on/off form: start at once, vibrate 400 ms, pause
     * 200 ms, vibrate 100 ms.
     */
    private static final long[] VIBRATE = new long[]{0, 400, 200, 100};

    enum Component {
        CALL_HISTORY,
        CHAT
    }

    /**
     * Not final, because the lazy load replaces the whole map with the one parsed from
     * preferences.
     */
    private Map<String, NotificationBean> runningNotifications = new HashMap<>();

    /**
     * Every record created in getNotificationBean is also appended here. This list is held only in
     * memory and is never persisted.
     */
    private final List<NotificationBean> notifications = new ArrayList<>();

    private Gson gson = new Gson();

    /**
     * Posts two notifications for one account: a detailed one built on summaryBuilder and a group
     * summary built on builder. identifier must parse as a decimal int; otherwise Integer.parseInt
     * throws NumberFormatException before either notification is posted.
     */
    public void showNotification(final Context context, final String accountHash, final String identifier, final String callerName,
                                 final String message) {
        // The localized context supplies the app-name title and the NotificationManagerCompat.
        // summaryBuilder and the LED color still use the context that was passed in.
        final Context localizedContext = LocaleHelper.onAttach(context);
        // For Android Oreo
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANEL_ID, NOTIFICATION_CHANEL_NAME,
                NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(NOTIFICATION_CHANNEL_DESCRIPTION);
            channel.enableVibration(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(channel);
        }

        final PendingIntent pendingIntent = createShowIntent(accountHash, identifier);
        final PendingIntent deleteIntent = createDeleteIntent(accountHash);

        NotificationCompat.Builder summaryBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANEL_ID);
        GlobalNotificationBuilder.setNotificationCompatBuilderInstance(summaryBuilder);
        // This builder is marked as the group summary for the accountHash group and is built again
        // when it is posted under id 1.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(localizedContext, NOTIFICATION_CHANEL_ID);
        builder.setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(localizedContext.getString(R.string.app_name))
            .setContentText(message)
            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            .setGroup(accountHash)
            .setGroupSummary(true)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setDeleteIntent(deleteIntent).build();


        // bigText is set twice and the second call wins. The expanded view therefore shows message
        // as its text, message again as the big title, and accountHash as the summary line.
        final NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle()
            .bigText(callerName)
            .setBigContentTitle(message)
            .setSummaryText(accountHash)
            .bigText(message);

        summaryBuilder.setStyle(style)
            .setGroup(accountHash)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(callerName)
            .setContentText(message)
            .setContentIntent(pendingIntent)
            .setDeleteIntent(deleteIntent)
            .setAutoCancel(true)
            .setCategory(NotificationCompat.CATEGORY_REMINDER)
            .setPriority(NotificationCompat.PRIORITY_MAX);

        // A sound is set only when the user has enabled it. A null stored URI falls back to the
        // system default notification sound.
        if (preferences.notificationSound().get()) {
            String notificationSound = preferences.notificationSoundUri().get();
            Uri notificationSoundUri = notificationSound != null
                ? Uri.parse(notificationSound)
                : Settings.System.DEFAULT_NOTIFICATION_URI;
            summaryBuilder.setSound(notificationSoundUri);
        }

        if (preferences.notificationVibration().get()) {
            summaryBuilder.setVibrate(VIBRATE);
        }

        // The LED uses the app's led color, on for 2000 ms and off for 1000 ms.
        summaryBuilder.setLights(context.getResources().getColor(R.color.led), 2000, 1000);

        final Notification androidNotification = summaryBuilder.build();
        // Math.random() returns a value in [0,1), so additionalId is 0 to 4. With identifier "42"
        // the detailed notification gets an id from 42 to 46. A later call for the same identifier
        // may therefore land on a different id and appear next to the earlier one instead of
        // replacing it.
        final int additionalId = (int) (Math.random() * 5);
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(localizedContext);
        notificationManagerCompat.notify(Integer.parseInt(identifier) + additionalId, androidNotification);
        // The group summary always uses id 1, so each call replaces the previous summary whatever
        // the account.
        notificationManagerCompat.notify(1, builder.build());
    }

    /**
     * Gets or creates the user's record, increments its count and persists it. It then builds the
     * title and intents from the new count and posts under the record's id, replacing that user's
     * earlier notification.
     */
    public void showNotification(final Context context, final String identifier, final String userName) {
        LocaleHelper.onAttach(context);
        NotificationBean notificationBean = getNotificationBean(userName);
        notificationBean.incCount();
        saveRunningNotification();

        // Once more than one alert is pending, the show intent leaves out SHOW_CALL because it no
        // longer points to a single call.
        PendingIntent pendingIntent = createShowIntent(notificationBean.getRequestCode(), userName, notificationBean.getCount() > 1, identifier);
        PendingIntent deleteIntent = createDeleteIntent(notificationBean.getRequestCode(), userName);

        String summaryText;
        String callerInfo;

        // Example: a third alert for user "anna" gives count 3, so push_title is formatted with 3
        // and the title becomes that text plus " : anna". The first alert uses push_title_call
        // instead.
        if (notificationBean.getCount() > 1) {
            summaryText = String.format(context.getResources().getString(R.string.push_title), notificationBean.getCount());
            callerInfo = context.getResources().getString(R.string.push_subtitle);
        } else {
            summaryText = context.getResources().getString(R.string.push_title_call);
            callerInfo = context.getResources().getString(R.string.push_subtitle);
        }

        String newTitle = summaryText + " : " + userName;
        // This runs after the save above, so the message reaches preferences only with the next
        // save.
        notificationBean.addMessage(newTitle);
        runningNotifications.size();
        Notification notification = createNotification(context, newTitle, callerInfo, pendingIntent, deleteIntent);
        // The channel is created after building but before notify; on API 26+ a notification is
        // shown only if its channel exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANEL_ID, NOTIFICATION_CHANEL_NAME,
                NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(notificationBean.getId(), notification);
    }

    /**
     * Works like the identifier overload, but on the first alert the title and text depend on the
     * entry's document type. getDocumentType must not return null, because equals is called on it.
     */
    public void showNotification(final Context context, final MessageEntry messageEntry, final String userName) {
        LocaleHelper.onAttach(context);
        NotificationBean notificationBean = getNotificationBean(userName);
        notificationBean.incCount();
        saveRunningNotification();

        PendingIntent pendingIntent = createShowIntent(notificationBean.getRequestCode(), userName, notificationBean.getCount() > 1, messageEntry.getIdentifier());
        PendingIntent deleteIntent = createDeleteIntent(notificationBean.getRequestCode(), userName);

        String summaryText;
        String callerInfo;

        // Once several alerts are pending, the count title replaces the type-specific one.
        if (notificationBean.getCount() > 1) {
            summaryText = String.format(context.getResources().getString(R.string.push_title), notificationBean.getCount());
            callerInfo = context.getResources().getString(R.string.push_subtitle);
        } else {
            if (messageEntry.getDocumentType().equals(DocumentType.FAX.name())) {
                summaryText = context.getResources().getString(R.string.push_title_fax);
                callerInfo = context.getResources().getString(R.string.push_subtitle);
            } else if (messageEntry.getDocumentType().equals(DocumentType.VOICE.name())) {
                summaryText = context.getResources().getString(R.string.push_title_voice);
                callerInfo = context.getResources().getString(R.string.push_subtitle);
            } else {
                summaryText = context.getResources().getString(R.string.push_title_call);
                callerInfo = getCallerInfo(messageEntry) + " : " + messageEntry.getSubject();
            }
        }

        String newTitle = summaryText + " : " + userName;
        notificationBean.addMessage(newTitle);
        runningNotifications.size();
        Notification notification = createNotification(context, newTitle, callerInfo, pendingIntent, deleteIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANEL_ID, NOTIFICATION_CHANEL_NAME,
                NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(notificationBean.getId(), notification);

    }

    /**
     * Removes the user's visible notification but keeps the record, so the count continues from
     * its old value on the next alert. A null component cancels regardless of the record's
     * component; otherwise the component must match exactly.
     */
    public void cancelNotification(final String userName, final String component) {
        // Lazy load, run only when the in-memory map is empty. If nothing was stored, Gson returns
        // null and the current map is kept.
        if (runningNotifications.size() == 0 && getRunningNotification() != null) {
            runningNotifications = getRunningNotification();
        }
        final NotificationBean notificationBean = runningNotifications.get(userName);
        if (notificationBean != null) {

            if (component != null) {
                if (notificationBean.getComponent().equals(component)) {
                    notificationManager.cancel(notificationBean.getId());
                }
            } else {
                notificationManager.cancel(notificationBean.getId());
            }
        }
    }

    /**
     * Drops the user's record and persists the map, so the next alert starts a new record with a
     * fresh id and count. The visible notification is not cancelled here. Component matching works
     * as in cancelNotification.
     */
    public void clearRunningNotification(final String userName, final String component) {
        if (runningNotifications.size() == 0 && getRunningNotification() != null) {
            runningNotifications = getRunningNotification();
        }

        final NotificationBean notificationBean = runningNotifications.get(userName);
        if (notificationBean != null) {

            if (component != null) {
                if (notificationBean.getComponent().equals(component)) {
                    notificationBean.clear();
                    runningNotifications.remove(userName);
                    saveRunningNotification();
                }
            } else {
                notificationBean.clear();
                runningNotifications.remove(userName);
                saveRunningNotification();
            }

        }
    }

    /**
     * Writes the whole map as JSON under RUNNING_NOTIFICATION. apply() updates the in-memory
     * preferences at once and writes to disk in the background.
     */
    public void saveRunningNotification() {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("NOTIFICATION", Context.MODE_PRIVATE);

        final String json = gson.toJson(runningNotifications);
        sharedPreferences.edit().putString("RUNNING_NOTIFICATION", json).apply();
    }

    /**
     * Builds the sender label. For a GESPRAECH entry it joins first and last name with one space,
     * giving just "Meyer" when the first name is empty; getCaller must not be null in that case.
     * For other types it uses the from field. An empty result becomes the calls_no_name string.
     */
    private String getCallerInfo(final MessageEntry messageEntry) {
        final StringBuilder sb = new StringBuilder();
        if (messageEntry.getDocumentType().equals(DocumentType.GESPRAECH.name())) {
            appendCallerInfo(sb, messageEntry.getCaller().getFirstname(), "");
            appendCallerInfo(sb, messageEntry.getCaller().getLastname(), " ");
        } else {
            if (!StringUtils.isEmptyString(messageEntry.getFrom())) {
                sb.append(messageEntry.getFrom());
            }
        }
        if (sb.length() == 0) {
            return context.getResources().getString(R.string.calls_no_name);
        } else {
            return sb.toString();
        }
    }

    /**
     * Appends name only when it is non-empty, and adds the separator only when text is already
     * present, so there is never a leading or doubled separator.
     */
    private void appendCallerInfo(final StringBuilder stringBuilder, final String name, final String separator) {
        if (name != null && name.length() > 0) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(separator);
            }
            stringBuilder.append(name);
        }
    }

    /**
     * The explicit package keeps the broadcast inside this app. The record's requestCode keeps
     * each user's PendingIntent distinct. Intents that differ only in extras would otherwise
     * match, and FLAG_UPDATE_CURRENT would overwrite another user's name.
     */
    private PendingIntent createDeleteIntent(int requestCode, String userName) {
        final Intent deleteIntent = new Intent();
        deleteIntent.setAction("de.miverix.android.notification.delete");
        deleteIntent.setPackage(context.getPackageName());
        deleteIntent.putExtra(NotificationBroadcast.USERNAME, userName);
        return PendingIntent.getBroadcast(context, requestCode, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Uses request code 0, so all callers share one PendingIntent, and each call replaces the
     * stored user name with the latest one.
     */
    private PendingIntent createDeleteIntent(final String userName) {
        final Intent deleteIntent = new Intent();
        deleteIntent.setAction("de.miverix.android.notification.delete");
        deleteIntent.setPackage(context.getPackageName());
        deleteIntent.putExtra(NotificationBroadcast.USERNAME, userName);
        return PendingIntent.getBroadcast(context, 0, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Opens MainActivity_ as a launcher start that carries the user name and identifier. SHOW_CALL
     * is added only when multiCalls is false.
     */
    private PendingIntent createShowIntent(int requestCode, String userName, boolean multiCalls, final String identifier) {
        final Intent showIntent = new Intent(context, MainActivity_.class);
        showIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            | Intent.FLAG_ACTIVITY_CLEAR_TOP
        );
        showIntent.setAction(Intent.ACTION_MAIN);
        showIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        showIntent.putExtra(NotificationBroadcast.USERNAME, userName);
        showIntent.putExtra(NotificationBroadcast.IDENTIFIER, identifier);

        if(!multiCalls) {
            showIntent.putExtra(NotificationBroadcast.SHOW_CALL, true);
        }

        return PendingIntent.getActivity(context, requestCode, showIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Same target and flags as the other overload, but SHOW_CALL is always set and the request
     * code is 0. All accounts therefore share this PendingIntent, as with the code-0 delete
     * intent.
     */
    private PendingIntent createShowIntent(final String userAccountId, final String messageId) {
        final Intent showIntent = new Intent(context, MainActivity_.class);
        showIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            | Intent.FLAG_ACTIVITY_CLEAR_TOP
        );
        showIntent.setAction(Intent.ACTION_MAIN);
        showIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        showIntent.putExtra(NotificationBroadcast.USERNAME, userAccountId);
        showIntent.putExtra(NotificationBroadcast.IDENTIFIER, messageId);
        showIntent.putExtra(NotificationBroadcast.SHOW_CALL, true);

        return PendingIntent.getActivity(context, 0, showIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Builds a per-user notification whose title is textSummary and whose expandable text and
     * ticker are smallContentText. This builder constructor takes no channel, so the channel id is
     * set separately. Sound, vibration and LED follow the same preferences as elsewhere.
     */
    private Notification createNotification(final Context context, final String textSummary, final String smallContentText,
                                            final PendingIntent contentIntent, final PendingIntent deleteIntent) {
        final Notification notification;
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.notification_icon);
        builder.setContentTitle(textSummary);
        builder.setContentText(smallContentText);
        builder.setContentIntent(contentIntent);
        builder.setDeleteIntent(deleteIntent);
        builder.setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(smallContentText);
        builder.setStyle(bigTextStyle);
        builder.setTicker(smallContentText);

        builder.setChannelId(NOTIFICATION_CHANEL_ID);

        if (preferences.notificationSound().get()) {
            String notificationSound = preferences.notificationSoundUri().get();
            Uri notificationSoundUri = notificationSound != null
                ? Uri.parse(notificationSound)
                : Settings.System.DEFAULT_NOTIFICATION_URI;
            builder.setSound(notificationSoundUri);
        }

        if (preferences.notificationVibration().get()) {
            builder.setVibrate(VIBRATE);
        }
        builder.setLights(context.getResources().getColor(R.color.led), 2000, 1000);

        notification = builder.getNotification();

        return notification;
    }

    /**
     * Variant that marks the notification as the group summary of the group named by subText, and
     * also shows subText as the summary line.
     */
    private Notification createNotification(Context context, String textSummary, String smallContentText, String subText,
                                            PendingIntent contentIntent, PendingIntent deleteIntent) {
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
            .bigText(smallContentText)
            .setBigContentTitle(textSummary)
            .setSummaryText(subText);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANEL_ID)
            .setStyle(bigTextStyle.bigText(smallContentText))
            .setGroupSummary(true)
            .setGroup(subText)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(textSummary)
            .setContentText(smallContentText)
            .setContentIntent(contentIntent)
            .setDeleteIntent(deleteIntent)
            .setAutoCancel(true)
            .setCategory(NotificationCompat.CATEGORY_REMINDER)
            .setPriority(NotificationCompat.PRIORITY_MAX);

        if (preferences.notificationSound().get()) {
            String notificationSound = preferences.notificationSoundUri().get();
            Uri notificationSoundUri = notificationSound != null
                ? Uri.parse(notificationSound)
                : Settings.System.DEFAULT_NOTIFICATION_URI;
            notificationBuilder.setSound(notificationSoundUri);
        }

        if (preferences.notificationVibration().get()) {
            notificationBuilder.setVibrate(VIBRATE);
        }
        notificationBuilder.setLights(context.getResources().getColor(R.color.led), 2000, 1000);

        return notificationBuilder.build();
    }

    /**
     * Creates a record on a user's first alert. Its id comes from getLatestNotificationId, and its
     * request code is the current time in milliseconds cast to int, which keeps only the low 32
     * bits and may be negative. The record is stored and persisted at once so the id survives a
     * restart.
     */
    private NotificationBean getNotificationBean(final String userName) {
        if (runningNotifications.size() == 0 && getRunningNotification() != null) {
            runningNotifications = getRunningNotification();
        }
        NotificationBean notificationBean = runningNotifications.get(userName);
        if (notificationBean == null) {
            int newId = getLatestNotificationId();
            int requestCode = (int) DateTime.now().getMillis();
            notificationBean = new NotificationBean(newId, userName, requestCode, "noti");
            runningNotifications.put(userName, notificationBean);
            saveRunningNotification();
            notifications.add(notificationBean);
            LogUtil.Companion.d(TAG, "getNotificationBean: SAVED: " + newId);
        }
        return notificationBean;
    }

    /**
     * Returns one more than the largest stored id, or 1 when no record exists. With ids 1 and 4
     * stored, the new id is 5. Freed ids below the current maximum are not reused.
     */
    private int getLatestNotificationId() {
        int latestId = 1;
        if (runningNotifications.size() == 0 && getRunningNotification() != null) {
            runningNotifications = getRunningNotification();
        }
        LogUtil.Companion.d(TAG, "getLatestNotificationId: RUNNING NOTI SIZE: " + runningNotifications.size());
        if (runningNotifications.size() > 0) {
            final List<Integer> integers = new ArrayList<>();
            for (Map.Entry<String, NotificationBean> notificationBeanEntry : runningNotifications.entrySet()) {
                NotificationBean notificationBean = notificationBeanEntry.getValue();
                LogUtil.Companion.d(TAG, "getLatestNotificationId: ALL NOTI: " + notificationBean.getId());
                integers.add(notificationBean.getId());
            }
            latestId = Collections.max(integers);
            latestId++;
            LogUtil.Companion.d(TAG, "getLatestNotificationId: MAX: " + Collections.max(integers));
        }
        return latestId;
    }

    /**
     * Reads the stored JSON. The TypeToken keeps the generic map type, which erasure would
     * otherwise lose, so Gson can fill the map with NotificationBean values. Returns null when
     * nothing is stored.
     */
    private HashMap<String, NotificationBean> getRunningNotification() {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("NOTIFICATION", Context.MODE_PRIVATE);

        final String json = sharedPreferences.getString("RUNNING_NOTIFICATION", null);

        Type type = new TypeToken<HashMap<String, NotificationBean>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

}
