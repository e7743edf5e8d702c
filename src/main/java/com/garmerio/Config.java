/*
 * Holds the SDK's settings in one shared, lazily created instance that the rest of the code reads
 * through getInstance. init loads most string settings from the yule.properties asset. Other
 * fields such as telecom, sdkFileRoot, appFileRoot and appDataCachedFile start null and are filled
 * later by the setters during SDK start-up. Setters return the same instance so calls can be
 * chained. The values are plain fields with no locking, so a read sees whatever the last setter
 * wrote.
 */
package com.garmerio;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.garmerio.YuleConstant.Telecom_Type;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 配置类<br>
 * 单例<br>
 */
public class Config {

    public final static String LOG_TAG = "Yule";

    public final static String SDK_VERSION = "0.1";

    /**
     * Created on the first getInstance call and then kept for the life of the process; every
     * caller shares it.
     */
    private static Config config = null;

    private String appName = null;// 应用名称

    private String url = null;// 请求的url地址

    private String appDataCachedFile = null;// 应用缓存配置文件路径

    private Telecom_Type telecom = null;// 运营商缓存

    private String channelId = null;// 渠道号

    private boolean isCanSaveSD = false;// 检测是否可以保存到SD卡，channel检测是否有写入sd卡操作

    private String payType = null;// 只看 jinyu 或 ledou

    private boolean isNetworkAvailable = false;// 网络可用

    private String sdkFileRoot = null;// sd卡目录

    private String appFileRoot = null;// sd卡数据根目录

    private boolean debug;// 是否调试

    private String packageVersion = null;// 包名和版本号信息

    private String paymentType = null;// 付费类型，auto：全自动

    /**
     * Starts as an empty string rather than null, so getGameParameter returns null only after a
     * caller sets null.
     */
    private String gameParameter = "";// 游戏的参数

    private Config() {
    }

    /**
     * The first call creates the instance; later calls return that same object.
     */
    public static Config getInstance() {
        if (null == config) {
            config = new Config();
        }
        return config;
    }

    /**
     * Copies keys from assets/yule.properties onto the shared instance. Keys url, channelId,
     * appName, payType and packageVersion have no default, so a key absent from the file sets its
     * field to null, which Yule.initSDK then rejects for the first four. debug becomes true only
     * when the value is "true" in any letter case; paymentType falls back to "auto". If the asset
     * cannot be opened or read, the IOException is logged and every field keeps its previous
     * value, because the assignments come after load.
     */
    public void init(Context context) {
        AssetManager assetManager = context.getAssets();
        Properties properties = new Properties();
        try (InputStream inputStream = assetManager.open("yule.properties")) {
            properties.load(inputStream);
            config.url = properties.getProperty("url");
            config.channelId = properties.getProperty("channelId");
            config.appName = properties.getProperty("appName");
            config.payType = properties.getProperty("payType");
            config.packageVersion = properties.getProperty("packageVersion");
            config.debug = Boolean.parseBoolean(properties.getProperty("debug", "false"));
            config.paymentType = properties.getProperty("paymentType", "auto");// 默认使用全自动付费方式
            Log.i(LOG_TAG, "url : " + config.url);
        } catch (IOException e) {
            Log.i(LOG_TAG, "", e);
        }
    }

    public String getPayType() {
        return payType;
    }

    /**
     * Returns this so setters can be chained, e.g. setPayType(p).setChannelId(c); the other
     * setters below follow the same pattern.
     */
    public Config setPayType(String payType) {
        this.payType = payType;
        return this;
    }

    public String getChannelId() {
        return channelId;
    }

    public Config setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public Config setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public Telecom_Type getTelecom() {
        return telecom;
    }

    public Config setTelecom(Telecom_Type telecom) {
        this.telecom = telecom;
        return this;
    }

    public boolean isNetworkAvailable() {
        return isNetworkAvailable;
    }

    public Config setNetworkAvailable(boolean isNetworkAvailable) {
        this.isNetworkAvailable = isNetworkAvailable;
        return this;
    }

    public String getAppName() {
        return appName;
    }

    public Config setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public boolean isCanSaveSD() {
        return isCanSaveSD;
    }

    public Config setCanSaveSD(boolean isCanSaveSD) {
        this.isCanSaveSD = isCanSaveSD;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public Config setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public String getSdkFileRoot() {
        return sdkFileRoot;
    }

    public Config setSdkFileRoot(String sdkFileRoot) {
        this.sdkFileRoot = sdkFileRoot;
        return this;
    }

    public String getAppDataCachedFile() {
        return appDataCachedFile;
    }

    public Config setAppDataCachedFile(String appDataCachedFile) {
        this.appDataCachedFile = appDataCachedFile;
        return this;
    }

    public String getAppFileRoot() {
        return appFileRoot;
    }

    public Config setAppFileRoot(String appFileRoot) {
        this.appFileRoot = appFileRoot;
        return this;
    }

    public String getPackageVersion() {
        return packageVersion;
    }

    public Config setPackageVersion(String packageVersion) {
        this.packageVersion = packageVersion;
        return this;
    }

    public String getGameParameter() {
        return gameParameter;
    }

    public Config setGameParameter(String gameParameter) {
        this.gameParameter = gameParameter;
        return this;
    }

    /**
     * No setter exists for paymentType; only init assigns it, so it stays null until init reads
     * the asset successfully.
     */
    public String getPaymentType() {
        return paymentType;
    }

    /**
     * 获取秘钥（本地方法）
     *
     * @return 返回秘钥
     */
    public native String getSdkKey();
}
