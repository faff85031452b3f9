/*
 * Turns an alarm broadcast into a status-bar notification. When a broadcast arrives, onReceive
 * uses randInt to pick one of three message strings. Only if the intent's action matches the app's
 * package name, as AlarmService sets it, does it build a notification that opens
 * UnityPlayerNativeActivity when tapped.
 */
package com.fennoto.HiddenObjectVampiresTemple;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.io.InputStream;
import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver
{
	public Bitmap bitmap;
	InputStream bg;
	public Bitmap pozadina;
	int randomNumber;
	/**
	 * Set on every receive, since randInt(0, 2) only returns 0, 1 or 2, and the switch handles all
	 * three.
	 */
	private CharSequence notificationMessage;

	@Override
	public void onReceive(Context context, Intent intent)
	{		
		Log.e("onReceiveIntent", "Recieved intent: " + intent);
		randomNumber = randInt(0, 2);
		Log.e("onReceive", "randomNumber je: " + randomNumber);
		switch (randomNumber)
		{
			case 0:				
				//Izaberi prvu poruku
				notificationMessage = context.getString(R.string.notification_message_1);
				break;
			case 1:				
				//Izaberi drugu poruku
				notificationMessage = context.getString(R.string.notification_message_2);
				break;
			case 2:
				//Izaberi trecu poruku
				notificationMessage = context.getString(R.string.notification_message_3);
				break;
		}
				
		if( intent.getAction().equalsIgnoreCase(context.getPackageName() ))
		{
			Intent resultIntent = new Intent( context, UnityPlayerNativeActivity.class);
			// A receiver has no activity task of its own, so NEW_TASK is needed to start the
			// activity; CLEAR_TASK drops whatever that task held first.
			resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK	| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT );
			NotificationManager notificationManager = (NotificationManager) context.getSystemService( Context.NOTIFICATION_SERVICE );

			NotificationCompat.Builder builder = 
					new NotificationCompat.Builder(context)
					.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon))
					.setSmallIcon(R.drawable.notification_icon)
					.setContentTitle(context.getString(R.string.app_name))
					.setContentText(notificationMessage)		 	
					.setVibrate( new long[] { 0, 1000, 0} )
					.setAutoCancel( true )
					.setDefaults(Notification.DEFAULT_ALL)
					.setStyle(new NotificationCompat.BigTextStyle()
					.bigText(notificationMessage));
			builder.setContentIntent(resultPendingIntent);
			// A fixed id makes each new notification replace the previous one rather than stack
			// beside it.
			notificationManager.notify( 1250, builder.build() );			
			new AlarmService(context);
		}
	}

	public int randInt(int min, int max)
	{
		Random rand = new Random();
		// Inclusive on both ends: for min 0 and max 2, nextInt(3) yields 0 to 2, then min is added
		// back.
		return rand.nextInt((max - min) + 1) + min;
	}
}
