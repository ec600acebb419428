/*
 * Builds TestActivity through Robolectric's create, start and resume steps, then checks that the
 * first view under the content root is a FrameLayout painted plain white and that the activity has
 * not begun finishing.
 */
package com.lansato.lxhmjk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void opensWithItsLayout() {
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Both casts assume a FrameLayout root with a ColorDrawable background; any other type
        // fails the test with a ClassCastException.
        FrameLayout root = (FrameLayout) content.getChildAt(0);
        assertEquals(Color.WHITE, ((ColorDrawable) root.getBackground()).getColor());
        assertFalse(activity.isFinishing());
    }
}
