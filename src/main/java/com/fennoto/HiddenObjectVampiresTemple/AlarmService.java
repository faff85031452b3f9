/*
 * Schedules the reminder broadcasts that AlarmReceiver handles. startAlarm sets two one-shot
 * wakeup alarms on elapsed time: one two hours out, and one whose delay depends on the hour of
 * day. stopAlarm cancels the pending intent kept in mAlarmSender.
 */
package com.fennoto.HiddenObjectVampiresTemple;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import java.util.Calendar;

public class AlarmService
{
	public Context context;
	public PendingIntent mAlarmSender;
	private int delay;
	public AlarmManager am;

	public AlarmService(Context context)
	{
		this.context = context;
	}
	
	public void startAlarm(int numberOfStarts)
	{
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MINUTE, 1);

		Intent intent_2h = new Intent(context, AlarmReceiver.class);
		intent_2h.setAction(context.getPackageName());
		mAlarmSender = PendingIntent.getBroadcast(context, 0, intent_2h, 0);
		am_2h = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Two hours of elapsed time, sleep included.
		am_2h.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HOUR * 2, mAlarmSender);
		Log.e("AlarmSet", "alarm 2h started.");

		Intent intent1 = new Intent(context, AlarmReceiver.class);
		intent1.setAction(context.getPackageName());
		// Request code 1 keeps this PendingIntent apart from the first one, whose intent is
		// otherwise identical; it also replaces the first in mAlarmSender.
		mAlarmSender = PendingIntent.getBroadcast(context, 1, intent1, 0);
		am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Log.e("AlarmSet", "alarm 24h started.");
		
		
		// Check the current hour.
		int hour = c.get(Calendar.HOUR_OF_DAY);
		// The hour is read one minute ahead, so at 11:59 it counts as 12 and the delay is 24
		// hours.
		if (hour < 12)
		{
			// Production delay is 36 hours.
			delay = 36;
		}
		else if (hour < 20)
		{
			// Production delay is 24 hours.
			delay = 24;
		}
		else
		{
			// Production delay is 14 hours.
			delay = 14;
		}  		
		// For a delay of 14, this adds 14 times 3,600,000 = 50,400,000 ms; the product is computed
		// as a long.
		am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delay * AlarmManager.INTERVAL_HOUR, mAlarmSender);
	 }
	
	
	public void stopAlarm() 
	{        	
        am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);        
        am.cancel(mAlarmSender);
        mAlarmSender = null;
        am = null;
	}
	
	public AlarmManager am_2h;
}
