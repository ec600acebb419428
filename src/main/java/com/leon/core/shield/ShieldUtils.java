/*
 * Holds the process-wide flag that closes ads. detectShield reads the shield JSON that
 * AppUtils.appShield stored in SPUtils, picks the version list for the current channel and, when
 * that list holds the app's version, sets the flag and posts ShieldCloseAdEvent. BaseFragment
 * hides ads on that event and checks getShieldCloseAd on each resume, so detectShield has to run
 * before ads are shown.
 */
package com.leon.core.shield;

import android.app.Activity;

import com.leon.core.model.AppShield;
import com.leon.core.utils.GsonUtil;
import com.leon.core.utils.SPUtils;
import com.leon.core.utils.Utils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Decides from the stored shield lists whether this version closes its ads on this channel.
 */
public class ShieldUtils {

    private static final ShieldUtils instance = new ShieldUtils();

    /**
     * Starts false and is only ever set to true, so once ads close they stay closed for the life
     * of the process.
     */
    private boolean shieldCloseAd;

    public static ShieldUtils getInstance() {
        return instance;
    }

    public void detectShield(Activity activity) {
        AppShield shield = GsonUtil.stringToObject(SPUtils.getInstance(activity).getAppShield(), AppShield.class);
        // Nothing stored yet, or an unparsable stored string, leaves the flag as it is.
        if (shield == null) {
            return;
        }
        List<String> versions = versionsOf(shield, Utils.getInstance().getChannelName(activity));
        if (versions != null && versions.contains(Utils.getInstance().getVersion(activity))) {
            shieldCloseAd = true;
            EventBus.getDefault().post(new ShieldCloseAdEvent());
        }
    }

    /**
     * Any channel outside these six gives null, so the flag is left alone. For example, channel
     * vivo with list [2.1.0] and app version 2.1.0 sets the flag.
     */
    private List<String> versionsOf(AppShield shield, String channel) {
        switch (channel) {
            case "xiaomi":
                return shield.getXiaomi();
            case "qq":
                return shield.getQq();
            case "huawei":
                return shield.getHuawei();
            case "rongyao":
                return shield.getRongyao();
            case "oppo":
                return shield.getOppo();
            case "vivo":
                return shield.getVivo();
            default:
                return null;
        }
    }

    public boolean getShieldCloseAd() {
        return shieldCloseAd;
    }
}
