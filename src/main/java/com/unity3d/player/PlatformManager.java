/*
 * Static entry points that receive string messages, often JSON, and turn them into JH SDK and
 * analytics calls made against UnityPlayerActivity.activity. JSON payloads are unpacked by
 * PlatformMsgParser, and its defaults fill in missing keys. Each method that calls the JH SDK or
 * analytics first returns when Application._bUseJHSdk is false. State is shared through static
 * fields here and on UnityPlayerActivity, such as _bSwitchAccount and isMP4Playing.
 */
package com.unity3d.player;

import android.util.Log;

import com.jh.analysis.JHAnalysisApi;
import com.jh.game.sdk.JHApi;
import com.jh.game.sdk.data.JHUserInfo;
import com.jh.game.sdk.data.PayParams;

import java.util.Timer;

public class PlatformManager {
	public static Timer s_timer;

	/**
	 * Only clears the logo through the activity; data is just logged.
	 */
	public static void InitJavaCode(String data)
	{
		UnityPlayerActivity._this.ClearTfLogo();
		Log.e("Unity","InitJavaCode:" + data);
	}
	public static void CommitUMData(String data)
	{
		Log.e("Unity","CommitUMData:"+data);
		
		// Reads type, name, number and price; only type drives the branches below.
		PlatformMsgParser pmp = new PlatformMsgParser();
		pmp.Parse(data);
		
		String type = pmp.ReadValue( "type", null );
		String name = pmp.ReadValue( "name", null );
		int number = pmp.ReadInt( "number", 0 );
		double price = pmp.ReadDouble( "price", 0 );
				
		// playcg marks video playback as running; cgend hides the skip control and clears that
		// mark; clearlogo clears the logo; any other type changes nothing.
		if(type.equals("playcg"))
		{
			UnityPlayerActivity.isMP4Playing = true;
		}
		else if(type.equals("cgend"))
		{
			UnityPlayerActivity._this.HideSkip();
			UnityPlayerActivity.isMP4Playing = false;
		}else if(type.equals("clearlogo")){
			UnityPlayerActivity._this.ClearTfLogo();
		}
	}
	public static void InitTPakMsg(String data)
	{
		Log.e("Unity","InitTPakMsg:"+data);
		
		// Replies by calling SendUnityMsg with the fixed code 3311.
		SendUnityMsg("3311");
	}
	public static void SendUnityMsg(String data)
	{
		Log.e("Unity","SendUnityMsg:"+data);
		// Sends fixed text to the DebugLog and DebugLogError methods of the PakMsgObj object; the
		// data argument only reaches the log.
		UnityPlayer.UnitySendMessage("PakMsgObj", "DebugLog", "okokoko___111!!!!!!!!!!");
		UnityPlayer.UnitySendMessage("PakMsgObj", "DebugLogError", "okokoko___222!!!!!!!!!!");
	}
	public static void OnEnterLoginUI(String nouse)
	{
	}
	public static void SelectServer(String n1,String data)
	{
		
		Log.e("Unity","SelectServer:"+data);
	}
	public static void CheckServer(String n1,String data)
	{
		
		Log.e("Unity","CheckServer:"+data);
	}
	public static void EnterMemberCenter(String n1,String data)
	{
		
		Log.e("Unity","EnterMemberCenter:"+data);
	}
	public static void Exit()
	{
		
		Log.e("Unity","Exit:");
	}

