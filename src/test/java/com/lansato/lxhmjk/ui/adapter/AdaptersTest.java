/*
 * Binds the app's list adapters inside a RecyclerView hosted by a bare Activity, then checks each
 * item's text, text colour, background and what its click callback reports. The helper show lays
 * the list out at a fixed size so that a bound view holder exists for every position. The clicks
 * list gathers whatever the callbacks receive; JUnit creates a new instance for each test, so it
 * starts empty every time. PickerAdapter is checked on its own, without a RecyclerView, through
 * getItemsCount and getItem.
 */
package com.lansato.lxhmjk.ui.adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.entity.CommonItemEntity;
import com.lansato.lxhmjk.entity.SubjectEntity;
import com.lansato.lxhmjk.entity.SubjectMenu;
import com.lansato.lxhmjk.entity.TypeEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private Activity activity;
    /**
     * Callbacks append each value they report, in call order, so a test can compare the whole list
     * with the exact expected sequence.
     */
    private final List<Object> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        // A plain platform Activity is enough as host; setup runs create, start and resume, so
        // setContentView can attach the list.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Shows the adapter in a 1080x1920 RecyclerView of the activity; returns its item views. */
    private View[] show(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager lm) {
        // The adapter's data must already be set, because the item count is read only after
        // layout.
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(lm);
        rv.setAdapter(adapter);
        // setLayoutManager(null) leaves the list with none, and then it would lay out no children,
        // so a null lm argument gets a vertical linear list here.
        if (rv.getLayoutManager() == null) {
            rv.setLayoutManager(new LinearLayoutManager(activity));
        }
        activity.setContentView(rv);
        // Running the main looper finishes any work posted while the list was attached, before the
        // explicit measure and layout.
        shadowOf(Looper.getMainLooper()).idle();
        // An exact 1080x1920 measure and layout makes the RecyclerView create and bind its
        // holders. Every position must be laid out, because a position off screen has no holder
        // and the itemView lookup below would throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        View[] items = new View[adapter.getItemCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = rv.findViewHolderForAdapterPosition(i).itemView;
        }
        return items;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Colours of a shape drawable: its gradient, else its solid colour. */
    private static int[] paint(Drawable d) {
        // The cast assumes a GradientDrawable, which is what shape resources inflate to. getColors
        // is null for a solid fill, so the solid colour is wrapped in a one-element array and
        // either form can be compared with assertArrayEquals.
        GradientDrawable g = (GradientDrawable) d;
        return g.getColors() != null ? g.getColors() : new int[]{g.getColor().getDefaultColor()};
    }

    /**
     * bg may be the item itself or a child view. Backgrounds are compared by their colours,
     * because two inflated drawables are always distinct objects.
     */
    private void assertLook(View item, View bg, int color, int drawable) {
        assertEquals(activity.getColor(color), ((TextView) item.findViewById(R.id.tv_name)).getCurrentTextColor());
        assertArrayEquals(paint(activity.getDrawable(drawable)), paint(bg.getBackground()));
    }

    /**
     * The answer is fixed to A, so a reply of null, A or B gives the three cases the subject test
     * needs: no reply, a reply equal to the answer, and a reply that differs.
     */
    private static SubjectEntity subject(String reply, String matter) {
        SubjectEntity s = new SubjectEntity();
        s.setReply(reply);
        s.setAnswer("A");
        s.setSubjectMatter(matter);
        return s;
    }

    /** Three categories, the second one chosen. */
    private static List<TypeEntity> types() {
        List<TypeEntity> list = new ArrayList<>();
        for (String name : new String[]{"科目一", "科目四", "满分"}) {
            TypeEntity t = new TypeEntity();
            t.setCate_name(name);
            // list.size() is the index the new entry will take, so only the entry at index 1 is
            // marked chosen.
            t.setChoice(list.size() == 1);
            list.add(t);
        }
        return list;
    }

    @Test
    public void subjectItemsColourByStateAndReportTap() {
        SubjectItemAdapter adapter = new SubjectItemAdapter(activity);
        // Through the method reference each tap adds exactly one value, the one the listener is
        // given.
        adapter.setItemClick(clicks::add);
        adapter.setData(Arrays.asList(subject(null, "q"), subject("A", "q"), subject("B", "q")));
        // Seven columns put all three items on a single row.
        View[] items = show(adapter, new GridLayoutManager(activity, 7));
        // Expected look by index: the unreplied item gets the grey text and its own background,
        // while the matching and the differing reply both get white text, each on a different
        // background.
        int[] colors = {R.color.color_868ea8, R.color.white, R.color.white};
        int[] bgs = {R.drawable.shape_subject_weida_bg, R.drawable.shape_subject_dadui_bg, R.drawable.shape_subject_dacuo_bg};
        for (int i = 0; i < 3; i++) {
            // Items are labelled by their 1-based position, not by their question text.
            assertEquals(String.valueOf(i + 1), text(items[i], R.id.tv_name));
            assertLook(items[i], items[i].findViewById(R.id.tv_name), colors[i], bgs[i]);
        }
        items[2].performClick();
        // Tapping the third item reports 2, so the callback receives the 0-based adapter position.
        assertEquals(Arrays.<Object>asList(2), clicks);
    }

    @Test
    public void typeItemsMarkChoiceAndReportClick() {
        TypeItemAdapter adapter = new TypeItemAdapter(activity);
        List<TypeEntity> list = types();
        adapter.setItemClick((entity, pos) -> clicks.addAll(Arrays.asList(entity, pos)));
        adapter.setData(list);
        // null selects the default vertical list that show sets up.
        View[] items = show(adapter, null);
        for (int i = 0; i < 3; i++) {
            boolean chosen = i == 1;
            TextView tv = items[i].findViewById(R.id.tv_name);
            assertEquals(list.get(i).getCate_name(), tv.getText().toString());
            // Only index 1, the chosen entry, gets blue text on a white background; the other
            // entries get the other text and background colours.
            assertEquals(activity.getColor(chosen ? R.color.blue : R.color.C3D3D3D), tv.getCurrentTextColor());
            assertEquals(activity.getColor(chosen ? R.color.white : R.color.CFAFAFA),
                    ((ColorDrawable) items[i].getBackground()).getColor());
            // assertSame holds because Typeface.defaultFromStyle returns shared cached instances,
            // so the adapter has to set its typeface from one of those styles.
            assertSame(Typeface.defaultFromStyle(chosen ? Typeface.BOLD : Typeface.NORMAL), tv.getTypeface());
        }
        items[2].performClick();
        // Each click adds two elements, the entity and then its position.
        assertEquals(Arrays.asList(list.get(2), 2), clicks);
    }

    @Test
    public void questionItemsMarkChoiceAndReportClick() {
        QuestionAdapter adapter = new QuestionAdapter(activity);
        List<TypeEntity> list = types();
        adapter.setItemClick((entity, pos) -> clicks.addAll(Arrays.asList(entity, pos)));
        adapter.setData(list);
        View[] items = show(adapter, null);
        for (int i = 0; i < 3; i++) {
            assertEquals(list.get(i).getCate_name(), text(items[i], R.id.tv_name));
            // Here the background belongs to the item view itself rather than to the name text,
            // and the chosen entry uses a different drawable from the rest.
            assertLook(items[i], items[i], i == 1 ? R.color.white : R.color.C06162E,
                    i == 1 ? R.drawable.bg_in_2f7ff0_to_6cb1fd_radius_30 : R.drawable.bg_in_f1f1f1_radius_30);
        }
        // Clicking the first item reports its entity and position 0.
        items[0].performClick();
        assertEquals(Arrays.asList(list.get(0), 0), clicks);
    }

    @Test
    public void pickerGivesNamesAndCount() {
        List<CommonItemEntity> list = new ArrayList<>();
        for (String name : new String[]{"小车", "货车"}) {
            CommonItemEntity e = new CommonItemEntity();
            e.setName(name);
            list.add(e);
        }
        PickerAdapter adapter = new PickerAdapter(activity, list, 0, 0, 1);
        assertEquals(2, adapter.getItemsCount());
        // getItem is called as a picker wheel would call it, with no view to reuse and a throwaway
        // parent, and must inflate a view showing the name at index 1.
        assertEquals("货车", text(adapter.getItem(1, null, new FrameLayout(activity)), R.id.tv_name));
        // A null list counts as zero items rather than throwing.
        assertEquals(0, new PickerAdapter(activity, null, 0, 0, 0).getItemsCount());
    }

    @Test
    public void subjectMenuReportsButtonPosition() {
        SubjectMenuAdapter adapter = new SubjectMenuAdapter(activity);
        // Each call adds one element, the position the listener is given.
        adapter.setOnSubjectMenuAdapterListener(clicks::add);
        List<SubjectMenu> list = new ArrayList<>();
        for (String name : new String[]{"顺序练习", "模拟考试"}) {
            SubjectMenu m = new SubjectMenu();
            m.setName(name);
            // Any existing drawable serves as the icon, since only the names and clicks are
            // checked.
            m.setIcon_id(R.drawable.shape_subject_dadui_bg);
            list.add(m);
        }
        adapter.setList(list);
        View[] items = show(adapter, null);
        assertEquals("模拟考试", text(items[1], R.id.name_tv));
        // Only the button inside an item reports its position. The tap on the whole first item
        // adds nothing, so clicks ends up holding just 1.
        items[1].findViewById(R.id.btn_tv).performClick();
        items[0].performClick();
        assertEquals(Arrays.<Object>asList(1), clicks);
    }

    @Test
    public void wrongListShowsQuestions() {
        // Unlike the other adapters, this one is built without a context.
        WrongAdapter adapter = new WrongAdapter();
        adapter.setList(Arrays.asList(subject("B", "红灯能否通行？"), subject("C", "限速多少？")));
        View[] items = show(adapter, null);
        // Each item shows the question text of its entry, in list order.
        assertEquals("红灯能否通行？", text(items[0], R.id.question_tv));
        assertEquals("限速多少？", text(items[1], R.id.question_tv));
    }
}
