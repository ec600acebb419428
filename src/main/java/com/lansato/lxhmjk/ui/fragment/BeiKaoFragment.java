/*
 * Builds the study tab: a pager with two child pages for the subjects k1 and k4, two tab labels
 * kept in step with it, and a top image whose tap posts BeiKaoTopImageEvent on the default
 * EventBus. Each page change, from a swipe or a tab tap, runs selectTab. selectTab writes that
 * page's examination type and question type "1" into the AppApplication singleton and recolours
 * the labels. Pages, tabs and EXAMINATION_TYPES share indices, so entry i of each must stay
 * aligned.
 */
package com.lansato.lxhmjk.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.leon.core.adapter.ViewPagerAdapter;
import com.lansato.lxhmjk.AppApplication;
import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.base.MActivity;
import com.lansato.lxhmjk.base.TitleBarFragment;
import com.lansato.lxhmjk.event.BeiKaoTopImageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Study tab: a top image that starts practice on the shown subject, and the 科目一 / 科目四 pages.
 * The shown subject is stored app-wide.
 */
public class BeiKaoFragment extends TitleBarFragment<MActivity> {

    /**
     * Indexed by pager position: 0 gives "k1", 1 gives "k4". Its order must match the fragments
     * added below and the tabs array.
     */
    private static final String[] EXAMINATION_TYPES = {"k1", "k4"};

    private TextView[] tabs;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bei_kao;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The array is filled only here, so selectTab cannot run before the view exists.
        tabs = new TextView[]{view.findViewById(R.id.tab_k1), view.findViewById(R.id.tab_k4)};
        ViewPager viewPager = view.findViewById(R.id.bei_kao_pager);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(Subject3Fragment.newInstance("k1", "1"));
        fragments.add(Subject4Fragment.newInstance("k4", "1"));
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        for (int i = 0; i < tabs.length; i++) {
            int position = i;
            // Each lambda keeps its own copy of the index. setCurrentItem moves the pager, and the
            // page listener then runs selectTab when the page actually changes.
            tabs[i].setOnClickListener(v -> viewPager.setCurrentItem(position));
        }
        view.findViewById(R.id.top_iv).setOnClickListener(v -> EventBus.getDefault().post(new BeiKaoTopImageEvent()));
        // onPageSelected does not fire for the page shown at start, so the first state is applied
        // by hand. On a fresh view this stores "k1" and highlights the first tab.
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        // position is 0 or 1 here because the pager holds two fragments.
        AppApplication.getInstance().setCurrentExaminationType(EXAMINATION_TYPES[position]);
        AppApplication.getInstance().setCurrentQuestionType("1");
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(ContextCompat.getColor(requireContext(), i == position ? R.color.blue : R.color.color_868ea8));
        }
    }
}