	/**
	 * SwitchAccount sets this before its SDK flag check, so it becomes true even when the SDK is
	 * disabled.
	 */
	public static boolean _bSwitchAccount = false;
	public static void Login(String n1,String n2,String data)
	{
		Log.e("Unity","Login:"+n1 + n2 + data);
		Log.e("demo-jh","try JHApi.Login");
		if(!Application._bUseJHSdk )
			return;		
		
		// The login-begin event is recorded before the SDK login is requested.
		JHAnalysisApi.getInstance().SubmitAction("JIANGHU_LOGIN_BEGIN");
		
		JHApi.Login(UnityPlayerActivity.activity);
	}
	public static void LoginOut(String n1,String data)
	{
		
		Log.e("Unity","LoginOut:"+ n1 + data);
		// Logs out through the SDK only when the flag is set; the arguments are only logged.
		if(!Application._bUseJHSdk )
			return;
		
		JHApi.Logout(UnityPlayerActivity.activity);
	}
	
	
	public static void SwitchAccount(String n1,String data)
	{
		
		Log.e("Unity","SwitchAccount:"+data);
		
		_bSwitchAccount = true;
		
		if(!Application._bUseJHSdk )
			return;
		
		//先登出，再重新登录
		JHApi.Logout(UnityPlayerActivity.activity);
		JHApi.Login(UnityPlayerActivity.activity);
		
	}
	
	/**
	 * Integer.valueOf is unboxed to int; text such as "1.5", "" or "abc" throws
	 * NumberFormatException to the caller.
	 */
	public static int toInt(String value)
	{
		return Integer.valueOf(value);
	}

	/**
	 * 用来提交数据分析事件<br/>
	 */
	public static void SubmitAction(String action)
	{
		if(!Application._bUseJHSdk )
			return;
		// Forwards the action name unchanged to analytics, the same call CommitExtendData makes
		// with GAME_ROLE_CREATED.
		JHAnalysisApi.getInstance().SubmitAction(action);
	}
	
	
	/**
	 * 用户协议和隐私条款<br/>
	 */
	public static void UserAgreement(String data)
	{
		if(!Application._bUseJHSdk )
			return;
		Log.e("Unity","mb UserAgreement be called : " + data);
		// Code "1" opens the user agreement and "2" the privacy terms. Other codes do nothing, and
		// while the SDK is off nothing is logged, because the flag check comes first.
		if(data.equals("1"))
		{
			Log.e("Unity","mb UserAgreement:" + data);
			JHApi.State(UnityPlayerActivity.activity, JHApi.USER_AGREEMENT);
		}else if(data.equals("2"))
		{
			Log.e("Unity","mb UserAgreement:" + data);
			JHApi.State(UnityPlayerActivity.activity, JHApi.PRIVACY_PROTECTION);
		}
	}
	
