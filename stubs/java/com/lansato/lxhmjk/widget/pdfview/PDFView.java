/*
 * Shows a PDF as placeholder pages in place of rendered ones. fromStream returns a Configurator
 * that collects chained settings. Its load() clears the page count on the caller's thread, then a
 * worker thread reads the whole stream, counts the pages with PdfBox-Android using the password or
 * "" and closes the stream. The worker posts loaded() to the main looper, which stores the
 * configurator, reports the count and shows the default page clamped to 0..pages-1. Touches are
 * ignored until pages exist. A fling along the configured axis then moves one page, with negative
 * velocity going forward, and stops at either end.
 */
package com.lansato.lxhmjk.widget.pdfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lansato.lxhmjk.widget.pdfview.listener.OnLoadCompleteListener;
import com.lansato.lxhmjk.widget.pdfview.listener.OnLongPressListener;
import com.lansato.lxhmjk.widget.pdfview.listener.OnPageChangeListener;
import com.lansato.lxhmjk.widget.pdfview.scroll.ScrollHandle;
import com.lansato.lxhmjk.widget.pdfview.util.FitPolicy;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the PDF renderer (the rendering library is not available here). It reads the
 * PDF, counts its pages with PdfBox-Android and shows a plain placeholder page ("第 n / N 页")
 * in place of the rendered page; a swipe moves between the placeholder pages.
 */
public class PDFView extends View {
    /** Height of an A4 page over its width. */
    private static final float PAGE_RATIO = 297f / 210f;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint();
    private final GestureDetector gestures;
    private Configurator config;
    private int pageCount;
    private int currentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return pageCount > 0;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!config.enableSwipe) {
                    return false;
                }
                float velocity = config.swipeHorizontal ? velocityX : velocityY;
                int page = currentPage + (velocity < 0 ? 1 : -1);
                if (page < 0 || page >= pageCount) {
                    return false;
                }
                showPage(page);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (config.onLongPressListener != null) {
                    config.onLongPressListener.onLongPress(e);
                }
            }
        });
    }

    /** Starts configuring the PDF to show from this stream; load() reads it. */
    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    private void loaded(Configurator configurator, int pages) {
        config = configurator;
        pageCount = pages;
        paint.setAntiAlias(configurator.antialiasing);
        if (configurator.onLoadCompleteListener != null) {
            configurator.onLoadCompleteListener.loadComplete(pages);
        }
        showPage(Math.max(0, Math.min(configurator.defaultPage, pages - 1)));
    }

    private void showPage(int page) {
        currentPage = page;
        if (config.onPageChangeListener != null) {
            config.onPageChangeListener.onPageChanged(page, pageCount);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount == 0) {
            return;
        }
        float width = getWidth();
        float pageHeight = width * PAGE_RATIO;
        float top = Math.max(0, (getHeight() - pageHeight) / 2);
        canvas.drawColor(config.nightMode ? Color.DKGRAY : Color.LTGRAY);
        paint.setColor(config.nightMode ? Color.BLACK : Color.WHITE);
        canvas.drawRect(0, top, width, top + pageHeight, paint);
        paint.setColor(config.nightMode ? Color.WHITE : Color.DKGRAY);
        float centreY = top + Math.min(pageHeight, getHeight() - top) / 2;
        canvas.drawText("第 " + (currentPage + 1) + " / " + pageCount + " 页", width / 2, centreY, paint);
    }

    /**
     * The chained settings of one load. Zooming, annotations, spacing, snapping and the scroll
     * handle concern real page rendering; the placeholder takes them and has no use for them.
     */
    public class Configurator {
        private final InputStream stream;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal;
        private boolean antialiasing = true;
        private boolean nightMode;
        private int defaultPage;
        private String password;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageChangeListener onPageChangeListener;
        private OnLongPressListener onLongPressListener;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoadCompleteListener = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChangeListener = listener;
            return this;
        }

        public Configurator onLongPress(OnLongPressListener listener) {
            this.onLongPressListener = listener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            this.antialiasing = antialiasing;
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public Configurator autoSpacing(boolean autoSpacing) {
            return this;
        }

        /** The placeholder page always fills the width. */
        public Configurator pageFitPolicy(FitPolicy policy) {
            return this;
        }

        public Configurator fitEachPage(boolean fitEachPage) {
            return this;
        }

        public Configurator pageSnap(boolean pageSnap) {
            return this;
        }

        public Configurator pageFling(boolean pageFling) {
            return this;
        }

        public Configurator nightMode(boolean nightMode) {
            this.nightMode = nightMode;
            return this;
        }

        /**
         * Called on the main thread, as it resets the view at once. The stream is then read
         * and its pages counted on a worker thread; the listeners and the drawing run on the main
         * thread. A stream that is not a readable PDF leaves the view empty.
         */
        public void load() {
            pageCount = 0;
            requestLayout();
            invalidate();
            new Thread(this::read).start();
        }

        private void read() {
            final int pages;
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = stream.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                PDFBoxResourceLoader.init(getContext().getApplicationContext());
                PDDocument document = PDDocument.load(bytes.toByteArray(), password == null ? "" : password);
                pages = document.getNumberOfPages();
                document.close();
            } catch (IOException e) {
                Log.e("PDFView", "Cannot read the PDF", e);
                return;
            } finally {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
            mainHandler.post(() -> loaded(this, pages));
        }
    }
}
