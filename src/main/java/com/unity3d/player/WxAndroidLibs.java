/*
 * Static helpers that Unity code calls to reach Android services through
 * UnityPlayer.currentActivity: package metadata, asset reading, browser launch, external-storage
 * paths, screenshots registered in the media gallery, toasts, clipboard, brightness and process
 * restart. Many methods catch exceptions and return null, false or 0 instead of throwing.
 * Screenshot relies on GetScreenshotsPath, which builds on GetSDCardPath and GetSDCardRootPath,
 * and then hands the written file to SaveImageToGallery. Clipboard and brightness calls forward to
 * WxClipboardManager and WxBrightness with the current activity.
 */
package com.unity3d.player;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class  WxAndroidLibs 
{	
	/**
	 * Decodes an asset into a Bitmap and returns null when the asset cannot be opened or decoded,
	 * since the exception is only printed.
	 */
	static public Bitmap GetImageFromAssetsFile(Context context, String fileName)
	{
		Bitmap image = null;
		AssetManager am = context.getResources().getAssets();
		try
		{
			InputStream is = am.open(fileName);
			image = BitmapFactory.decodeStream(is);
			is.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return image;
	}
	
	/**
	 * Hands the URL to whatever app handles ACTION_VIEW; if none does or the call throws, the
	 * exception is swallowed and the caller gets no signal.
	 */
	static public void OpenURL(String url)
	{
		try
		{
			Intent myIntent = new Intent(Intent.ACTION_VIEW);
			myIntent.setData(Uri.parse(url));
			UnityPlayer.currentActivity.startActivity(myIntent);
		}
		catch (Exception exception)
		{
			
		}
	}
	
	static public String GetLibsPath()
	{
		String libPath = null;
		
		try
		{
			PackageManager pm = UnityPlayer.currentActivity.getPackageManager();
			// Finds the running activity through the component of the intent that started it, so
			// nativeLibraryDir comes from that activity's ApplicationInfo; the result stays null
			// if the lookup fails.
			ActivityInfo activityInfo = pm.getActivityInfo(UnityPlayer.currentActivity.getIntent().getComponent(), PackageManager.GET_META_DATA);
			if (activityInfo != null)
			{
				libPath = activityInfo.applicationInfo.nativeLibraryDir;
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
		}
		
		return libPath;
	}
	
	static public String GetApplicationName()
	{
		PackageManager pm = null;
		
		ApplicationInfo ai = null;
		try
		{
			pm = UnityPlayer.currentActivity.getApplicationContext().getPackageManager();
			ai = pm.getApplicationInfo(UnityPlayer.currentActivity.getPackageName(), 0);
		}
		catch (PackageManager.NameNotFoundException e)
		{
		}
		
		String applicationName = (String)pm.getApplicationLabel(ai);
		return applicationName;
	}

	
	/**
	 * Returns versionName of the installed package, or null when the package lookup fails.
	 */
	static public String GetVersionName()
	{
		String versionName = null;
		
		PackageInfo packageInfo = null;
		try
		{
			packageInfo = UnityPlayer.currentActivity.getApplicationContext().getPackageManager().getPackageInfo(UnityPlayer.currentActivity.getPackageName(), 0);
		}
		catch (PackageManager.NameNotFoundException e)
		{
		}
		
		if (packageInfo != null)
		{
			versionName = packageInfo.versionName;
		}
		
		return versionName;
	}
	
	/**
	 * Returns versionCode of the installed package; 0 is returned when the lookup fails.
	 */
	static public int GetVersionCode()
	{
		int versionCode = 0;
		
		PackageInfo packageInfo = null;
		try
		{
			packageInfo = UnityPlayer.currentActivity.getApplicationContext().getPackageManager().getPackageInfo(UnityPlayer.currentActivity.getPackageName(), 0);
		}
		catch (PackageManager.NameNotFoundException e)
		{
		}
		
		if (packageInfo != null)
		{
			versionCode = packageInfo.versionCode;
		}
		
		return versionCode;
	}

	
	static public String GetPackageName()
	{
		String packageName = null;
		
		try
		{
			packageName = UnityPlayer.currentActivity.getPackageName();
		}
		catch (Exception e)
		{
		}
		
		return packageName;
	}
	
	/**
	 * True only when the external storage state is MEDIA_MOUNTED, so a read-only mount counts as
	 * absent.
	 */
	static public boolean IsSDCardExisted()
	{
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	static public String GetSDCardRootPath()
	{
		if (IsSDCardExisted())
		{
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Joins root, subpath and a trailing separator so a file name can be appended directly, as
	 * Screenshot does; root /r with subpath a/b gives /r/a/b/.
	 */
	static public String GetSDCardPath(String subpath)
	{
		String sdCardRootPath = GetSDCardRootPath();
		if (sdCardRootPath != null)
		{
			return sdCardRootPath + File.separator + subpath + File.separator;
		}
		else
		{
			return null;
		}
	}
	
	static public boolean IsDirectoryExisted(String path)
	{
		File f = new File(path);
		return f.exists();
	}
	
	/**
	 * Returns true if the path already exists or mkdirs created it; only exists() is checked, so
	 * an existing file at that path also counts as success.
	 */
	static public boolean CreateDirectory(String path)
	{
		boolean isSuccess = false;
		
		try
		{
			File f = new File(path);
			if (!f.exists())
			{
				isSuccess = f.mkdirs();
			}
			else
			{
				isSuccess = true;
			}
		}
		catch (Exception e)
		{
			isSuccess = false;
		}
		
		return isSuccess;
	}
	
	/**
	 * Concatenates the current local time fields as raw numbers without padding or separators;
	 * Calendar.MONTH is zero-based, so the first month contributes 0, and hour 9, minute 5, second
	 * 30 contribute the digits 9, 5 and 30.
	 */
	static String CreateFileName()
	{
		GregorianCalendar calendar = new GregorianCalendar();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		int second = calendar.get(Calendar.SECOND);
		int milliSecond = calendar.get(Calendar.MILLISECOND);
		
		return String.valueOf(year) + String.valueOf(month) + day + String.valueOf(hour) + minute + second + String.valueOf(milliSecond);
	}
	
	/**
	 * Makes sure the fixed screenshots folder exists under external storage and returns its path
	 * with a trailing separator, whether or not CreateDirectory succeeded.
	 */
	static public String GetScreenshotsPath()
	{
		if (IsSDCardExisted())
		{
			String rootPath = GetSDCardPath("com/ExampleStudio/ExampleGame/Screenshots");
			if (!IsDirectoryExisted(rootPath))
			{
				CreateDirectory(rootPath);
			}

			return rootPath;
		}
		else
		{
			return null;
		}
		
	}
	
	/**
	 * Captures the activity's root view through its drawing cache, writes it into the screenshots
	 * folder as PNG when type equals png and as JPEG otherwise, then registers the file with the
	 * gallery. Returns the written path, or null when storage is absent or any step throws; it
	 * also stays null when the drawing cache is empty.
	 */
	static public String Screenshot(String fileName, String type)
	{
		String imagePath = null;
		
		if (IsSDCardExisted())
		{
			String rootPath = GetScreenshotsPath();
			if (rootPath != null)
			{
				try
				{
					// 获取屏幕  
					View decorview = UnityPlayer.currentActivity.getWindow().getDecorView();
					View rootView = decorview.getRootView();
					// Remembers the previous drawing-cache flag so it can be restored after the
					// capture.
					boolean isDrawingCacheEnabled = rootView.isDrawingCacheEnabled();
					// 允许当前窗口保存缓存信息
					rootView.setDrawingCacheEnabled(true);
					rootView.buildDrawingCache();

					Bitmap bmp = rootView.getDrawingCache();
					if (bmp != null)
					{
						// 保存图片到截图目录
						imagePath = rootPath + fileName;

						File file = new File(imagePath);
						if(!file.exists())
						{
							file.createNewFile();
						}
						FileOutputStream out = new FileOutputStream(file);
						if ("png".equals(type))
						{
							// Quality 100 is passed for both formats; PNG is lossless and ignores
							// the quality argument.
							bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
						}
						else
						{
							bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
						}
						out.flush();
						out.close();
						
						// 销毁缓存信息
						rootView.destroyDrawingCache();
						// Restores the flag saved before the capture so the view keeps its earlier
						// caching behaviour.
						rootView.setDrawingCacheEnabled(isDrawingCacheEnabled);
						
						SaveImageToGallery(imagePath);
					}
				}
				catch (Exception e)
				{
					imagePath = null;
				}
			}
		}
		
		return imagePath;
	}
	
	/**
	 * Inserts a MediaStore row that points at the file through the _data column, then asks the
	 * media scanner to index it; does nothing when the file is missing and swallows any error.
	 */
	static public void SaveImagesToGallery(String path)
	{
		//插入到系统相册
		try
		{
			File file = new File(path);
			if (file.exists())
			{
				ContentValues values = new ContentValues();
				values.put("datetaken", System.currentTimeMillis());
				// The MIME type depends on whether ".png" appears anywhere in the path, not only
				// at its end; every other path is tagged as JPEG.
				if (path.contains(".png"))
				{
					values.put("mime_type", "image/png");
				}
				else
				{
					values.put("mime_type","image/jpeg");
				}

				values.put("_data", path);
				
				UnityPlayer.currentActivity.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

	            MediaScannerConnection.scanFile(UnityPlayer.currentActivity, new String[] { file.getAbsolutePath() }, null, null);
			}
		}
		catch (Exception e)
		{
		}
	}
	
	static public void SaveImageToGallery(String imagePath)
	{
		SaveImagesToGallery(imagePath);
	}
	
	/**
	 * Sizes the buffer from available() and fills it with one read, then decodes the bytes with
	 * the platform default charset; returns null and prints the trace on failure.
	 */
	static public String ReadStringFromAssetsFile(String fileName)
	{
		String result = null;
		try
		{
			InputStream in = UnityPlayer.currentActivity.getAssets().open(fileName);
	        int length = in.available();
	        byte[] buffer = new byte[length];
	        in.read(buffer);
	        in.close();
	        result = new String(buffer);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
	public static void ToastLong(String text)
	{
		Toast.makeText(UnityPlayer.currentActivity, text, Toast.LENGTH_LONG).show();
	}
	
	public static void ToastShort(String text)
	{
		Toast.makeText(UnityPlayer.currentActivity, text, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Schedules the launcher intent with AlarmManager, then finishes the activity and kills the
	 * process so the app starts again after the delay. Delays below 200 ms, including negatives,
	 * are raised to 200: 50 becomes 200, while 500 stays 500.
	 */
	public static void Restart(int waitMillSecond)
	{
		Log.e("Unity", "Restart:" + waitMillSecond);
		//设置延时启动时间最小值，小于200毫秒的就按默认的200毫秒执行
		final long MIN_SPLASH_MS = 200;  //设置延时启动时间值
		
		if(waitMillSecond < MIN_SPLASH_MS)
			waitMillSecond = (int)MIN_SPLASH_MS;  //如果小于最小值，按200计算
		
		Intent launch = UnityPlayer.currentActivity.getPackageManager().getLaunchIntentForPackage(UnityPlayer.currentActivity.getPackageName());
		
		// FLAG_IMMUTABLE supplies the mutability flag that newer Android versions require when
		// creating a PendingIntent.
		PendingIntent restartPendingIntent = PendingIntent.getActivity(UnityPlayer.currentActivity, 0, launch, PendingIntent.FLAG_IMMUTABLE);
		
		AlarmManager mgr = (AlarmManager)UnityPlayer.currentActivity.
		        getSystemService(Context.ALARM_SERVICE);
		
		// RTC counts in wall-clock time and does not wake a sleeping device.
		mgr.set(AlarmManager.RTC, System.currentTimeMillis()+waitMillSecond, restartPendingIntent);

	    //结束进程之前可以把你程序的注销或者退出代码放在这段代码之前
		UnityPlayer.currentActivity.finish();
	    // Killing the process ends the current run; the alarm set above lives in the system and
	    // relaunches the app.
	    android.os.Process.killProcess(android.os.Process.myPid());
	    
		Log.e("Unity", "Restart: END" + waitMillSecond);
	}
	
	/**
	 * Returns false only when WxClipboardManager throws; otherwise true.
	 */
	static public boolean CopyTextToClipboard(String stringVal)
	{
		boolean bRet = true;
		
		try
		{
			WxClipboardManager.CopyTextToClipboard(UnityPlayer.currentActivity, stringVal);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			bRet = false;
		}
	
		return bRet;
	}
	
	/**
	 * Returns null when the clipboard call throws.
	 */
	static public String GetTextFromClipboard()
	{
		String text = null;
		
		try
		{
			text = WxClipboardManager.GetTextFromClipboard(UnityPlayer.currentActivity);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return text;
	}
	
	static public void InitialBrightness()
	{
		WxBrightness.Initial(UnityPlayer.currentActivity);
	}
	
	static public void ResetBrightness()
	{
		WxBrightness.Reset(UnityPlayer.currentActivity);
	}
	
	/**
	 * Scales the system value from the 0 to 255 range to 0 to 1, so 128 gives about 0.502; a
	 * missing setting reads as -1 and yields a small negative number.
	 */
	static public float GetBrightness()
	{
		return WxBrightness.GetScreenBrightness(UnityPlayer.currentActivity) / 255.0f;
	}
	
	static public void SetBrightness(float brightness)
	{
		// Scales 0 to 1 back to 0 to 255 and truncates, so 0.5 gives 127.
		WxBrightness.SetScreenBrightness(UnityPlayer.currentActivity, (int)(brightness * 255.0f));
	}
	
	/**
	 * Asks PackageManager whether this package holds the permission; returns false when it is
	 * denied or the check throws.
	 */
	static public boolean HasPermission(String permission)
	{
		boolean hasPermission = false;
		try
		{
			String pkName = UnityPlayer.currentActivity.getPackageName();
			int retCode = UnityPlayer.currentActivity.getPackageManager().checkPermission(permission, pkName);
			if (retCode == PackageManager.PERMISSION_GRANTED)
			{
				hasPermission = true;
			}
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
		
		return hasPermission;
	}
}
