/*
 * Keeps the app's flags, counters, ids, server-sent strings and ad slot settings in one
 * SharedPreferences file, one key per value. Each getter/setter pair names the same key string; a
 * mismatch in case or spelling would make the getter silently read its default. Reads fall back to
 * false, 0 or "" when a key was never written, so a fresh install reads as all off and all empty.
 * Ad slots are written together by setAdSlot under slot-prefixed keys and read back through
 * per-slot getters. MarketCommentUtils records the store jump time here, and its delayed task
 * reads MarketCommented and MarketCommentLooperSeconds.
 */
package com.leon.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and the values the server sends, over SharedPreferences. The first
 * call makes the instance with the application context; later calls reuse it, so callers may pass
 * a context that is not attached yet.
 */
public class SPUtils {

    /**
     * The single shared instance, null until the first getInstance call builds it.
     */
    private static SPUtils instance;
    /**
     * Handle to the "sp_data" file in private mode; every accessor below reads or edits through
     * it.
     */
    private final SharedPreferences sp;

    private SPUtils(Context context) {
        // Holding the application context rather than the caller's context keeps an activity from
        // being tied to an object that lives as long as the process.
        sp = context.getApplicationContext().getSharedPreferences("sp_data", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads making the first call at once cannot build two instances; the
     * context passed on every later call is ignored.
     */
    public static synchronized SPUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SPUtils(context);
        }
        return instance;
    }

    public boolean getUserAgree() {
        // Reads false until setUserAgree(true) has run, so agreement has to be given once before
        // this turns true.
        return sp.getBoolean("UserAgree", false);
    }

    public void setUserAgree(boolean value) {
        // apply() updates the in-memory values at once, so the next getter sees the change, while
        // the file is written in the background.
        sp.edit().putBoolean("UserAgree", value).apply();
    }

    public boolean getMarketCommented() {
        // Once this is true, MarketCommentUtils' looper task posts no MarketCommentEvent and
        // marketCommentLooperTask schedules nothing.
        return sp.getBoolean("MarketCommented", false);
    }

    public void setMarketCommented(boolean value) {
        sp.edit().putBoolean("MarketCommented", value).apply();
    }

    public boolean getVip() {
        return sp.getBoolean("Vip", false);
    }

    public void setVip(boolean value) {
        sp.edit().putBoolean("Vip", value).apply();
    }

    public boolean getAdSDKInit() {
        return sp.getBoolean("AdSDKInit", false);
    }

    public void setAdSDKInit(boolean value) {
        sp.edit().putBoolean("AdSDKInit", value).apply();
    }

    public boolean getSwitchOpen() {
        return sp.getBoolean("SwitchOpen", false);
    }

    public void setSwitchOpen(boolean value) {
        sp.edit().putBoolean("SwitchOpen", value).apply();
    }

    public boolean getMarketCommentFloatJumping() {
        return sp.getBoolean("MarketCommentFloatJumping", false);
    }

    public void setMarketCommentFloatJumping(boolean value) {
        sp.edit().putBoolean("MarketCommentFloatJumping", value).apply();
    }

    public boolean getMarketCommentShowing() {
        return sp.getBoolean("MarketCommentShowing", false);
    }

    public void setMarketCommentShowing(boolean value) {
        sp.edit().putBoolean("MarketCommentShowing", value).apply();
    }

    public boolean getWelcomePageFinish() {
        return sp.getBoolean("WelcomePageFinish", false);
    }

    public void setWelcomePageFinish(boolean value) {
        sp.edit().putBoolean("WelcomePageFinish", value).apply();
    }

    /**
     * Status and id values read 0 when the server never sent them, so callers cannot tell a stored
     * 0 from a missing key.
     */
    public int getAdSceneFloatStatus() {
        return sp.getInt("AdSceneFloatStatus", 0);
    }

    public void setAdSceneFloatStatus(int value) {
        sp.edit().putInt("AdSceneFloatStatus", value).apply();
    }

    public int getAdSceneFixedStatus() {
        return sp.getInt("AdSceneFixedStatus", 0);
    }

    public void setAdSceneFixedStatus(int value) {
        sp.edit().putInt("AdSceneFixedStatus", value).apply();
    }

    public int getAdSceneFloatId() {
        return sp.getInt("AdSceneFloatId", 0);
    }

    public void setAdSceneFloatId(int value) {
        sp.edit().putInt("AdSceneFloatId", value).apply();
    }

    public int getAdSceneFixedId() {
        return sp.getInt("AdSceneFixedId", 0);
    }

    public void setAdSceneFixedId(int value) {
        sp.edit().putInt("AdSceneFixedId", value).apply();
    }

    public int getExamsDriveShowSecond() {
        return sp.getInt("ExamsDriveShowSecond", 0);
    }

