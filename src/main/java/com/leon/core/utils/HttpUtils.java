/*
 * Sends the app's GET and POST requests and turns server answers into stored settings and events.
 * Each call builds a request from EasyConfig's host and headers, send runs it on OkHttp and
 * retries network failures, and the answer reaches an OnHttpListener through a main-looper
 * Handler. Config calls pass a Step, which stores the answer in save, logs answers of an
 * unexpected shape, then always calls done, so the event a waiting screen needs arrives even when
 * the server fails. Question bank and feedback calls pass the caller's listener the raw body
 * instead.
 */
package com.leon.core.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.base.https.EasyConfig;
import com.base.https.Logger;
import com.google.gson.JsonObject;
import com.lansato.lxhmjk.entity.AdvertConfEntity;
import com.lansato.lxhmjk.helper.CommonDataHelper;
import com.leon.core.event.AdConfigEvent;
import com.leon.core.event.FreeTimeAdEvent;
import com.leon.core.event.MarketCommentAdConfigEvent;
import com.leon.core.event.PdfEvent;
import com.leon.core.event.SaveUserInfoEvent;
import com.leon.core.event.SplashAppInterfaceEvent;
import com.leon.core.event.VipResultEvent;
import com.leon.core.listener.OnHttpListener;
import com.leon.core.model.AppInterface;
import com.leon.core.result.AppInterfaceResult;
import com.leon.core.result.PdfResult;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's requests to its server, through the client, host, headers and retries that
 * EasyConfig holds. Listeners are called on the main thread; the config requests store what the
 * server sends in SPUtils and post the event the next step waits for, also when they fail.
 */
public class HttpUtils {

    private static final HttpUtils instance = new HttpUtils();
    /**
     * Maps the server's ad type number to the name SPUtils stores the slot under, with the type as
     * the index. Indexes 0 and 8 to 12 stay null, so those types are skipped, as is any type of 15
     * or more. For example, type 5 is stored as ExitApp and type 13 as ExamsDrive.
     */
    private static final String[] AD_SLOTS = new String[15];

    static {
        String[] names = {null, "Splash", "SplashSecond", "HomeFlash", "BackgroundFlash", "ExitApp", "XinXiLiu", "JiLi"};
        System.arraycopy(names, 0, AD_SLOTS, 0, names.length);
        AD_SLOTS[13] = "ExamsDrive";
        AD_SLOTS[14] = "PDF";
    }

    /**
     * OkHttp calls back on its own threads; each listener call is posted through this Handler so
     * it runs on the main thread, where screens may touch their views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static HttpUtils getInstance() {
        return instance;
    }

    /**
     * The start-up form: once the config is stored, or the request has failed, it posts
     * SplashAppInterfaceEvent so the splash goes on.
     */
    public void appInterface(Context context) {
        appInterface(context, () -> EventBus.getDefault().post(new SplashAppInterfaceEvent()));
    }

    /**
     * Stores the app config (agreement page URLs among it), then runs next, also when the request
     * fails.
     */
    public void appInterface(Context context, Runnable next) {
        get("api/app/interface", null, new Step(null) {
            @Override
            void save(String json) {
                AppInterfaceResult result = GsonUtil.stringToObject(json, AppInterfaceResult.class);
                // Nothing is stored unless code is 0 and data is present; then every setter is
                // called with whatever data holds, null included, so the stored values follow the
                // latest answer.
                if (result != null && result.getCode() == 0 && result.getData() != null) {
                    AppInterface data = result.getData();
                    SPUtils sp = SPUtils.getInstance(context);
                    sp.setUmengAppId(data.getUmengAppId());
                    sp.setEmail(data.getEmail());
                    sp.setBeiAnHao(data.getBeiAnHao());
                    sp.setUserAgreementUrl(data.getUserAgreementUrl());
                    sp.setPrivacyPolicyUrl(data.getPrivacyPolicyUrl());
                    sp.setSdkListUrl(data.getSdkListUrl());
                    sp.setShareListUrl(data.getShareListUrl());
                }
            }

            // Replaces Step's event post, since this Step has no event; next runs after save
            // whether or not anything was stored.
            @Override
            void done() {
                next.run();
            }
        });
    }

