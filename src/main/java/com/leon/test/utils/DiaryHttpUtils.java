package com.leon.test.utils;

import com.leon.core.listener.OnHttpListener;
import com.leon.core.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the diary module, sent the way HttpUtils sends the app's requests (EasyConfig's
 * client, host, headers and retries; callbacks on the main thread).
 */
public class DiaryHttpUtils {
    private static final DiaryHttpUtils instance = new DiaryHttpUtils();

    public static DiaryHttpUtils getInstance() {
        return instance;
    }

    /**
     * Cover materials of a type: GET api/diary/material?type=N.
     */
    public void material(int type, OnHttpListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        HttpUtils.getInstance().get("api/diary/material", params, listener);
    }
}