    public void setExamsDriveShowSecond(int value) {
        sp.edit().putInt("ExamsDriveShowSecond", value).apply();
    }

    public int getPDFShowSecond() {
        return sp.getInt("PDFShowSecond", 0);
    }

    public void setPDFShowSecond(int value) {
        sp.edit().putInt("PDFShowSecond", value).apply();
    }

    /**
     * There is no increment method: a caller reads the count, changes it and writes the whole
     * value back.
     */
    public int getCurrentJiLiCount() {
        return sp.getInt("CurrentJiLiCount", 0);
    }

    public void setCurrentJiLiCount(int value) {
        sp.edit().putInt("CurrentJiLiCount", value).apply();
    }

    public int getJiLiAdFreeTime() {
        return sp.getInt("JiLiAdFreeTime", 0);
    }

    public void setJiLiAdFreeTime(int value) {
        sp.edit().putInt("JiLiAdFreeTime", value).apply();
    }

    public int getJiLiAdFreeTimeId() {
        return sp.getInt("JiLiAdFreeTimeId", 0);
    }

    public void setJiLiAdFreeTimeId(int value) {
        sp.edit().putInt("JiLiAdFreeTimeId", value).apply();
    }

    public int getMarketCommentBenefit() {
        return sp.getInt("MarketCommentBenefit", 0);
    }

    public void setMarketCommentBenefit(int value) {
        sp.edit().putInt("MarketCommentBenefit", value).apply();
    }

    /**
     * Read by getMarketCommentTime as the wait after a store jump; with the default 0 that check
     * passes as soon as any jump has been recorded.
     */
    public int getMarketCommentSeconds() {
        return sp.getInt("MarketCommentSeconds", 0);
    }

    public void setMarketCommentSeconds(int value) {
        sp.edit().putInt("MarketCommentSeconds", value).apply();
    }

    public int getExamsWrongCount() {
        return sp.getInt("ExamsWrongCount", 0);
    }

    public void setExamsWrongCount(int value) {
        sp.edit().putInt("ExamsWrongCount", value).apply();
    }

    public String getOaid() {
        // Every string getter returns "" instead of null for a missing key, so callers can compare
        // or test emptiness without a null check.
        return sp.getString("Oaid", "");
    }

    public void setOaid(String value) {
        // Passing null to putString removes the key, after which the getter returns "" again.
        sp.edit().putString("Oaid", value).apply();
    }

    public String getUmengAppId() {
        return sp.getString("UmengAppId", "");
    }

    public void setUmengAppId(String value) {
        sp.edit().putString("UmengAppId", value).apply();
    }

    public String getEmail() {
        return sp.getString("Email", "");
    }

    public void setEmail(String value) {
        sp.edit().putString("Email", value).apply();
    }

    public String getBeiAnHao() {
        return sp.getString("BeiAnHao", "");
    }

    public void setBeiAnHao(String value) {
        sp.edit().putString("BeiAnHao", value).apply();
    }

    public String getMarketCommentPraise() {
        return sp.getString("MarketCommentPraise", "");
    }

    public void setMarketCommentPraise(String value) {
        sp.edit().putString("MarketCommentPraise", value).apply();
    }

    public String getAppShield() {
        return sp.getString("AppShield", "");
    }

    public void setAppShield(String value) {
        sp.edit().putString("AppShield", value).apply();
    }

    /**
     * MarketCommentUtils schedules the reminder only when this is above 0, so the default 0 leaves
     * the reminder off.
     */
    public int getMarketCommentLooperSeconds() {
        return sp.getInt("MarketCommentLooperSeconds", 0);
    }

    public void setMarketCommentLooperSeconds(int value) {
        sp.edit().putInt("MarketCommentLooperSeconds", value).apply();
    }

    public String getUserAgreementUrl() {
        return sp.getString("UserAgreementUrl", "");
    }

    public void setUserAgreementUrl(String value) {
        sp.edit().putString("UserAgreementUrl", value).apply();
    }

    public String getPrivacyPolicyUrl() {
        return sp.getString("PrivacyPolicyUrl", "");
    }

    public void setPrivacyPolicyUrl(String value) {
        sp.edit().putString("PrivacyPolicyUrl", value).apply();
    }

    public String getSdkListUrl() {
        return sp.getString("SdkListUrl", "");
    }

    public void setSdkListUrl(String value) {
        sp.edit().putString("SdkListUrl", value).apply();
    }

    public String getShareListUrl() {
        return sp.getString("ShareListUrl", "");
    }

    public void setShareListUrl(String value) {
        sp.edit().putString("ShareListUrl", value).apply();
    }

