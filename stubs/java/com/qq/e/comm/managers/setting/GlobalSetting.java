package com.qq.e.comm.managers.setting;

import java.util.Map;

/**
 * Stand-in for Tencent GDT's ad-SDK settings (the SDK is not available here): holds the values
 * the app sets.
 */
public class GlobalSetting {
    private static boolean enableCollectAppInstallStatus;
    private static Map<String, Boolean> agreeReadPrivacyInfo;
    private static Map<String, Boolean> convOptimizeInfo;

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        enableCollectAppInstallStatus = enable;
    }

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
        agreeReadPrivacyInfo = info;
    }

    public static void setConvOptimizeInfo(Map<String, Boolean> info) {
        convOptimizeInfo = info;
    }
}
