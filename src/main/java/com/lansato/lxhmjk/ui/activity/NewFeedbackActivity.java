/*
 * Lets the user send feedback text. The submit button trims the box, refuses empty input with a
 * toast, and otherwise posts the text through HttpUtils.feedback. The screen closes only when the
 * server answers code 0. Any other answer, or a failed request, leaves the text in place with a
 * toast so the user can submit again.
 */
package com.lansato.lxhmjk.ui.activity;

import android.widget.EditText;
import android.widget.Toast;

import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.widget.titlbar.TitleBar;
import com.leon.core.base.BaseActivity;
import com.leon.core.listener.OnHttpListener;
import com.leon.core.result.BaseResult;
import com.leon.core.utils.GsonUtil;
import com.leon.core.utils.HttpUtils;

/**
 * Feedback: a text box whose content is sent to the server.
 */
public class NewFeedbackActivity extends BaseActivity {

    @Override
    protected int getViewId() {
        return R.layout.activity_new_feedback;
    }

    @Override
    protected void initViews() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("意见反馈");

        EditText editText = findViewById(R.id.et_feedback);
        findViewById(R.id.tv_feedback_submit).setOnClickListener(v -> {
            // Because of the trim, input made only of spaces counts as empty and is never sent.
            String content = editText.getText().toString().trim();
            if (content.isEmpty()) {
                Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                return;
            }
            // Each tap sends a new request; nothing blocks repeat taps while one is still running.
            HttpUtils.getInstance().feedback(this, content, new OnHttpListener() {
                @Override
                public void onSuccess(String json) {
                    // The server answers code 0 on success, otherwise a message.
                    BaseResult result = GsonUtil.stringToObject(json, BaseResult.class);
                    if (result != null && result.getCode() == 0) {
                        Toast.makeText(NewFeedbackActivity.this, "提交成功，感谢您的反馈", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // When the body does not parse, result is null and a fixed failure text is
                        // shown; otherwise the server's msg is shown.
                        Toast.makeText(NewFeedbackActivity.this, result == null ? "提交失败" : result.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable t) {
                    // The throwable's own message is shown as it is.
                    Toast.makeText(NewFeedbackActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        });
    }
}
