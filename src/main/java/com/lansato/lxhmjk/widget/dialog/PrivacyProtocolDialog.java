/*
 * Builds a non-cancelable agreement dialog whose text holds two tappable links. A link tap posts
 * SplashPrivacyEvent on the default EventBus, with 1 for the user agreement or 2 for the privacy
 * policy, and the dialog stays open. Agree and disagree both go through result. result hands the
 * choice to the listener or, without one, just dismisses.
 */
package com.lansato.lxhmjk.widget.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.base.BaseDialog;
import com.lansato.lxhmjk.R;
import com.lansato.lxhmjk.event.SplashPrivacyEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * First-launch agreement: the two links post SplashPrivacyEvent(1) (user agreement) and (2)
 * (privacy policy); the buttons report agree or disagree.
 */
public final class PrivacyProtocolDialog {

    public interface OnListener {
        void onResult(BaseDialog dialog, boolean agree);
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private OnListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_privacy_protocol);
            // Turned off so the user answers through agree or disagree.
            setCancelable(false);

            SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用本应用！我们非常重视您的个人信息和隐私保护。请您在使用前仔细阅读");
            appendLink(text, "《用户协议》", 1);
            text.append("和");
            appendLink(text, "《隐私政策》", 2);
            text.append("，点击“同意”即表示您已阅读并同意上述条款。");
            TextView content = findViewById(R.id.tv_privacy_content);
            content.setText(text);
            // Without LinkMovementMethod the ClickableSpans would not receive taps.
            content.setMovementMethod(LinkMovementMethod.getInstance());

            findViewById(R.id.tv_privacy_agree).setOnClickListener(v -> result(true));
            findViewById(R.id.tv_privacy_disagree).setOnClickListener(v -> result(false));
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        private void result(boolean agree) {
            if (listener != null) {
                // With a listener set, dismissal is left to it for either answer.
                listener.onResult(getDialog(), agree);
            } else {
                dismiss();
            }
        }

        private static void appendLink(SpannableStringBuilder text, String link, int type) {
            // The start is read before appending so the span covers exactly the appended link
            // text. EXCLUSIVE_EXCLUSIVE keeps later appends such as "和" outside it.
            int start = text.length();
            text.append(link);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    EventBus.getDefault().post(new SplashPrivacyEvent(type));
                }
            }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
