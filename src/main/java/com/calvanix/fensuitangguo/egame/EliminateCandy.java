/*
 * Android activity that hosts the Cocos2d-x game view and offers static helpers for billing
 * parameters, music state, SD-card state and path, the device ID and a double-press exit check.
 * Purchases go through Yule.pay, and its callback passes each result and item ID back to native
 * code through JavaCallCpp. onCreate stores the activity in the static fields that getContext,
 * getSdkId and getPhoneIMEI read, so those helpers need onCreate to have run first.
 */
package com.calvanix.fensuitangguo.egame;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.chinaMobile.MobileAgent;
import com.pay.YulePayCallback;
import com.umeng.mobclickcpp.MobClickCppHelper;
import com.garmerio.Config;
import com.garmerio.Yule;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class EliminateCandy extends Cocos2dxActivity{
	
	static{
		// The static initializer loads the native library when this class is loaded, so the native
		// methods can be resolved.
		System.loadLibrary("cocos2dcpp");
	}
	/**
	 * Both references stay null until onCreate runs.
	 */
	public static Context STATIC_REF = null;
	private static Activity actInstance;
	
	/**
	 * Time of the last exit prompt in milliseconds. It starts at 0, so the first isAppExit call
	 * always falls outside the 2000 ms window.
	 */
	private static long exitTime = 0;
	/**
	 * Fixed at 2 and returned by getMusicState; no shown code changes it.
	 */
	private static int musicState = 2;
	/**
	 * handleMessage is empty, so any message sent to this handler is dropped.
	 */
	public static Handler EventHandler= new Handler(){
		public void handleMessage(Message aMessage){
			
		}	
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 STATIC_REF = this;
		 actInstance = this;
		 Yule.initSDK(this,true,false);//初始化SDK
		 MobClickCppHelper.init(this);
	}
		
	/*计费参数中的第一项：计费通道*/
	public static  int getGameParameter() {
		try {
			// The game parameter is a dash-separated string, and field 0 is parsed here. An empty
			// string returns 0 without parsing; too few fields, a non-numeric field or a null
			// parameter throws, is caught, and also gives 0. For example, "3-0-1" gives 3.
			if (!Config.getInstance().getGameParameter().equals("")) {
				return Integer.parseInt((Config.getInstance().getGameParameter()
						.split("[-]"))[0]);
			}
		} catch (Exception e) {
		}
		return 0;
	}
	
	/*是否显示游戏赠送道具提示*/
	public static  int getGiftState() {
		try {
			// Reads field 1 and falls back to 1. For example, "3-0-1" gives 0.
			if (!Config.getInstance().getGameParameter().equals("")) {
				return Integer.parseInt((Config.getInstance().getGameParameter()
						.split("[-]"))[1]);
			}
		} catch (Exception e) {
		}
		return 1;
	}
	
	/*是否显示计费提示*/
	public static  int getShowPayConfirm() {
		try {
			// Reads field 2 and falls back to 1. For example, "3-0" has no third field, and the
			// caught index error gives 1.
			if (!Config.getInstance().getGameParameter().equals("")) {
				return Integer.parseInt((Config.getInstance().getGameParameter()
						.split("[-]"))[2]);
			}
		} catch (Exception e) {
		}
		return 1;
	}
	
		
	@Override
    public Cocos2dxGLSurfaceView onCreateView() {
            Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);      
            // Sets RGB565 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
            glSurfaceView.setEGLConfigChooser(5, 6, 5, 0,16, 8);
             return glSurfaceView;
    }

	
	 public static void exitGame() {
	    
	    	JavaCallCpp.ExitGame();
	    }
	    
	    
	   //-----------------------------------pay begin----------------------
	   
	    public static void buy(String itemId){
	    	Log.i("tttt", "buy : "+itemId);
	    	// The result arrives only through this callback, which forwards the same item ID to
	    	// native success or failure handling.
	    	Yule.pay(itemId, new YulePayCallback() {
				
				@Override
				public void onPaySuccessful(String itemId) {
					// 在此进行道具的处理结果
					
					 Log.i("tttt", "onPaySuccessful buy : "+itemId);
					 
					 JavaCallCpp.PayScucess(itemId);
				}
				
				@Override
				public void onPayFail(String itemId) {
					Log.i("tttt", "onPayFail buy : "+itemId);
					
					 JavaCallCpp.PayFailed(itemId);
				}
			});
	    	
	    	
	    }
	    public static void sendPayMsg(String payId){
	        
	    }    

	   
	  //-------------------------------------pay end----------------------------  
	     
	    public static void sendEvent(int eventId){
	       
	        
	    }
	    @Override
	    protected void onPause() {
	    	super.onPause();
	    	// Pause and resume are reported to MobileAgent together with the activity lifecycle
	    	// calls.
	    	MobileAgent.onPause(this);
	    }
	    @Override
	    protected void onResume() {
	    	super.onResume();
	    	MobileAgent.onResume(this);
	    }


	public static Context getContext() {
		return STATIC_REF;
	}
	  
	

	static int getMusicState()
	{
		return EliminateCandy.musicState;
	}
	
	static String getSdkId(){
		
		String myApiKey ="";
		  try {

			    // Reads the FEIFAN_PAY_ID meta-data entry from the manifest. It returns "" only
			    // when the package lookup fails, and null when the key is absent.
			    ApplicationInfo ai = STATIC_REF.getPackageManager().getApplicationInfo(STATIC_REF.getPackageName(), PackageManager.GET_META_DATA);

			    Bundle bundle = ai.metaData;

			    myApiKey = bundle.getString("FEIFAN_PAY_ID");

			  } catch(PackageManager.NameNotFoundException e) {

			    e.printStackTrace();

			  } 
		  
		 return myApiKey;
	}
	
	/**
	 * 退出
	 * @return 为1则为可退出状态
	 */
	static int isAppExit()
	{
		// A first press records the time and returns 0, and a second press within 2000 ms returns
		// 1. For example, a press at 10000 returns 0, and one at 11500 (a 1500 ms gap) returns 1.
		// exitTime is not reset when 1 is returned.
		boolean bool = (System.currentTimeMillis() - exitTime) > 2000;
		if(bool)
		{
			sendEvent(5);
			exitTime = System.currentTimeMillis();
			return 0;
		}
		else
		{
			return 1;
		}
		
	}
	
	/**
	 * 判断是否存在sd卡
	 * @return 存在则为1
	 */
	static int isSDExist(){
		// Only MEDIA_MOUNTED counts; a read-only mount returns 0.
		boolean isExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		return isExist ? 1 : 0;
	}
	
	static String getSDPath(){
		// The path comes from Config's app file root, not from the Environment storage directory.
		String path  = Config.getInstance().getAppFileRoot();
		Log.i("Yule", path);
		return path;
	}
    
	static String getPhoneIMEI(){
		// This needs actInstance, which onCreate sets, and getDeviceId needs the READ_PHONE_STATE
		// permission.
		TelephonyManager tm = (TelephonyManager) actInstance.getSystemService(Context.TELEPHONY_SERVICE); 
        //deviceid也就是取Imei
		return tm.getDeviceId();
		
	}
	

}