	/**
	 * 提交扩展数据<br/>
	 * 该方法给游戏方提交角色信息，当前区服等信息<br/>
	 * scene说明:<br/>
	 * enterServer:角色登陆|选服<br/>
	 * createRole:角色创建<br/>
	 * levelUp:角色升级<br/>
	 */
	public static void CommitExtendData(String data)
	{
		if(!Application._bUseJHSdk )
			return;
		Log.e("Unity","CommitExtendData:"+ data);
		Log.e("Unity","CommitExtendData1");
		
		PlatformMsgParser pmp = new PlatformMsgParser();
		pmp.Parse(data);
		
		// An absent scene gives "", which matches no branch below, so nothing is reported. The
		// numeric fields default to "0" or "1", so missing keys still parse.
		String scene = pmp.ReadValue( "scene", "" );
		
		
		String roleID = pmp.ReadValue( "roleId", "0" );
		String roleName = pmp.ReadValue( "roleName", "name" );
		String roleLv = pmp.ReadValue( "roleLevel", "1" );
		String zoneID = pmp.ReadValue( "zoneId", "0" );
		Log.e("Unity","CommitExtendData2");
		String zoneName = pmp.ReadValue( "zoneName", "zone" );
		String roleRegTime = pmp.ReadValue( "roleCTime", "0" );
		String roleLvTime = pmp.ReadValue( "roleLevelMTime", "0" );
		String Diamond = pmp.ReadValue("balance", "0");
		String VIP = pmp.ReadValue("vip", "0");
		String GuildName = pmp.ReadValue("partyname", "");
		
		Log.e("Unity","CommitExtendData3");
		
		JHUserInfo info = new JHUserInfo();
		// These conversions run before the try block, so a non-numeric roleLevel, balance, vip,
		// zoneId or time throws out of the method rather than into the catch. The currency name
		// and power are fixed. For example, {"roleLevel":"12","balance":"300"} gives level 12 and
		// balance 300.
		info.setRoleName(roleName)//角色的名称
		.setRoleId(roleID) //角色的id
		.setRoleLevel(toInt(roleLv))//角色的等级
		.setBalanceName("元宝")//角色的货币名称
		.setBalanceNumber(toInt(Diamond))//角色的货币数量
		.setPower(100000)//角色的战斗力
		.setVip(Integer.parseInt(VIP))//角色的vip等级
		.setZoneId(toInt(zoneID))//角色的游戏区服ID
		.setZoneName(zoneName)//区服名
		.setCreateRoleTimestamp(Long.parseLong(roleRegTime))//角色的创建时间戳
		.setUpgradeRoleTimestamp(Long.parseLong(roleLvTime))//角色的升级时间戳
		;
		
		Log.e("Unity","CommitExtendData4");
		
		try
		{
			// Each scene maps to one JHApi event type; createRole also submits the
			// GAME_ROLE_CREATED action before its event.
			if(scene.equals("enterServer")){
				Log.e("Unity","see : enterServer1");
				JHApi.UserGameInfo(UnityPlayerActivity.activity, JHApi.EnterServer, info);
				Log.e("Unity","see : enterServer2");
			}
			else if(scene.equals("createRole"))
			{
				Log.e("Unity","see : createRole1"+data);
				/*上报数据分析*/
				JHAnalysisApi.getInstance().SubmitAction("GAME_ROLE_CREATED");
				
				JHApi.UserGameInfo(UnityPlayerActivity.activity, JHApi.CreateRole, info);
				Log.e("Unity","see : createRole2"+data);
			}
			else if(scene.equals("levelUp")){
				Log.e("Unity","see : levelUp1"+data);
				JHApi.UserGameInfo(UnityPlayerActivity.activity, JHApi.LevelUp, info);
				Log.e("Unity","see : levelUp2"+data);
			}
		}catch(Exception e)
		{
			Log.e("Unity","see : Exception:"+e.toString());
			e.printStackTrace();
		}
		
		
		Log.e("Unity","CommitExtendData5");
	}

	private void submitExtraData() {
		
		if(!Application._bUseJHSdk )
			return;
		
		JHUserInfo info = new JHUserInfo();
		info.setRoleName("令狐冲")//角色的名称
		.setRoleId("JH12025500") //角色的id
		.setRoleLevel(100)//角色的等级
		.setBalanceName("元宝")//角色的货币名称
		.setBalanceNumber(1000)//角色的货币数量
		.setPower(100000)//角色的战斗力
		.setVip(3)//角色的vip等级
		.setZoneId(231332)//角色的游戏区服ID
		.setZoneName("光明顶")//区服名
		.setCreateRoleTimestamp(231321313221L)//角色的创建时间戳
		.setUpgradeRoleTimestamp(321313213123L)//角色的升级时间戳
		;
		
		JHApi.UserGameInfo(UnityPlayerActivity.activity, JHApi.CreateRole, info);
	}

	public static void ShowFloatingWindow()
	{
		Log.e("Unity","ShowFloatingWindow:");
	}
	public static void HideFloatingWindow()
	{
		
		Log.e("Unity","HideFloatingWindow:");
	}
	public static void RefreshAccessToken()
	{
		
		Log.e("Unity","RefreshAccessToken:");
	}
	public static int GetAccessTokenLiveTime()
	{
		
		Log.e("Unity","GetAccessTokenLiveTime:");
		return 0;
	}
	public static String GetChannelID()
	{
		
		Log.e("Unity","GetChannelID:");
		
		return "";
	}
	public static String GetPlatform()
	{
		
		Log.e("Unity","GetPlatform:");
		
		return "";
	}
	
