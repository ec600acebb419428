/*
 * A second splash screen that reuses the main splash layout and receives two ad codes through its
 * launch Intent, storing them in fields. Apart from that it only hides the base class dialog when
 * it is destroyed.
 */
package com.lansato.lxhmjk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.base.MActivity;

public class SplashAdActivity extends MActivity {
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    private String splashAdCode;
    private String insertAdCode;

    public static void start(Context context, String splashAdCode, String insertAdCode) {
        Intent starter = new Intent(context, SplashAdActivity.class);
        starter.putExtra("splashAdCode", splashAdCode);
        starter.putExtra("insertAdCode", insertAdCode);
        // NEW_TASK lets callers start it from a non-activity Context, such as an application or
        // service context.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Either code is null when the starter omitted that extra.
        splashAdCode = intent.getStringExtra("splashAdCode");
        insertAdCode = intent.getStringExtra("insertAdCode");
    }

    private void jumpActivity() {
        if(!isFinishing()){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog the base class may still show so it does not outlive the activity.
        hideDialog();
    }

}
