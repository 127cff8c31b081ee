/*
 * Keeps a flat map of string keys to string values. Parse fills it from a JSON object, the Read
 * methods convert values on demand with a fallback, the Write methods add entries, and Serialize
 * turns the map back into a JSON object of strings. Parse adds to what the map already holds, so
 * two messages parsed by one parser are merged and later keys replace earlier ones. Only null or
 * empty input resets the map.
 */
package com.unity3d.player;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformMsgParser
{
  /**
   * Null until the first write; while it is null, every read returns its default and Serialize
   * returns null.
   */
  Map<String,String> mData = null;
  
  public String ReadValue( String key, String defaultValue )
  {
    if ( mData == null ) return defaultValue;
    String value = mData.get( key );
    return ( value != null ) ? value : defaultValue;
  }

  public int ReadInt( String key, int defaultValue )
  {
    if ( mData == null ) return defaultValue;
    String str = mData.get( key );
    if ( str == null ) return defaultValue;
    int value;
    try
    {
      // A value that is present but not an integer, such as "12a" or "1.0", also falls back to the
      // default.
      value = Integer.parseInt( str );
    }
    catch ( NumberFormatException e )
    {
      value = defaultValue;
    }
    return value;
  }

  public float ReadFloat( String key, float defaultValue )
  {
    if ( mData == null ) return defaultValue;
    String str = mData.get( key );
    if ( str == null ) return defaultValue;
    float value;
    try
    {
      value = Float.parseFloat( str );
    }
    catch ( NumberFormatException e )
    {
      value = defaultValue;
    }
    return value;
  }

  public double ReadDouble( String key, double defaultValue )
  {
    if ( mData == null ) return defaultValue;
    String str = mData.get( key );
    if ( str == null ) return defaultValue;
    double value;
    try
    {
      value = Double.parseDouble( str );
    }
    catch ( NumberFormatException e )
    {
      value = defaultValue;
    }
    return value;
  }

  public boolean ReadBoolean( String key, boolean defaultValue )
  {
    // Booleans are stored as integers, so "0" is false and "2" is true; "true" is not an integer
    // and yields the default.
    return ReadInt( key, defaultValue ? 1 : 0 ) != 0;
  }

  public void WriteValue( String key, String value )
  {
    // Null keys or values are dropped, which keeps null out of the map, so ReadValue can treat
    // null as an absent key.
    if ( key == null ) return;
    if ( value == null ) return;

    if ( mData == null ) mData = new HashMap<String,String>();
    mData.put( key, value );
  }

  public void WriteInt( String key, int value )
  {
    WriteValue( key, String.valueOf( value ) );
  }

  public void WriteFloat( String key, float value )
  {
    WriteValue( key, String.valueOf( value ) );
  }

  public void WriteDouble( String key, double value )
  {
    WriteValue( key, String.valueOf( value ) );
  }

  public void WriteBool( String key, boolean value )
  {
    WriteInt( key, value ? 1 : 0 );
  }

  public void Parse( String buf )
  {
  	if ( buf == null || buf.length() == 0 )
  	{
    	mData = null;
    	return;
  	}

		try
		{
			JSONObject json = new JSONObject( buf );
	  	Iterator<String> itor = json.keys();
	  	while ( itor.hasNext() )
	  	{
	  		String key = itor.next();
	  		// getString coerces values that are not strings, so {"vip":3} is stored as "3".
	  		WriteValue( key, json.getString( key ) );
	  	}
		}
		catch ( JSONException e )
		{
			e.printStackTrace();
		}
  }

  public String Serialize()
  {
  	if ( mData == null ) return null;

  	JSONObject json = new JSONObject();
  	Set<Entry<String,String>> set = mData.entrySet();
  	Iterator<Entry<String,String>> itor = set.iterator();
  	while ( itor.hasNext() )
  	{
  		Entry<String,String> itm = itor.next();
			try
			{
				// Values are written as JSON strings, so WriteInt("n",5) serializes as "5" in
				// quotes.
				json.put( itm.getKey(), itm.getValue() );
			}
			catch ( JSONException e )
			{
				e.printStackTrace();
			}
  	}
  	
  	return json.toString();
  }
}