    /**
     * Stores one ad slot of the ad config under the slot's name, e.g. "Splash".
     */
    public void setAdSlot(String slot, boolean show, String adId, int adSpaceType) {
        // The three puts share one editor and one apply, so a slot's show flag, id and space type
        // are stored together. Example: slot "JiLi" writes JiLiAdShow, JiLiAdId and
        // JiLiAdSpaceType, which the JiLi getters below read. A slot string that does not match a
        // getter prefix exactly, case included, stores keys nothing reads.
        sp.edit().putBoolean(slot + "AdShow", show).putString(slot + "AdId", adId)
                .putInt(slot + "AdSpaceType", adSpaceType).apply();
    }

    public boolean getSplashAdShow() {
        // The Splash getters read the keys that setAdSlot("Splash", ...) writes; like every slot
        // getter they default to false, "" and 0.
        return sp.getBoolean("SplashAdShow", false);
    }

    public String getSplashAdId() {
        return sp.getString("SplashAdId", "");
    }

    public int getSplashAdSpaceType() {
        return sp.getInt("SplashAdSpaceType", 0);
    }

    public boolean getSplashSecondAdShow() {
        // "SplashSecond" yields keys such as "SplashSecondAdShow", which are distinct from the
        // "SplashAdShow" keys, so the two slots never overwrite each other.
        return sp.getBoolean("SplashSecondAdShow", false);
    }

    public String getSplashSecondAdId() {
        return sp.getString("SplashSecondAdId", "");
    }

    public int getSplashSecondAdSpaceType() {
        return sp.getInt("SplashSecondAdSpaceType", 0);
    }

    public boolean getHomeFlashAdShow() {
        return sp.getBoolean("HomeFlashAdShow", false);
    }

    public String getHomeFlashAdId() {
        return sp.getString("HomeFlashAdId", "");
    }

    public int getHomeFlashAdSpaceType() {
        return sp.getInt("HomeFlashAdSpaceType", 0);
    }

    public boolean getBackgroundFlashAdShow() {
        return sp.getBoolean("BackgroundFlashAdShow", false);
    }

    public String getBackgroundFlashAdId() {
        return sp.getString("BackgroundFlashAdId", "");
    }

    public int getBackgroundFlashAdSpaceType() {
        return sp.getInt("BackgroundFlashAdSpaceType", 0);
    }

    public boolean getExitAppAdShow() {
        return sp.getBoolean("ExitAppAdShow", false);
    }

    public String getExitAppAdId() {
        return sp.getString("ExitAppAdId", "");
    }

    public int getExitAppAdSpaceType() {
        return sp.getInt("ExitAppAdSpaceType", 0);
    }

    public boolean getXinXiLiuAdShow() {
        return sp.getBoolean("XinXiLiuAdShow", false);
    }

    public String getXinXiLiuAdId() {
        return sp.getString("XinXiLiuAdId", "");
    }

    public int getXinXiLiuAdSpaceType() {
        return sp.getInt("XinXiLiuAdSpaceType", 0);
    }

    public boolean getJiLiAdShow() {
        // The JiLi slot keys are separate from the JiLi counter and free-time keys above; only the
        // ones ending in AdShow, AdId or AdSpaceType come from setAdSlot.
        return sp.getBoolean("JiLiAdShow", false);
    }

    public String getJiLiAdId() {
        return sp.getString("JiLiAdId", "");
    }

    public int getJiLiAdSpaceType() {
        return sp.getInt("JiLiAdSpaceType", 0);
    }

    public boolean getExamsDriveAdShow() {
        return sp.getBoolean("ExamsDriveAdShow", false);
    }

    public String getExamsDriveAdId() {
        return sp.getString("ExamsDriveAdId", "");
    }

    public int getExamsDriveAdSpaceType() {
        return sp.getInt("ExamsDriveAdSpaceType", 0);
    }

    public boolean getPDFAdShow() {
        return sp.getBoolean("PDFAdShow", false);
    }

    public String getPDFAdId() {
        return sp.getString("PDFAdId", "");
    }

    public int getPDFAdSpaceType() {
        return sp.getInt("PDFAdSpaceType", 0);
    }

    public void setMarketCommentJumpTime(long time) {
        // Stored in epoch milliseconds; MarketCommentUtils.marketComment writes
        // System.currentTimeMillis() here just before opening the store page.
        sp.edit().putLong("MarketCommentJumpTime", time).apply();
    }

    /**
     * True once the configured comment seconds have passed since the last jump to the store.
     */
    public boolean getMarketCommentTime() {
        // 0 is the default and means no jump has been recorded, so the check below returns false.
        long jump = sp.getLong("MarketCommentJumpTime", 0);
        // The 1000L multiplier makes the product a long, so large second counts cannot overflow
        // int. Example: 30 seconds and a jump at 1,000,000 ms; at 1,029,999 the gap of 29,999 is
        // below 30,000 and the result is false, while at 1,030,000 it is true.
        return jump > 0 && System.currentTimeMillis() - jump >= getMarketCommentSeconds() * 1000L;
    }
}