    public void saveAppInfo(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("oaid", SPUtils.getInstance(context).getOaid());
        params.put("channel", Utils.getInstance().getChannelName(context));
        params.put("version", Utils.getInstance().getVersion(context));
        params.put("brand", Build.BRAND);
        params.put("model", Build.MODEL);
        // The form carries oaid, channel, version, brand and model, and post sends a null value as
        // an empty string. SaveUserInfoEvent follows whether the request succeeds or fails.
        post("api/app/info", params, new Step(new SaveUserInfoEvent()) {
            @Override
            void save(String json) {
                Logger.d("app info saved: " + json);
            }
        });
    }

    /**
     * Only logs the answer; nothing is stored and no event follows.
     */
    public void getFeatureList(Context context) {
        get("api/app/features", null, new Step(null) {
            @Override
            void save(String json) {
                Logger.d("features: " + json);
            }
        });
    }

    /**
     * Like getFeatureList, this only logs the answer.
     */
    public void wechatConfig(Context context) {
        get("api/app/wechat", null, new Step(null) {
            @Override
            void save(String json) {
                Logger.d("wechat: " + json);
            }
        });
    }

    /**
     * Stores every ad slot and the slot list; after a successful comment the screens are also told
     * that the config changed.
     */
    public void adConfig(Context context) {
        get("api/ad/config", null, new Step(new AdConfigEvent()) {
            @Override
            void save(String json) {
                JsonObject data = data(json);
                if (data == null) {
                    return;
                }
                SPUtils sp = SPUtils.getInstance(context);
                // A missing or non-boolean adSDKInit, or a missing list, throws here; Step catches
                // it, so nothing after that point is stored, yet AdConfigEvent is still posted.
                sp.setAdSDKInit(data.get("adSDKInit").getAsBoolean());
                List<AdvertConfEntity> list = GsonUtil.stringToListObject(data.get("list").toString(), AdvertConfEntity.class);
                for (AdvertConfEntity entity : list) {
                    // The bound is checked before indexing, and unnamed types are skipped; skipped
                    // entries still stay in the full list handed to CommonDataHelper below.
                    if (entity.getType() < AD_SLOTS.length && AD_SLOTS[entity.getType()] != null) {
                        sp.setAdSlot(AD_SLOTS[entity.getType()], entity.isShow(), entity.getAdId(), entity.getAdSpaceType());
                    }
                }
                CommonDataHelper.getInstance().setAdvertConfEntities(list);
                if (sp.getMarketCommented()) {
                    EventBus.getDefault().post(new MarketCommentAdConfigEvent());
                }
            }
        });
    }

    public void sceneConfig(Context context) {
        get("api/scene/config", null, new Step(null) {
            @Override
            void save(String json) {
                JsonObject data = data(json);
                if (data == null) {
                    return;
                }
                SPUtils sp = SPUtils.getInstance(context);
                // Values are stored one at a time in this order. If a key is missing or not a
                // number, the keys before it keep their new values and the rest keep their old
                // ones. No event follows this request.
                sp.setAdSceneFloatStatus(data.get("floatStatus").getAsInt());
                sp.setAdSceneFloatId(data.get("floatId").getAsInt());
                sp.setAdSceneFixedStatus(data.get("fixedStatus").getAsInt());
                sp.setAdSceneFixedId(data.get("fixedId").getAsInt());
                sp.setMarketCommentBenefit(data.get("benefitHours").getAsInt());
                sp.setMarketCommentSeconds(data.get("commentSeconds").getAsInt());
                sp.setMarketCommentLooperSeconds(data.get("commentLooperSeconds").getAsInt());
                // freeTimeAdvert writes the same setter with the hours it is granted, so whichever
                // answer arrives last wins.
                sp.setJiLiAdFreeTime(data.get("jiLiAdFreeTime").getAsInt());
                sp.setJiLiAdFreeTimeId(data.get("jiLiAdFreeTimeId").getAsInt());
                sp.setExamsDriveShowSecond(data.get("examsDriveShowSecond").getAsInt());
                sp.setPDFShowSecond(data.get("pdfShowSecond").getAsInt());
            }
        });
    }

