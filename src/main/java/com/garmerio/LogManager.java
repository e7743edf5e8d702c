/*
 * Keeps the device id in a static field for other SDK code to read.
 */
package com.garmerio;

/**
 * 日志管理器。<br>
 */
public class LogManager {

    public static String deviceId = null;

    public static void init(String deviceId) {
        LogManager.deviceId = deviceId;
    }

}
