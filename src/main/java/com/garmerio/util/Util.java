/*
 * Groups static helpers for the SDK: date and order-number strings, storage setup, small text
 * files, SIM operator detection and channel id parsing. The storage helpers share state through
 * Config and must run in order. initSdkRoot stores sdkFileRoot, and initAppDataCache builds
 * appFileRoot and the cache file from it and the app name. readFile and saveFile then resolve
 * names against appFileRoot. checkTelecom and readChannelId also write their results into Config
 * rather than returning them.
 */
package com.garmerio.util;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.garmerio.Config;
import com.garmerio.YuleConstant.Telecom_Type;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 工具集对象<br>
 */
public class Util {

    /**
     * These formatter instances are shared by every call to the two date methods below.
     */
    private static SimpleDateFormat simpleFullDateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
            "yyyy-MM-dd");

    /**
     * 获取日期时间
     *
     * @return 格式：yyyy-MM-dd HH:mm:ss
     */
    public static String getFormatFullDate() {
        return simpleFullDateFormat.format(new Date());
    }

    /**
     * 获取日期
     *
     * @return 格式：yyyy-MM-dd
     */
    public static String getFormatDate() {
        return simpleDateFormat.format(new Date());
    }

    /**
     * sd卡中存储SDK的根目录。<br>
     */
    public static void initSdkRoot(Context activity) {
        // Prefers a yule folder on mounted external storage; an external directory /sdcard gives
        // /sdcard/yule. When storage is not mounted or any step throws, the finally block falls
        // back to the app's internal files directory. Either way a non-null path is stored in
        // Config.
        String sdkFileRoot = null;
        try {
            // 判断SD卡是否读写
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                sdkFileRoot = Environment.getExternalStorageDirectory()
                        + "/yule";

                // 如果yule目录不存在
                File sdFileDirect = new File(sdkFileRoot);
                if (!sdFileDirect.exists()) {
                    sdFileDirect.mkdirs();
                }
            }
        } catch (Exception e) {
            Log.e(Config.LOG_TAG, e.getMessage(), e);
            // 出错时改用应用内部目录
            sdkFileRoot = null;
        } finally {
            if (null == sdkFileRoot) {
                sdkFileRoot = activity.getFilesDir().getPath();
            }

            Config.getInstance().setSdkFileRoot(sdkFileRoot);

            Log.i(Config.LOG_TAG, "Config.getInstance().getSdkFileRoot(): "
                    + Config.getInstance().getSdkFileRoot());
        }
    }

    /**
     * 初始化通用的应用缓存文件<br>
     * 在应用目录下，生成的应用缓存文件<br>
     * 文件格式：appName_data<br>
     */
    public static void initAppDataCache() {
        // Needs sdkFileRoot and appName already set. With root "/sdcard/yule" and appName "Game",
        // the app root becomes "/sdcard/yule/Game" and the cache file
        // "/sdcard/yule/Game/Game_data".
        String appDataRoot = Config.getInstance().getSdkFileRoot() + "/"
                + Config.getInstance().getAppName();

        File appRoot = new File(appDataRoot);

        if (!appRoot.exists()) {
            appRoot.mkdirs();
        }

        Config.getInstance().setAppFileRoot(appDataRoot);

        String appDataCachedFile = appDataRoot + "/"
                + Config.getInstance().getAppName() + "_data";

        File appDataCached = new File(appDataCachedFile);

        // An existing cache file is left as is. A failed creation is only logged, and the path is
        // still stored below.
        if (!appDataCached.exists())
            try {
                appDataCached.createNewFile();
            } catch (IOException e) {
                Log.e(Config.LOG_TAG, "create " + appDataCached + " fail", e);
            }

        Config.getInstance().setAppDataCachedFile(appDataCachedFile);
    }

    /**
     * 读文件
     *
     * @param fileName 文件名称
     */
    public static String readFile(String fileName) {
        // Reads from the app root set by initAppDataCache. A missing file or any error returns "".
        BufferedReader reader = null;
        String filePath = null;

        try {
            filePath = Config.getInstance().getAppFileRoot() + "/" + fileName;
            StringBuilder stringBuilder = new StringBuilder();
            File file = new File(filePath);
            if (!file.exists())
                return "";

            reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream(file)));

            // Appends each line without its line break, so a file with lines "a" and "b" reads
            // back as "ab".
            while (reader.ready()) {
                stringBuilder.append(reader.readLine());
            }

            return stringBuilder.toString();
        } catch (Exception e) {
            Log.e(Config.LOG_TAG, "read file " + fileName + " fail", e);
        } finally {
            if (null != reader) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
        }
        return "";
    }

    /**
     * 保存文件到应用数据目录下
     *
     * @param fileName
     * @param value
     */
    public static void saveFile(String fileName, String value) {
        BufferedWriter bufferedWriter = null;
        String filePath = null;
        try {
            // Opening without append replaces any existing content. The app root directory must
            // already exist, as initAppDataCache creates it; otherwise the open fails and the
            // error is only logged.
            filePath = Config.getInstance().getAppFileRoot() + "/" + fileName;

            bufferedWriter = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(filePath)));

            bufferedWriter.write(value);
        } catch (Exception e) {
            Log.e(Config.LOG_TAG, "save file " + fileName + " fail", e);
        } finally {
            if (null != bufferedWriter)
                try {
                    bufferedWriter.close();
                } catch (Exception e) {
                }
        }
    }

    /**
     * 获取本地的ip地址，当前固定返回"-1"
     *
     * @return
     */
    public static String getLocalIpAddress() {
        return "-1";
    }

    /**
     * Only the absent, unknown and ready SIM states change Config. Any other state, or a ready SIM
     * with a null operator, leaves the previous telecom value in place.
     */
    public static void checkTelecom(Activity activity) throws Exception {
        TelephonyManager manager = (TelephonyManager) activity
                .getSystemService(Context.TELEPHONY_SERVICE);

        int simState = manager.getSimState();

        // SIM卡不可用
        if (simState == TelephonyManager.SIM_STATE_ABSENT) {
            Config.getInstance().setTelecom(Telecom_Type.NONESIM);
        } else if (simState == TelephonyManager.SIM_STATE_UNKNOWN) {// 判断卡未知
            Config.getInstance().setTelecom(Telecom_Type.UNKNOWN);
        } else if (simState == TelephonyManager.SIM_STATE_READY) {// 判断可用模式

            // Operator codes are matched as exact strings. The three codes in the first test map
            // to CHINA_MOBILE, the next two map to one constant each, and any other code maps to
            // UNKNOWN.
            String operator = manager.getSimOperator();

            if (null == operator) {
                return;
            }

            if (operator.equals("46000") || operator.equals("46002")
                    || operator.equals("46007")) { // 中国移动

                Config.getInstance().setTelecom(Telecom_Type.CHINA_MOBILE);
            } else if (operator.equals("46001")) { // 中国联通
                Config.getInstance().setTelecom(Telecom_Type.CHINA_UNICOM);
            } else if (operator.equals("46003")) {// 中国电信
                Config.getInstance().setTelecom(Telecom_Type.CHINA_TELECOM);
            } else {
                Config.getInstance().setTelecom(Telecom_Type.UNKNOWN);
            }
        }
    }


    /**
     * Any exception is swallowed, leaving the previous channel id, and the current value is logged
     * either way.
     */
    public static void readChannelId(Activity activity) {
        try {
            Config.getInstance().setChannelId(LoadChannelID(activity));
        } catch (Exception e) {
        } finally {
            Log.i(Config.LOG_TAG,
                    "channel id " + Config.getInstance().getChannelId());
        }
    }

    private static String getResFileContent(String configFile, Context context) {
        // Looks the file up as a class-path resource through the class loader of the context's
        // class, not in the app's assets. It returns null when the resource is absent or reading
        // fails.
        InputStream is = context.getClass().getClassLoader()
                .getResourceAsStream(configFile);
        if (null != is) {
            StringBuilder builder = new StringBuilder();

            // Lines are joined without their line breaks.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
                while (reader.ready()) {
                    builder.append(reader.readLine());
                }
            } catch (IOException e) {
                Log.e(Config.LOG_TAG, e.getMessage(), e);
                return null;
            }
            return builder.toString();
        }

        return null;
    }

    /**
     * 读取mmiap.xml里的渠道ID
     *
     * @param context
     * @return 解析失败时返回null
     */
    public static String LoadChannelID(Context context) {
        String channelID = null;

        String channelStr = getResFileContent("mmiap.xml", context);
        if (null == channelStr)
            return null;

        try {

            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            byte[] data = channelStr.getBytes();
            ByteArrayInputStream bais = new ByteArrayInputStream(data);

            parser.setInput(bais, "utf-8");
            int eventType = parser.getEventType();

            // Walks every event to the end of the document, and each channel start tag replaces
            // channelID with its text. With several channel elements the last one wins; with none
            // the result is null.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String element;
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        element = parser.getName();
                        if ("channel".equals(element)) {
                            // nextText moves the parser to the element's end tag, so the following
                            // next() continues after it.
                            channelID = parser.nextText();
                        }
                        break;
                }
                eventType = parser.next();
            }
            return channelID;
        } catch (XmlPullParserException e) {
        } catch (IOException e) {
        }


        // Malformed XML or a read error ends up here and yields null.
        return null;
    }

    /**
     * 获得一个订单ID：yyyyMMddHHmmss加3位随机数
     */
    public static String getOrderNo(){
        // Produces 17 digits: a 14-digit local timestamp to the second, followed by three digits
        // from 0 to 9 drawn from a new Random.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date();
        String orderId = format.format(date);
        StringBuilder builder = new StringBuilder();
        Random rand = new Random();
        for(int i=0;i<3;i++){
            builder.append(rand.nextInt(10));
        }
        orderId += builder.toString();
        return orderId;
    }
}
