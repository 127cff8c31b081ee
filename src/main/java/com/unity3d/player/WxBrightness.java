/*
 * Reads and writes the system-wide screen brightness and brightness mode in Settings.System, and
 * the brightness of a single activity window. Initial saves the current mode and brightness into
 * static fields and switches automatic mode to manual so later brightness writes take visible
 * effect; Reset writes the saved values back. Reset depends on Initial having run, and -1 in a
 * field means nothing was saved.
 */
package com.unity3d.player;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

public class WxBrightness  
{
	static int _saveBrightness = -1;
	static int _saveMode = -1;

	/**
	 * _saveBrightness is not cleared here, so if reading the mode throws, a value saved by an
	 * earlier call remains.
	 */
	public static void Initial(Activity activity)
	{
		_saveMode = -1;
		try
		{
			_saveMode = android.provider.Settings.System.getInt(activity.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE);
			_saveBrightness = GetScreenBrightness(activity);
		}
		catch (Settings.SettingNotFoundException e)
		{
			e.printStackTrace();
		} 
		
		if (_saveMode == android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
		{
			android.provider.Settings.System.putInt(activity.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE, android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		}
	}
	
	public static void Reset(Activity activity)
	{
		if (_saveMode != -1)
		{
			setScreenMode(activity, _saveMode);
		}
		
		if (_saveBrightness != -1)
		{
			SetScreenBrightness(activity, _saveBrightness);
		}
	}
	
	/**
	 * Window brightness is a float from 0 to 1 that overrides the system value for this window; a
	 * negative value means the window follows the system setting.
	 */
	public static float GetActivityBrightness(Activity activity)
	{
		return activity.getWindow().getAttributes().screenBrightness;
	}
	
	public static void SetActivityBrightness(Activity activity, float brightness)
	{
		WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
		layoutParams.screenBrightness = brightness;
        // Assigning the attributes back to the window applies the new brightness.
        activity.getWindow().setAttributes(layoutParams);
	}

	/**
	 * Returns the system brightness in the range 0 to 255, or -1 when the setting is missing.
	 */
	public static int GetScreenBrightness(Activity activity)
	{
		int brightness = -1;
		try
		{
			brightness = android.provider.Settings.System.getInt(activity.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
		}
		catch (Settings.SettingNotFoundException e)
		{
			e.printStackTrace();
		} 
		
		return brightness;
	}
	
	public static void SetScreenBrightness(Activity activity, int brightness)
	{
		android.provider.Settings.System.putInt(activity.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, brightness);
	}
	
	public static void setScreenMode(Activity activity, int mode)
	{
		try
		{
			android.provider.Settings.System.putInt(activity.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
