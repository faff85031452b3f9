/*
 * Stand-in for Unity's player: a plain view that lets the game's activity run.
 */
package com.unity3d.player;

import android.app.Activity;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout
{
	public UnityPlayer(Activity activity)
	{
		super(activity);
	}

	public void pause()
	{
	}

	public void resume()
	{
	}

	public void quit()
	{
	}
}
