/*
 * getId opens the installed package archive at sourceDir, takes the first entry named META-INF/
 * plus the key, and returns the text after the first underscore. Any error while reading the
 * archive is printed and leaves the empty result.
 */
package com.u8.sdk.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class MetaInfUtils {
	
	/**
	 * 根据key 获取META-INF目录下的标志
	 * ，e.g.获取META-INF/UFSY_4399 ,其中"4399"为
	 * 对应的子渠道标志
	 * 
	 * @param context Activity | Application Context
	 * @param key META-INF下文件名的前缀
	 * @return 第一个"_"后的字符串，找不到时为空字符串
	 */
	public static String getId(Context context, String key) {
		
		String channelId = "";
		String sourceDir = context.getApplicationInfo().sourceDir;
		
		  String prefix = "META-INF/" + key;
		  String filePath = null;
		  ZipFile zipfile = null;
		  try {
		   zipfile = new ZipFile(sourceDir);
		   Enumeration<? extends ZipEntry> entries = zipfile.entries();
		   while (entries.hasMoreElements()) {
		    ZipEntry entry = entries.nextElement();
		    String entryName = entry.getName();
		    if (entryName.contains("../")) {
		     continue;
		    }
		    // Matching is by prefix in archive order, so key JHSDK also matches META-INF/JHSDKX_1,
		    // and only the first match is used.
		    if (entryName != null && entryName.startsWith(prefix)) {
		     filePath = entryName;
		     break;
		    }
		   }
		   //返回第一个"_"后的字符串 ，则，META-INF/UFSY_4399 则返回"4399"
		   if(!TextUtils.isEmpty(filePath)) {
			   String[] strs = filePath.split("_");
			   if(strs != null && strs.length >= 2) {
				   // The cut is the first piece's length plus one, so META-INF/JHSDK_a_b gives
				   // "a_b", not "a". META-INF/JHSDK_ splits into one piece and leaves the result
				   // empty.
				   channelId = filePath.substring(strs[0].length()+1);//结果为4399
			   }
		   }
		   
		  } catch (Exception e) {
		   e.printStackTrace();
		  } finally {
		   if (zipfile != null) {
		    try {
		     zipfile.close();
		    } catch (Exception e) {
		     e.printStackTrace();
		    }
		   }
		  }
		
		return channelId;
	}
}
