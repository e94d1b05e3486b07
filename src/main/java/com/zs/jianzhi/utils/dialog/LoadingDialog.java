/*
 * Builds a dialog that shows an animated loading image above a caption. The constructors inflate
 * the layout once, Glide loads the loading drawable into the image view, and setText changes the
 * caption afterwards. Back press can cancel it, but touches outside it cannot.
 */
package com.zs.jianzhi.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zs.jianzhi.R;

public class LoadingDialog extends Dialog {

    private Context context;
    private TextView contentTv;
    private ImageView loadingImageView;

    public LoadingDialog(@NonNull Context context) {
        this(context, R.style.dialog);
        this.context = context;
    }

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog);
        this.context = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        contentTv = view.findViewById(R.id.loading_tv);
        loadingImageView = view.findViewById(R.id.loading_iv);
        Glide.with(getContext()).load(R.drawable.loading).into(loadingImageView);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        super.setContentView(view);
    }

    public void setText(String msg) {
        // contentTv is assigned in init, which runs from the constructor, so the caption can be
        // changed any time after construction.
        contentTv.setText(msg);
    }
}
