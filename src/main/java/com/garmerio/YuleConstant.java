/*
 * Defines the operator and payment-type enums and a lenient lookup of an operator constant by
 * name.
 */
package com.garmerio;

/**
 * SDK常量<br>
 */
public class YuleConstant {
    public enum Telecom_Type {
        CHINA_MOBILE(0),// 中国移动
        CHINA_UNICOM(1),// 中国联通
        CHINA_TELECOM(2),// 中国电信
        NONESIM(3), // 无卡
        UNKNOWN(4);// 未知


        /**
         * Each constant's payCodeType equals its ordinal, 0 to 4 in declaration order.
         */
        public int payCodeType;

        Telecom_Type(int payCodeType) {
            this.payCodeType = payCodeType;
        }
    }

    /**
     * valueOf matches names exactly, so "CHINA_UNICOM" gives CHINA_UNICOM, while "china_unicom",
     * any other string or null is caught and gives UNKNOWN.
     */
    public static Telecom_Type getTelecom_Type(String str) {
        Telecom_Type result = null;
        try {
            result = Telecom_Type.valueOf(str);
        } catch (Exception e) {
            result = Telecom_Type.UNKNOWN;
        }
        return result;
    }

    public enum Pay_Type {
        jinyu,// jinyu支付
        ledou// 乐逗支付
    }

    public static void main(String[] args) {
        for (Telecom_Type c : Telecom_Type.values()) {
            System.out.println(c.name() + " " + c.ordinal());
        }
    }


}