    public void scenePraise(Context context) {
        get("api/scene/praise", null, new Step(null) {
            @Override
            void save(String json) {
                JsonObject data = data(json);
                if (data != null) {
                    SPUtils.getInstance(context).setMarketCommentPraise(data.get("praise").getAsString());
                }
            }
        });
    }

    /**
     * VipResultEvent is posted after the request in every case, so when the request fails or has
     * no data it fires with the stored vip flag unchanged.
     */
    public void expireStatus(Context context) {
        get("api/vip/expire", null, new Step(new VipResultEvent()) {
            @Override
            void save(String json) {
                JsonObject data = data(json);
                if (data != null) {
                    SPUtils.getInstance(context).setVip(data.get("vip").getAsBoolean());
                }
            }
        });
    }

    public void sceneSave(Context context, int sceneId, OnHttpListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("sceneId", String.valueOf(sceneId));
        // The listener gets the raw body of any 2xx answer; the code inside it is not checked
        // here.
        post("api/scene/save", params, listener);
    }

    /**
     * Asks for the reward's ad-free hours; when granted they are stored and FreeTimeAdEvent is
     * posted.
     */
    public void freeTimeAdvert(Context context, int freeTimeId) {
        Map<String, String> params = new HashMap<>();
        params.put("freeTimeId", String.valueOf(freeTimeId));
        post("api/ad/free-time", params, new Step(null) {
            @Override
            void save(String json) {
                JsonObject data = data(json);
                if (data != null) {
                    // The granted hours overwrite the value sceneConfig stored under the same
                    // setter. FreeTimeAdEvent follows only when data parsed, so a failed request
                    // posts nothing.
                    SPUtils.getInstance(context).setJiLiAdFreeTime(data.get("hours").getAsInt());
                    EventBus.getDefault().post(new FreeTimeAdEvent());
                }
            }
        });
    }

    /**
     * The page number is sent as text; the listener gets the raw body and parses it itself.
     */
    public void jiaZhaoTiKu(int page, String examinationType, OnHttpListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("type", examinationType);
        get("api/tiku", params, listener);
    }

    /**
     * Takes the same parameters as jiaZhaoTiKu but queries the exam path.
     */
    public void jiaZhaoTiKuKaoShi(int page, String examinationType, OnHttpListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("type", examinationType);
        get("api/tiku/exam", params, listener);
    }

    /**
     * Looks up the PDFs of a subject and kind, and posts PdfEvent with the first one's url.
     */
    public void getQList(Context context, String examinationType, String questType) {
        Map<String, String> params = new HashMap<>();
        params.put("type", examinationType);
        params.put("questType", questType);
        get("api/pdf", params, new OnHttpListener() {
            @Override
            public void onSuccess(String json) {
                PdfResult result = GsonUtil.stringToObject(json, PdfResult.class);
                // found needs code 0 and a non-empty data list. For example, code 0 with data []
                // posts PdfEvent(false, null), and when there are several entries only the first
                // one's url is used.
                boolean found = result != null && result.getCode() == 0 && result.getData() != null && !result.getData().isEmpty();
                EventBus.getDefault().post(new PdfEvent(found, found ? result.getData().get(0).getUrl() : null));
            }

            @Override
            public void onError(Throwable t) {
                // A failed request is reported like an empty answer, so subscribers only need
                // isSuccess.
                EventBus.getDefault().post(new PdfEvent(false, null));
            }
        });
    }

    public void feedback(Context context, String content, OnHttpListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        post("api/feedback", params, listener);
    }

