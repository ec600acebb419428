package com.lansato.lxhmjk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.DebouncingOnClickListener;

import com.db.DbHelper;
import com.leon.core.model.Collect;
import com.leon.core.shield.ShieldUtils;
import com.leon.core.utils.SPUtils;
import com.lansato.lxhmjk.entity.ExamsEntity;
import com.lansato.lxhmjk.entity.SubjectEntity;
import com.lansato.lxhmjk.entity.SubjectTextEntity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RuntimeEnvironment;
import org.xutils.DbManager;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Helpers for the tests: a clean app state, waiting on the main looper, following started screens. */
public final class AppTests {

    private AppTests() {
    }

    /**
     * Forgets what earlier tests left in static state (each test gets a new Application, but the
     * singletons, EventBus and the open database live on): settings, the shield flag, EventBus
     * subscribers, ButterKnife's click debounce and the stored rows.
     */
    public static void reset() throws Exception {
        setStatic(SPUtils.class, "instance", null);
        SPUtils.getInstance(RuntimeEnvironment.getApplication()); // as AppApplication.onCreate does
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        setStatic(EventBus.class, "defaultInstance", null);
        Field shield = ShieldUtils.class.getDeclaredField("shieldCloseAd");
        shield.setAccessible(true);
        shield.set(ShieldUtils.getInstance(), false);
        DbManager db = DbHelper.getInstance().getDb();
        for (Class<?> table : new Class<?>[]{SubjectEntity.class, ExamsEntity.class, SubjectTextEntity.class, Collect.class}) {
            db.delete(table);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper, with short sleeps while a request is on the wire, until done holds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Builds the screen that {@code from} started last, as the system would, and checks its type. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
