package com.lansato.lxhmjk.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.leon.core.shield.ShieldCloseAdEvent;
import com.leon.core.shield.ShieldUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base page of the app's screens. The page is on EventBus only while it is resumed, so of the
 * pages of a pager only the shown one reacts to events.
 */
public abstract class TitleBarFragment<A extends MActivity> extends Fragment implements View.OnClickListener {

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected abstract void initData();

    /**
     * Called when the shield rules close ads, and after set-up on a page opened while they do;
     * pages with ads hide them here.
     */
    protected void shieldCloseAd() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        if (ShieldUtils.getInstance().getShieldCloseAd()) {
            shieldCloseAd();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShieldCloseAdEvent(ShieldCloseAdEvent event) {
        shieldCloseAd();
    }

    @Override
    public void onClick(View view) {
    }

    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    public Bundle getBundle() {
        return getArguments();
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }
}
