/*
 * Shows a two-button tip dialog from the dialog_norm_tip layout, and only the nested Builder can
 * create it because both constructors are private. The Builder fills a NormTipParam, and create()
 * hands it to the constructor, which reads each value once to set the title, content, button
 * labels, icon and listener. Later changes to the builder do not reach the views of a dialog that
 * already exists. A tap on either button calls the matching listener method and then dismisses the
 * dialog.
 */
package com.zs.jianzhi.widght.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zs.jianzhi.R;
import com.zs.jianzhi.interfaces.OnDialogClickListener;

public class NormTipDialog extends Dialog implements View.OnClickListener {

    private TextView mTitleTv;
    private TextView mContentTv;
    private TextView mLeftTv;
    private TextView mRightTv;
    private ImageView mIconIv;
    private OnDialogClickListener clickListener;
    private NormTipParam mParm;


    private NormTipDialog(@NonNull Context context, NormTipParam param) {
        this(context, 0, param);
    }

    private NormTipDialog(@NonNull Context context, int themeResId, NormTipParam param) {
        super(context, R.style.dialog);
        mParm = param;
        // The listener is copied out of the parameter now, so setting a new one on the builder
        // after create() has no effect on this dialog.
        clickListener = mParm.clickListener;
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_norm_tip, null);
        mTitleTv = root.findViewById(R.id.dialog_title_tv);
        mContentTv = root.findViewById(R.id.dialog_content_tv);
        mLeftTv = root.findViewById(R.id.dialog_left_tv);
        mRightTv = root.findViewById(R.id.dialog_right_tv);
        mIconIv = root.findViewById(R.id.dialog_content_iv);
        if (!TextUtils.isEmpty(mParm.titleStr)) {
            mTitleTv.setText(mParm.titleStr);
        }
        if (!TextUtils.isEmpty(mParm.contentStr)) {
            mContentTv.setText(mParm.contentStr);
        }

        if (!TextUtils.isEmpty(mParm.leftStr)) {
            mLeftTv.setText(mParm.leftStr);
        }

        if (!TextUtils.isEmpty(mParm.rightStr)) {
            mRightTv.setText(mParm.rightStr);
        }

        // Zero is treated as no icon, leaving the image view as the layout defines it.
        if (mParm.iconRes != 0) {
            mIconIv.setImageResource(mParm.iconRes);
        }

        mLeftTv.setOnClickListener(this);
        mRightTv.setOnClickListener(this);
        // The back key and outside taps are disabled, so one of the two text buttons must be
        // pressed to close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(root);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_left_tv:
                if (clickListener != null) {
                    clickListener.onLeftClick();
                }

                break;
            case R.id.dialog_right_tv:
                if (clickListener != null) {
                    clickListener.onRightClick();

                }

                break;
        }
        // This runs after the switch, so either button closes the dialog, even with no listener
        // set, and only after the listener has been called.
        dismiss();
    }


    /**
     * 构造者模式
     */
    public static class Builder {

        private Context context;
        private NormTipParam param;

        /**
         * The parameter object is created once per builder, so each create() call passes that same
         * instance; values set before create() are the ones shown.
         */
        public Builder(Context cxt) {
            param = new NormTipParam();
            context = cxt;
        }

        public Builder setTitle(String str) {
            param.titleStr = str;
            return this;
        }

        public Builder setContent(String str) {
            param.contentStr = str;
            return this;
        }

        public Builder setLeft(String str) {
            param.leftStr = str;
            return this;
        }

        public Builder setRight(String str) {
            param.rightStr = str;
            return this;
        }

        public Builder setIconRes(int res) {
            param.iconRes = res;
            return this;
        }

        public Builder setClickListener(OnDialogClickListener listener) {
            param.clickListener = listener;
            return this;
        }


        public NormTipDialog create() {
            return new NormTipDialog(context, param);
        }
    }
}