    public void get(String path, Map<String, String> params, OnHttpListener listener) {
        // The host is joined to path with no separator, so it has to end with a slash for paths
        // such as api/tiku; HttpUrl.get throws IllegalArgumentException when the joined text is
        // not a valid http or https URL.
        HttpUrl.Builder url = HttpUrl.get(EasyConfig.getInstance().getServer().getHost() + path).newBuilder();
        // params may be null here, which gives no query string; post, unlike this method, needs a
        // map.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                url.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        send(request().url(url.build()).build(), EasyConfig.getInstance().getRetryCount(), listener);
    }

    void post(String path, Map<String, String> params, OnHttpListener listener) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // FormBody rejects a null value, so a null becomes an empty field.
            body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        send(request().url(EasyConfig.getInstance().getServer().getHost() + path).post(body.build()).build(),
                EasyConfig.getInstance().getRetryCount(), listener);
    }

    private Request.Builder request() {
        Request.Builder builder = new Request.Builder();
        // Headers are read from EasyConfig on every request, so changes there apply to the next
        // call; header() replaces an earlier value with the same name.
        for (Map.Entry<String, String> header : EasyConfig.getInstance().getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return builder;
    }

    /**
     * Sends the request, retrying network failures up to retries times.
     */
    private void send(Request request, int retries, OnHttpListener listener) {
        Logger.d(request.method() + " " + request.url());
        // enqueue returns at once, and both callbacks run on an OkHttp thread.
        EasyConfig.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures such as timeouts or no connection land here, and each one
                // resends the same request with one retry fewer, so a retry count of 2 gives at
                // most three attempts before onError.
                if (retries > 0) {
                    send(request, retries - 1, listener);
                } else {
                    // EasyConfig's handler turns the last IOException into the error the listener
                    // sees.
                    Throwable error = EasyConfig.getInstance().getHandler().requestFail(e);
                    handler.post(() -> listener.onError(error));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it, so the response needs no other
                // closing; reading it before the status check means error bodies get logged too.
                String body = response.body().string();
                Logger.d(response.code() + " " + body);
                // A non-2xx status goes straight to onError without a retry, wrapped in an
                // IOException that names the code and URL, for example HTTP 500 followed by the
                // request URL.
                if (response.isSuccessful()) {
                    handler.post(() -> listener.onSuccess(body));
                } else {
                    IOException error = new IOException("HTTP " + response.code() + " " + request.url());
                    handler.post(() -> listener.onError(error));
                }
            }
        });
    }

    /**
     * The data object of a successful answer, or null.
     */
    static JsonObject data(String json) {
        JsonObject object = GsonUtil.stringToObject(json, JsonObject.class);
        // A missing code or data key throws instead of returning null; each caller calls this from
        // Step.save, where that is caught and logged. A non-zero code, or data that is a list, a
        // string or JSON null, gives null.
        if (object == null || object.get("code").getAsInt() != 0 || !object.get("data").isJsonObject()) {
            return null;
        }
        return object.getAsJsonObject("data");
    }

    /**
     * A config request: saves what a success brings, then posts the event the next step waits
     * for, whether the request succeeded or not.
     */
    abstract static class Step implements OnHttpListener {

        /**
         * The event done posts; null means done posts nothing, which suits steps that override
         * done or need no follow-up.
         */
        private final Object event;

        Step(Object event) {
            this.event = event;
        }

        abstract void save(String json);

        @Override
        public void onSuccess(String json) {
            // Any RuntimeException from save, such as a missing key or a wrong JSON type, is only
            // logged, so done below always runs.
            try {
                save(json);
            } catch (RuntimeException e) {
                Logger.d("unexpected answer: " + json);
            }
            done();
        }

        @Override
        public void onError(Throwable t) {
            Logger.d("request failed: " + t);
            done();
        }

        /**
         * Lets the next step go on.
         */
        void done() {
            // Each request builds its own Step, so each event object is posted once.
            if (event != null) {
                EventBus.getDefault().post(event);
            }
        }
    }
}
