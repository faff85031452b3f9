/*
 * Declares an activity class that inherits all of UnityPlayerNativeActivity's behaviour unchanged.
 */
package com.fennoto.HiddenObjectVampiresTemple;

public class UnityPlayerActivity extends UnityPlayerNativeActivity
{
}
