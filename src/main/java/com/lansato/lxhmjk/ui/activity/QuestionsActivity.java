/*
 * Shows a PDF of questions for an examination type and a question type, with ads shown at
 * intervals. initData picks a title from questType, starts an Rx interval, shows a loading dialog
 * and asks HttpUtils for the question list. A PdfEvent received on EventBus carries a URL; the
 * stream is opened off the main thread and handed to PDFView. A Timer counts seconds while no
 * interstitial is open and posts PdfIntervalAdEvent, whose handler shows the interstitial and
 * toggles isChaPingLooperAdClose through its listener. shieldCloseAd and onDestroy stop the timer,
 * and onDestroy also disposes the interval.
 */
package com.lansato.lxhmjk.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;

import com.base.https.Logger;
import com.leon.core.ad.AdChaPingLooperUtils;
import com.leon.core.event.PdfEvent;
import com.leon.core.event.PdfIntervalAdEvent;
import com.leon.core.listener.OnAdChaPingLooperListener;
import com.leon.core.utils.HttpUtils;
import com.leon.core.utils.SPUtils;
import com.leon.test.widget.MyToast;
import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.base.MActivity;
import com.lansato.lxhmjk.entity.AdvertConfEntity;
import com.lansato.lxhmjk.helper.CommonDataHelper;
import com.lansato.lxhmjk.widget.pdfview.PDFView;
import com.lansato.lxhmjk.widget.pdfview.listener.OnLoadCompleteListener;
import com.lansato.lxhmjk.widget.pdfview.util.FitPolicy;
import com.lansato.lxhmjk.widget.titlbar.TitleBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionsActivity extends MActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;

    @BindView(R.id.pd_view)
    PDFView pdfView;
    String examinationType;
    String questType;

    private Timer timer;
    private TimerTask task;
    private int taskCount;
    /**
     * Read once, when the activity object is created; it is both the starting count and the reset
     * value of the countdown, in timer ticks of one second.
     */
    private final int TASK_MAX = SPUtils.getInstance(this).getPDFShowSecond();

    //提升学习兴趣广告
    private Disposable viewDisposable;

    /**
     * A context that is not an Activity has no task to join, so FLAG_ACTIVITY_NEW_TASK is added
     * before starting.
     */
    public static void start(Context context, String examinationType, String questType) {
        Intent starter = new Intent(context, QuestionsActivity.class);
        starter.putExtra("examinationType", examinationType);
        starter.putExtra("questType", questType);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_questions;
    }

    @Override
    protected void initData() {
        this.examinationType = getIntent().getStringExtra("examinationType");
        this.questType = getIntent().getStringExtra("questType");
        Log.d("question_aty", "examinationType " + examinationType + " , questType " + questType);
        getStatusBarConfig().statusBarDarkFont(false).init();
        // Question types "3" through "11" each select a fixed title; any other value leaves the
        // title from the layout.
        if ("3".equals(questType)) {
            titlebar.setTitle("易错题集");
        } else if ("4".equals(questType)) {
            titlebar.setTitle("新规技巧");
        } else if ("5".equals(questType)) {
            titlebar.setTitle("速记技巧");
        } else if ("6".equals(questType)) {
            titlebar.setTitle("英文缩写");
        } else if ("7".equals(questType)) {
            titlebar.setTitle("精简500题");
        } else if ("8".equals(questType)) {
            titlebar.setTitle("精选题库");
        } else if ("9".equals(questType)) {
            titlebar.setTitle("专项细分");
        } else if ("10".equals(questType)) {
            titlebar.setTitle("考前密卷");
        } else if ("11".equals(questType)) {
            titlebar.setTitle("图标技巧");
        }
        // The dialog is shown before the request, and it is hidden when the PdfEvent arrives or
        // when the PDF finishes loading.
        intervalExecution();
        showDialog("加载中...");
        getQList();
        // The countdown runs only when PDF ads are enabled and the market-comment flag is off.
        if (SPUtils.getInstance(this).getPDFAdShow() && !SPUtils.getInstance(this).getMarketCommented()) {
            initPdfIntervalTask();
        }
    }

    @Override
    protected void shieldCloseAd() {
        // Cancels and drops the timer and task when ads are shut off; onDestroy repeats the null
        // checks, so either order is harmless.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    private void initPdfIntervalTask() {
        Log.e("pdf_interval", "TASK_MAX " + TASK_MAX);
        taskCount = TASK_MAX;
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // 插屏广告关闭时每秒倒数一次，到零后发出展示广告事件
                try {
                    if (isChaPingLooperAdClose) {
                        // With TASK_MAX 30, the first run at delay 0 gives 29 and the count hits 0
                        // about 29 seconds later. The event is posted and the count restarts at
                        // 30, and seconds pass uncounted while an interstitial is open.
                        taskCount--;
                        Log.d("pdf_interval", "taskCount " + taskCount);
                        if (taskCount == 0) {
                            taskCount = TASK_MAX;
                            // The timer thread only posts the event; the subscriber below receives
                            // it on the main thread, where the ad is shown.
                            EventBus.getDefault().post(new PdfIntervalAdEvent());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        timer.schedule(task, 0, 1000);
    }


    /**
     * Volatile because the Timer thread reads it while the ad listener changes it on another
     * thread.
     */
    private volatile boolean isChaPingLooperAdClose = true;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pdfIntervalAdEvent(PdfIntervalAdEvent event) {
        // onAdShow pauses the countdown above and onAdClose resumes it; the count is not reset, so
        // the next ad comes a full TASK_MAX ticks after the previous post.
        AdChaPingLooperUtils.getInstance().showAD(this, SPUtils.getInstance(this).getPDFAdId(), SPUtils.getInstance(this).getPDFAdSpaceType(), new OnAdChaPingLooperListener() {
            @Override
            public void onAdShow() {
                isChaPingLooperAdClose = false;
            }

            @Override
            public void onAdClose() {
                isChaPingLooperAdClose = true;
            }
        });
    }

    private void getQList() {
        // Sends the two type strings from the intent; the result is expected back through the
        // PdfEvent subscriber below.
        HttpUtils.getInstance().getQList(QuestionsActivity.this, examinationType, questType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pdfEvent(PdfEvent event) {
        // Called first on both success and failure, so the loading dialog never stays up after the
        // response event.
        hideDialog();
        Log.e("get_qlist", "success " + event.isSuccess() + " , url " + event.getUrl());
        if (event.isSuccess()) {
            // Android forbids network access on the main thread, so the connection is opened on a
            // new thread; the PDF view is configured on the main thread and reads the stream itself.
            new Thread(() -> {
                try {
                    URL url = new URL(event.getUrl());
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    // Only the connect step has a 3000 ms limit; reading the stream is left to the
                    // default read timeout.
                    urlConnection.setConnectTimeout(3000);
                    InputStream inputStream = urlConnection.getInputStream();
                    // The open stream is passed to the main thread, and PDFView reads it from
                    // there.
                    runOnUiThread(() -> loadPdf(inputStream));
                } catch (Exception e) {
                    // Any failure in building the URL, connecting or getting the stream ends here;
                    // the toast is posted to the main thread because Toast needs a looper thread.
                    hideDialog();
                    runOnUiThread(() -> MyToast.show(this, "数据获取失败"));
                    e.printStackTrace();
                }
            }).start();
        } else {
            MyToast.show(this, "数据获取失败");
        }
    }

    private void loadPdf(InputStream inputStream) {
        // Loads from the stream with vertical swiping and double tap, starts at the first page,
        // and turns off annotations, the scroll handle, spacing, snapping, flinging and night
        // mode.
        pdfView.fromStream(inputStream)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        Logger.d("\n====loadComplete====" + nbPages);
                        // Hides the loading dialog a second time once the document is ready.
                        hideDialog();
                    }
                })
                .onPageChange((page, pageCount) -> {
                    Logger.d("currentPage=" + page + "\ntotalPageCount=" + pageCount);
                })
                .onLongPress(event -> event.getAction())
                .enableAnnotationRendering(false)
                .password("123456")
                .scrollHandle(null)
                .enableAntialiasing(true)//优化pdf
                .spacing(0)
                .autoSpacing(false)
                .pageFitPolicy(FitPolicy.WIDTH)
                .fitEachPage(false)
                .pageSnap(false)
                .pageFling(false)
                .nightMode(false)
                .load();
    }

    @Override
    protected void onDestroy() {
        // Stops the Rx interval and the countdown before the activity goes away, so neither keeps
        // running against a destroyed activity.
        stopViewExecution();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        super.onDestroy();
    }

    /**
     * 提升学习兴趣广告间隔执行
     */
    private void intervalExecution() {
        AdvertConfEntity advertConfEntity = CommonDataHelper.getInstance().getAdvertConfEntity(14);
        long intervalExecutorTime;
        // The open time from config entry 14 is raised to at least 8 seconds; 5 becomes 8 and
        // gives 8000 ms, while 20 gives 20000 ms. Without that entry, 8 seconds is used.
        long adOpenTime = 8L;
        if (advertConfEntity != null) {
            adOpenTime = advertConfEntity.getAdOpenTimeSeconds();
            if (adOpenTime < 8) {
                adOpenTime = 8L;
            }
        }
        intervalExecutorTime = adOpenTime * 1000;
        // Ticks after each interval on the io scheduler and is observed on the main thread. The
        // empty error consumer keeps RxJava from raising its missing-error-handler exception if
        // the stream fails.
        viewDisposable = Observable.interval(intervalExecutorTime, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    if (advertConfEntity != null) {
                        String homeAdSpaceId = advertConfEntity.getAdSpaceId();
                        if (!TextUtils.isEmpty(homeAdSpaceId)) {
                        }
                    }
                }, throwable -> {
                });
    }

    protected void stopViewExecution() {
        // Disposes and clears the subscription, so a second call does nothing.
        if (viewDisposable != null) {
            viewDisposable.dispose();
            viewDisposable = null;
        }
    }
}
