/*
 * Keeps one device ID per installation in a file named INSTALLATION. getInstallDeviceId reads it
 * back and turns an empty read into null, and createId stores a new random UUID in its place.
 */
package com.garmerio.util;

import java.util.UUID;

/**
 * 安装标识<br>
 * 保存在应用数据目录下，下次启动时读取
 */
public class Installation {

    private final static String INSTALLATION = "INSTALLATION";

    /**
     * @return 本次安装的设备ID，尚未生成时返回null
     */
    public static String getInstallDeviceId() {
        String deviceId = Util.readFile(INSTALLATION);
        return deviceId.equals("") ? null : deviceId;
    }

    /**
     * 生成新的设备ID并保存
     */
    public static String createId() {
        String deviceId = UUID.randomUUID().toString();
        Util.saveFile(INSTALLATION, deviceId);
        return deviceId;
    }
}
