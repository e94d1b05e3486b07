/*
 * Shows a modal confirm dialog from the dialog_norm layout, built entirely in the constructor from
 * title, content and button strings. An empty or null string keeps the layout's own text, and the
 * cancel button is made visible only on request. A tap on either button closes the dialog first
 * and then reports to an optional listener, which can be set any time before the tap. Back presses
 * and outside touches never close it.
 */
package com.zs.jianzhi.widght.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zs.jianzhi.R;
import com.zs.jianzhi.common.interfeces.OnDialogListener;

public class NormDialog extends Dialog implements View.OnClickListener {

    private TextView titleTv;
    private TextView contentTv;
    private Button cancelBtn;
    private Button okBtn;
    private OnDialogListener onDialogListener;

    private String titleStr;
    private boolean isCancel=false;
    private String contentStar;
    private String cancelStr;
    private String okStr;

    public NormDialog(@NonNull Context context,boolean isCancel,String title,String content, String ok,String cancel) {
        this(context,0,isCancel,title,content,ok,cancel);
    }

    public NormDialog(@NonNull Context context, int themeResId,boolean isCancel,String title,String content, String ok,String cancel) {
        super(context, R.style.dialog);
        this.isCancel=isCancel;
        titleStr=title;
        contentStar=content;
        cancelStr=cancel;
        okStr=ok;
        initDialog(context);
    }

    /**
     * Called from the constructor after the string fields are stored, so those assignments must
     * come first; the root is inflated with no parent and attached through setContentView.
     */
    private void initDialog(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_norm,null);
        titleTv=root.findViewById(R.id.dialog_title_tv);
        contentTv=root.findViewById(R.id.dialog_content_tv);
        cancelBtn=root.findViewById(R.id.dialog_cancel_btn);
        okBtn=root.findViewById(R.id.dialog_ok_btn);
        if(!TextUtils.isEmpty(titleStr)) {
            titleTv.setText(titleStr);

        }
        if(!TextUtils.isEmpty(contentStar)) {
            contentTv.setText(contentStar);
        }
        if(!TextUtils.isEmpty(okStr)) {
            okBtn.setText(okStr);

        }
        if(!TextUtils.isEmpty(cancelStr)) {
            cancelBtn.setText(cancelStr);
        }
        // When isCancel is false the visibility is not touched, so the cancel button keeps
        // whatever visibility the layout declares.
        if(isCancel) {
            cancelBtn.setVisibility(View.VISIBLE);
        }
        okBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        // These calls block the back key and outside taps, so the two buttons are the only way to
        // close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(root);



    }

    @Override
    public void onClick(View view) {
        // the listener gets 0 for the cancel button and 1 for the ok button
        switch (view.getId()) {
            case R.id.dialog_cancel_btn:
                // Dismissing before the callback means the dialog is already closing when the
                // listener runs; the second argument is always null here.
                dismiss();
                if(onDialogListener!=null) {
                    onDialogListener.onDialogClick(0,null);
                }
                break;
            case R.id.dialog_ok_btn:
                dismiss();
                if(onDialogListener!=null){
                    onDialogListener.onDialogClick(1,null);

                }
                break;
        }
    }

    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }

    /**
     * Works any time after construction because contentTv is bound there; true centres the text,
     * and false puts it at the start and top.
     */
    public void  setContentGravity(boolean isCenter) {
        contentTv.setGravity(isCenter ? Gravity.CENTER : Gravity.START | Gravity.TOP);

    }


    /**
     * Skips the colour change if the title view was not found in the layout.
     */
    public void setTitleColor(int color) {
        if(titleTv!=null){
            titleTv.setTextColor(color);
        }
    }
}
