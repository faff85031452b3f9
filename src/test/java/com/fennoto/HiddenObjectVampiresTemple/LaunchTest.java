/*
 * Checks under Robolectric that the package's launch intent targets UnityPlayerNativeActivity. It
 * then takes that activity and UnityPlayerActivity through create, start and resume, asserts that
 * each shows its player view as the page's root, and tears each one down.
 */
package com.fennoto.HiddenObjectVampiresTemple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest
{
	@Test
	public void launcherStartsTheGame()
	{
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(UnityPlayerNativeActivity.class.getName(), launch.getComponent().getClassName());
		// The bound shows that UnityPlayerActivity extends UnityPlayerNativeActivity, so both
		// inherit mUnityPlayer and both are built from the same launch intent.
		for (Class<? extends UnityPlayerNativeActivity> type : Arrays.asList(UnityPlayerNativeActivity.class, UnityPlayerActivity.class))
		{
			ActivityController<? extends UnityPlayerNativeActivity> controller = Robolectric.buildActivity(type, launch).create().start().resume();
			// setContentView fills android.R.id.content, so its first child must be the exact
			// player instance made in onCreate.
			assertSame(controller.get().mUnityPlayer, ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0));
			// Pause and stop run before destroy, as on a device, so quit is reached through the
			// full lifecycle.
			controller.pause().stop().destroy();
		}
	}
}
