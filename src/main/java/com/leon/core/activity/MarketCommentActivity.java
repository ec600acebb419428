package com.leon.core.activity;

import android.widget.TextView;

import com.leon.core.base.BaseActivity;
import com.leon.core.utils.MarketCommentUtils;
import com.leon.core.utils.SPUtils;
import com.lansato.lxhmjk.AppApplication;
import com.lansato.lxhmjk.R;

/**
 * "Comment to remove ads": shows the benefit and the suggested praise; the button opens the store
 * page, and MainActivity judges the comment when the user comes back.
 */
public class MarketCommentActivity extends BaseActivity {

    @Override
    protected int getViewId() {
        return R.layout.activity_market_comment;
    }

    @Override
    protected void initViews() {
        AppApplication.getInstance().addMarketCommentActivity(this);
        SPUtils sp = SPUtils.getInstance(this);
        sp.setMarketCommentShowing(true);
        ((TextView) findViewById(R.id.tv_market_benefit)).setText("好评即可免除广告" + sp.getMarketCommentBenefit() + "小时");
        ((TextView) findViewById(R.id.tv_market_praise)).setText(sp.getMarketCommentPraise());
        findViewById(R.id.tv_market_comment).setOnClickListener(v -> {
            sp.setMarketCommentFloatJumping(true);
            MarketCommentUtils.getInstance().marketComment(this);
            finish();
        });
        findViewById(R.id.tv_market_close).setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        AppApplication.getInstance().removeMarketCommentActivity();
        super.onDestroy();
    }
}
