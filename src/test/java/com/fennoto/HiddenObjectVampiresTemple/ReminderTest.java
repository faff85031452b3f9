/*
 * Checks the reminder flow. startAlarm schedules two wakeup alarms that broadcast to AlarmReceiver
 * with the package name as action, and stopAlarm drops one of them. The receiver posts
 * notification 1250 only for that action, and randInt covers its range inclusively. Every test
 * reads the alarm and notification shadows of the same application context.
 */
package com.fennoto.HiddenObjectVampiresTemple;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Arrays;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest
{
	/**
	 * Milliseconds in one hour, used for zone offsets and alarm delays.
	 */
	private static final int HOUR = 3600000;
	private final Context context = RuntimeEnvironment.getApplication();
	private final ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));

	private Notification reminder()
	{
		// Null until the receiver has posted under id 1250.
		return shadowOf(context.getSystemService(NotificationManager.class)).getNotification(1250);
	}

	@Test
	public void startAlarmSetsTwoHoursAndADelayByTheHourAhead()
	{
		TimeZone zone = TimeZone.getDefault();
		// The hour one minute ahead, then the hours to each alarm.
		for (int[] hours : new int[][] { { 6, 2, 36 }, { 15, 2, 24 }, { 22, 2, 14 } })
		{
			// This is the UTC hour one minute from now, so a minute of slack covers the call.
			int utcHour = (int) ((System.currentTimeMillis() + 60000) / HOUR % 24);
			// The offset makes local time read hours[0]. For example, with UTC hour 20 and a
			// target of 6, the offset is -14 hours, and 20 - 14 gives 6.
			TimeZone.setDefault(new SimpleTimeZone((hours[0] - utcHour) * HOUR, "test"));
			new AlarmService(context).startAlarm(1);
			// The real zone is restored before asserting, so a failure cannot leak the fake zone
			// into later tests.
			TimeZone.setDefault(zone);
			// The count stays at two over all three passes, so a repeat startAlarm replaces its
			// alarms instead of adding to them.
			assertEquals(2, alarms.getScheduledAlarms().size());
			for (int i = 1; i < 3; i++)
			{
				ScheduledAlarm alarm = alarms.getScheduledAlarms().get(i - 1);
				assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
				// Robolectric's clock does not move on its own, so exact equality holds. The first
				// alarm is always 2 hours away. The second lands at 18:00, 15:00 and 12:00 of the
				// next day for the three start hours.
				assertEquals(SystemClock.elapsedRealtime() + hours[i] * HOUR, alarm.getTriggerAtMs());
				Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
				assertEquals(AlarmReceiver.class.getName(), broadcast.getComponent().getClassName());
				assertEquals(context.getPackageName(), broadcast.getAction());
			}
		}
	}

	@Test
	public void stopAlarmCancelsTheDelayedAlarmOnly()
	{
		AlarmService service = new AlarmService(context);
		service.startAlarm(1);
		service.stopAlarm();
		assertEquals(1, alarms.getScheduledAlarms().size());
		// Only the fixed two-hour alarm is left.
		assertEquals(SystemClock.elapsedRealtime() + 2 * HOUR, alarms.getScheduledAlarms().get(0).getTriggerAtMs());
	}

	@Test
	public void firedAlarmPostsTheReminderAndAnotherActionNothing()
	{
		// Any action other than the package name leaves no notification.
		new AlarmReceiver().onReceive(context, new Intent("other"));
		assertNull(reminder());
		new AlarmService(context).startAlarm(1);
		// Index 1 is the hour-dependent alarm. Firing it queues a broadcast that the looper idle
		// delivers.
		alarms.fireAlarm(alarms.getScheduledAlarms().get(1));
		shadowOf(Looper.getMainLooper()).idle();
		CharSequence text = reminder().extras.getCharSequence(Notification.EXTRA_TEXT);
		assertEquals(context.getString(R.string.app_name), reminder().extras.getCharSequence(Notification.EXTRA_TITLE));
		// The text must match exactly one of the three messages.
		assertEquals(1, Arrays.asList(R.string.notification_message_1, R.string.notification_message_2, R.string.notification_message_3).stream().filter(id -> context.getString(id).equals(text)).count());
		assertEquals(text, reminder().extras.getCharSequence(Notification.EXTRA_BIG_TEXT));
		assertNotNull(reminder().getLargeIcon());
		assertEquals(R.drawable.notification_icon, reminder().getSmallIcon().getResId());
		// The pattern is no delay, then 1000 ms of vibration, then no pause.
		assertArrayEquals(new long[] { 0, 1000, 0 }, reminder().vibrate);
		assertEquals(Notification.FLAG_AUTO_CANCEL, reminder().flags & Notification.FLAG_AUTO_CANCEL);
	}

	@Test
	public void tappedReminderOpensTheGameInANewClearedTask()
	{
		new AlarmReceiver().onReceive(context, new Intent(context.getPackageName()));
		Intent open = shadowOf(reminder().contentIntent).getSavedIntent();
		assertEquals(UnityPlayerNativeActivity.class.getName(), open.getComponent().getClassName());
		// The flags must be exactly these two, with no others set.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, open.getFlags());
	}

	@Test
	public void randIntGivesEveryMessageIndexAndNoOther()
	{
		TreeSet<Integer> seen = new TreeSet<>();
		// The chance that 300 draws miss one of three values is about 3·(2/3)^300, which is
		// negligible.
		for (int i = 0; i < 300; i++)
		{
			seen.add(new AlarmReceiver().randInt(0, 2));
		}
		// TreeSet sorts its values, so the string shows that both ends are included and nothing
		// falls outside.
		assertEquals("[0, 1, 2]", seen.toString());
	}
}