	/**
	 * The SDK flag is checked on the calling thread. Parsing and JHApi.Pay run later on the UI
	 * thread, which is why payInfo is final for the Runnable.
	 */
	public static void Pay(final String payInfo,String n1,String n2)
	{
		if(!Application._bUseJHSdk )
			return;
		
		Log.e("Unity","Pay:"+payInfo);
		
		UnityPlayerActivity.activity.runOnUiThread(new Runnable()
		{
		 @Override
		 public void run() {
			
			PlatformMsgParser msgParser = new PlatformMsgParser();
			msgParser.Parse(payInfo);
			
			// Missing keys stay null except price, which defaults to "0" and so becomes 0 fen
			// below.
			String zoneId = msgParser.ReadValue("zoneId", null);//服务器id
			String orderId = msgParser.ReadValue("orderId", null);//订单号
			String price = msgParser.ReadValue("price", "0");//价格(单位为元)
			String name = msgParser.ReadValue("name", null);//商品名称
			String desc = msgParser.ReadValue("desc", null);//商品描述
			String icon = msgParser.ReadValue("icon", null);//图片地址(可为空)
			String roleName = msgParser.ReadValue("roleName", null);//角色名
			String roleId = msgParser.ReadValue("roleId", null);//角色id
			String roleLevel = msgParser.ReadValue("roleLevel", "1");//角色等级
			String customInfo = msgParser.ReadValue("customInfo", null);//透传参数
			String payAddr = msgParser.ReadValue("payAddr", null);//支付地址
			String balance = msgParser.ReadValue("balance", null);//角色钱包余额
			String vip = msgParser.ReadValue("vip", null);//角色vip等级
			String partyName = msgParser.ReadValue("partyName", null);//公会名称
			String zoneName = msgParser.ReadValue("zoneName", null);//区服名称
			String openId = msgParser.ReadValue("openId", null);//当前登录渠道的账号id
			String payId = msgParser.ReadValue("payId", null);//游戏商品id
			String signMD5 = msgParser.ReadValue("signMD5", null);//校验字段
			String payTime = msgParser.ReadValue("payTime", null);//充值时间
			String orderNum = msgParser.ReadValue("orderNum", null);//商品订单号
			
			Log.e("Unity","PayFun setProductId:"+payId);
			Log.e("Unity","PayFun setOrderID:"+orderId);
			Log.e("Unity","PayFun setPrice:"+price);		
			Log.e("Unity","PayFun setProductName:"+name);
			Log.e("Unity","PayFun setRoleLevel:"+roleLevel);
			Log.e("Unity","PayFun setRoleId:"+roleId);
			Log.e("Unity","PayFun setRoleName:"+roleName);
			Log.e("Unity","PayFun setServerId:"+zoneId);
			Log.e("Unity","PayFun setServerName:"+zoneName);
			
			// This PayParams is the JH SDK class from com.jh.game.sdk.data, not the com.u8.sdk one
			// used by U8Pay.
			PayParams payParams = new PayParams();
			payParams.setProductId(payId); //商品ID
			payParams.setOrderID(orderId); //订单ID
			// price is yuan as text, for example "6" becomes 600 fen and "6.5" 650. Above
			// 21474836 yuan the int cast overflows.
			payParams.setPrice((int) Math.round(Double.parseDouble(price) * 100)); // 价格（单位为分）
			payParams.setProductName(name); //商品名称
			// roleLevel defaults to 1, as in CommitExtendData, and must be integer text.
			payParams.setRoleLevel(Integer.valueOf(roleLevel)); //角色等级
			payParams.setRoleId(roleId); //角色id
			payParams.setRoleName(roleName); //角色名称
			// The concatenation turns a missing zoneId into the text "null", while a missing
			// zoneName is passed on as null.
			payParams.setServerId(""+zoneId); //区服id
			payParams.setServerName(zoneName); //区服名称
			
			JHApi.Pay(UnityPlayerActivity.activity, payParams); //调用支付接口
		 }
		});
	}

}
