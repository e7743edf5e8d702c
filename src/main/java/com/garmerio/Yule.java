/*
 * Acts as the SDK's static entry point. initSDK loads Config and stops when a required setting is
 * missing. Otherwise it detects the SIM operator, optionally sets up a pay manager, reads the
 * channel id, prepares storage paths and loads or creates the device id. pay hands a purchase to
 * the YulePayManager held in payManager, on the main thread through the handler created in
 * initSDK. getPayExtra joins the device id and Config values into one comma-separated string.
 */
package com.garmerio;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.pay.YulePayCallback;
import com.pay.YulePayManager;
import com.pay.mm.MMPayManager;
import com.garmerio.util.Installation;
import com.garmerio.util.Util;

public class Yule {

    /**
     * Set by initPayManager or setOtherSdk; pay dereferences it, so one of them must run before
     * paying.
     */
    private static YulePayManager payManager = null;

    public static boolean isFocusNet = true;// 是否聚焦网络

    /**
     * Bound to the activity's main looper in initSDK; pay posts to it, so calling pay before
     * initSDK fails on a null handler.
     */
    private static Handler handler;

    static {
        // Loads YuleJni when the class is initialized, before any Yule method runs; a missing
        // library makes class initialization fail.
        System.loadLibrary("YuleJni");
    }

    public static void initSDK(Activity activity) {
        initSDK(activity, true, true);
    }

    /**
     * 初始化SDK
     *
     * @param activity
     * @param isInitPay 是否初始化支付
     * @param isFocusNet 是否默认聚焦
     */
    public static void initSDK(final Activity activity, boolean isInitPay, boolean isFocusNet) {
        try {
            // Created before any validation, so the handler exists even when a missing setting
            // makes initSDK return early.
            handler = new Handler(activity.getMainLooper());

            Yule.isFocusNet = isFocusNet;

            Log.i(Config.LOG_TAG, "init Yule");

            Config.getInstance().init(activity);// 初始化配置

            // Each missing required setting logs an error and returns, skipping every later step,
            // so telecom, storage paths and the device id stay unset.
            if (null == Config.getInstance().getAppName()) {
                Log.e(Config.LOG_TAG, "[AppName] is empty");
                return;
            }
            if (null == Config.getInstance().getUrl()) {
                Log.e(Config.LOG_TAG, "[url] is empty");
                return;
            }

            if (null == Config.getInstance().getPayType()) {
                Log.e(Config.LOG_TAG, "[payType] is empty");
                return;
            }

            if (null == Config.getInstance().getChannelId()) {
                Log.e(Config.LOG_TAG, "[channelId] is empty");
                return;
            }

            Util.checkTelecom(activity);

            if (isInitPay) {
                initPayManager(activity);// 初始化支付
            }
            // Overwrites the channelId read from properties with the value from mmiap.xml. When
            // that resource is missing or has no channel element, LoadChannelID returns null and
            // channelId becomes null.
            Util.readChannelId(activity);// 读取channel id

            // 设置网络
            Config.getInstance().setNetworkAvailable(false);

            // 初始化sd卡目录
            Util.initSdkRoot(activity);

            // 初始化通用的应用缓存配置文件
            Util.initAppDataCache();

            // 读取游戏参数
            loadGameParamter();

            Config.getInstance().setCanSaveSD(true);

            // When no stored id exists, LogManager.deviceId is first set to null by init and then
            // replaced by a newly created id.
            String deviceId = Installation.getInstallDeviceId();
            LogManager.init(deviceId);

            if (null == deviceId) {
                Log.i(Config.LOG_TAG, "first login create device id");

                LogManager.deviceId = Installation.createId();
            } else {
                Log.i(Config.LOG_TAG, "exists device id");
            }

            Log.i(Config.LOG_TAG, "package version : " + Config.getInstance().getPackageVersion());

            Log.i(Config.LOG_TAG, "telecom:" + Config.getInstance().getTelecom());
            Log.i(Config.LOG_TAG, "initSDK end!");
        } catch (Exception e) {
            // Any exception from the steps above, including checkTelecom, is logged and ends
            // initialization at that point; the caller is not told.
            Log.e(Config.LOG_TAG, e.getMessage(), e);
        }
    }

    public static void setOtherSdk(YulePayManager otherPayManager) {
        payManager = otherPayManager;
    }

    /**
     * 初始化支付管理器
     *
     * @param activity
     */
    public static void initPayManager(final Activity activity) {
        payManager = new MMPayManager();
        payManager.init(activity);
    }

    /**
     * 支付 <br>
     *
     * @param itemId      计费点
     * @param payCallback 支付结果回调
     */
    public static synchronized void pay(final String itemId, final YulePayCallback payCallback) {
        // Only one purchase runs at a time: the first call sets the shared flag, and any later
        // call returns without paying while it stays true. Because the method is synchronized, the
        // check and the set happen together.
        if (YulePayManager.isPaying) {
            Log.i(Config.LOG_TAG, "a ordering is process");
            return;
        }

        YulePayManager.isPaying = true;

        // Runs on the main looper about 100 ms later; the item value is looked up only for the log
        // line.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                float value = payManager.getItemValue(itemId);
                Log.i(Config.LOG_TAG, "buy item  :\u3000" + itemId + " cost " + value);
                payManager.buyItem(itemId, payCallback);
            }
        }, 100);
    }

    public static void loadGameParamter() {
        Config.getInstance().setGameParameter("");
    }

    /**
     * 获取支付附加信息：设备ID,计费点,应用名,支付类型
     *
     * @param itemId
     * @return
     */
    public static String getPayExtra(String itemId) {
        // Example: deviceId "d1", itemId "7", appName "Game" and payType "jinyu" give
        // "d1,7,Game,jinyu"; a null part appears as the text "null".
        return LogManager.deviceId + "," + itemId + ","
                + Config.getInstance().getAppName() + "," + Config.getInstance().getPayType();
    }

    /**
     * 设置结算点标识
     *
     * @param mark 标识
     */
    public static void setGameMark(String mark) {
    }
}
