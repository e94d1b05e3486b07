/*
 * Shows the crash log written by CrashHandler in a text view. main sets the title, wires the back
 * icon to finish, then loads the whole log file as UTF-8 text. No presenter is created. If the
 * file does not exist, the placeholder text stays.
 */
package com.zs.jianzhi.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zs.jianzhi.R;
import com.zs.jianzhi.base.BaseActivity;
import com.zs.jianzhi.base.BasePresenter;
import com.zs.jianzhi.utils.CrashHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 功能:    错误日志：CrashHandler 记下的崩溃信息
 */
public class Activity_Error extends BaseActivity {

    public static void newInstance(Context mContext) {
        mContext.startActivity(new Intent(mContext, Activity_Error.class));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_error;
    }

    @Override
    protected void main(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.title_tv)).setText("错误日志");
        findViewById(R.id.title_back_iv).setOnClickListener(v -> finish());
        File log = CrashHandler.getLogFile(this);
        String text = "暂无错误日志";
        if (log.exists()) {
            try {
                text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
            } catch (IOException e) {
                // The exception text is shown in place of the log, so a read failure is visible on
                // screen rather than lost.
                text = e.toString();
            }
        }
        ((TextView) findViewById(R.id.error_tv)).setText(text);
    }
}
