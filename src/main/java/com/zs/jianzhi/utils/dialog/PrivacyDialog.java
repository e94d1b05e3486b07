/*
 * Shows a non-cancelable consent dialog whose message turns each 《…》 title into a blue clickable
 * link, and reports the user's choice through OnLinkClickListener. setMsg builds the styled text,
 * and the inner MyClickSpan maps a clicked title to onLinkClick(1) or onLinkClick(2). The two
 * buttons call onClick(0) or onClick(1), save the answer under the "privacy" preference and close
 * the dialog. The listener must be set before the user taps, because every callback and the
 * preference write are skipped while it is null.
 */
package com.zs.jianzhi.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zs.jianzhi.R;
import com.zs.jianzhi.utils.LogUtils;
import com.zs.jianzhi.utils.SharedPerfencensUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrivacyDialog extends Dialog implements View.OnClickListener {

    private final static String TAG = "PrivacyDialog";
    private TextView contentTv;
    private PrivacyDialog.OnLinkClickListener clickListener;

    public PrivacyDialog(@NonNull Context context) {
        this(context, R.style.dialog);
    }

    public PrivacyDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog);
        initDialog(context);
    }

    private void initDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_privacy, null);
        TextView okTv = view.findViewById(R.id.dialog_ok_tv);
        TextView cancelTv = view.findViewById(R.id.dialog_cancel_tv);
        contentTv = view.findViewById(R.id.dialog_content_tv);
        okTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        // Neither back nor an outside touch closes it, so the two buttons are the only way out.
        setCancelable(false);
        setContentView(view);
    }

    public void setMsg(String str) {
        // Matches a 《》 title with at least two characters inside it. m.group() keeps the brackets,
        // and MyClickSpan compares against the bracketed text.
        String pattern = "《(.[^》]+)》";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(str);
        SpannableString spannableStr = new SpannableString(str);
        int sIndex = 0;
        Resources res = getContext().getResources();
        int blue = res.getColor(R.color.color_theme);
        int black = res.getColor(R.color.color_content_sel);
        // Example: for 请阅读《用户协议》和《隐私政策》 (length 16), the first match spans 3–9, giving black 0–3
        // and blue 3–9. The second spans 10–16, giving black 9–10 and blue 10–16. sIndex ends at
        // 16, so no tail span is added.
        while (m.find()) {
            spannableStr.setSpan(new ForegroundColorSpan(black), sIndex, m.start(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStr.setSpan(new MyClickSpan(m.group()), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStr.setSpan(new ForegroundColorSpan(blue), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sIndex = m.end();
            LogUtils.e(TAG, ">>>>> 匹配到 >>>> " + m.group(0) + ", " + m.start() + " , " + m.end() + " ,, " + str.length());
            LogUtils.e(TAG, ">>>> +sIndex = " + sIndex);
        }
        // Colors any text after the last match, or the whole string when nothing matched.
        if (sIndex < str.length()) {
            spannableStr.setSpan(new ForegroundColorSpan(black), sIndex, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod is what routes taps on the text to the ClickableSpans.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        contentTv.setText(spannableStr);
    }

    public void setLinkListener(PrivacyDialog.OnLinkClickListener linkListener) {
        this.clickListener = linkListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_cancel_tv:
                if (clickListener != null) {
                    clickListener.onClick(0);
                    SharedPerfencensUtils.getInstance().putBoolean("privacy", false);
                }
                break;
            case R.id.dialog_ok_tv:
                if (clickListener != null) {
                    clickListener.onClick(1);
                    SharedPerfencensUtils.getInstance().putBoolean("privacy", true);
                }
                break;
        }
        // Runs for both buttons, after the listener call and the preference write.
        dismiss();
    }

    private class MyClickSpan extends ClickableSpan {

        private String text;

        public MyClickSpan(String text) {
            this.text = text;
        }

        @Override
        public void onClick(@NonNull View widget) {
            LogUtils.e(TAG, ">>>>> 点击了 >>>>> " + text);
            if (clickListener == null) return;
            // Only these two exact bracketed titles report a link; clicks on any other title do
            // nothing beyond logging.
            if (text.equals("《用户协议》")) {
                clickListener.onLinkClick(1);
            } else if (text.equals("《隐私政策》")) {
                clickListener.onLinkClick(2);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Not calling super skips the default link color and underline, so the blue comes only
            // from the ForegroundColorSpan set in setMsg.
            ds.setUnderlineText(false);
        }

    }

    public interface OnLinkClickListener {
        void onClick(int which);

        void onLinkClick(int which);
    }
}
