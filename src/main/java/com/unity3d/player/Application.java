/*
 * Stores itself in s_this. After the parent onCreate, it starts JH analytics with the application
 * context, but only when _bUseJHSdk is set.
 */
package com.unity3d.player;

import android.util.Log;

import com.jh.analysis.JHAnalysisApi;
import com.jh.game.sdk.JHApplication;

public class Application extends JHApplication {

	public static boolean _bUseJHSdk = true;
	public static Application s_this;
	
	@Override
	public void onCreate() {
		s_this = this;
		
		Log.e("Unity","UnityPlayerActivity begain Application onCreate");
		super.onCreate();
		if(_bUseJHSdk)
			/*
			 * 初始化数据统计
			 */
			JHAnalysisApi.getInstance().Init(this.getApplicationContext());
		
		Log.e("Unity","UnityPlayerActivity end Application onCreate");
		
	}
	
}
