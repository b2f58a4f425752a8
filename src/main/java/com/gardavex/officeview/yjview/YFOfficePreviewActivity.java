package com.gardavex.officeview.yjview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.update.downUpdater.http.HttpManager;
import com.gardavex.officeview.R;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

public class YFOfficePreviewActivity extends Activity implements HttpManager.Callback {
    private TbsReaderView mTbsReaderView;
    private ProgressBar mProgressBar;
    private TextView mTvDownload;

    public static void actionStart(Context context, String url, String topBarColor, String title, String fileType) {
        context.startActivity(new Intent(context, YFOfficePreviewActivity.class).putExtra("url", url)
                .putExtra("topBarColor", topBarColor).putExtra("title", title).putExtra("fileType", fileType));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yf_office_preview);
        String url = getIntent().getStringExtra("url");
        String topBarColor = getIntent().getStringExtra("topBarColor");
        if (!TextUtils.isEmpty(topBarColor)) {
            findViewById(R.id.yj_office_top_bar).setBackgroundColor(Color.parseColor(topBarColor));
        }
        ((TextView) findViewById(R.id.yj_office_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.yj_office_back_icon).setOnClickListener(v -> finish());
        mProgressBar = findViewById(R.id.yj_office_progressBar_download);
        mTvDownload = findViewById(R.id.yj_office_tv_download);
        mTbsReaderView = new TbsReaderView(this, (action, args, result) -> {
        });
        ((ViewGroup) findViewById(R.id.yj_office_rl_tbsView)).addView(mTbsReaderView);
        HttpManager.getInstance().download(url, new File(getCacheDir(), Uri.parse(url).getLastPathSegment()), this);
    }

    @Override
    public void onProgress(long progress, long total, boolean isChange) {
        if (isChange) {
            mProgressBar.setProgress((int) (progress * 100 / total));
            mTvDownload.setText("正在下载 " + progress * 100 / total + "%");
        }
    }

    @Override
    public void onFinish(File file) {
        String fileType = getIntent().getStringExtra("fileType");
        String name = file.getName();
        if (mTbsReaderView.preOpen(TextUtils.isEmpty(fileType) ? name.substring(name.lastIndexOf('.') + 1) : fileType, false)) {
            Bundle bundle = new Bundle();
            bundle.putString("filePath", file.getPath());
            bundle.putString("tempPath", getCacheDir().getPath());
            mTbsReaderView.openFile(bundle);
            mProgressBar.setVisibility(View.GONE);
            mTvDownload.setVisibility(View.GONE);
        } else {
            mTvDownload.setText("不支持打开此类型的文件");
        }
    }

    @Override
    public void onError(Exception e) {
        mTvDownload.setText("文件下载失败");
    }

    @Override
    protected void onDestroy() {
        mTbsReaderView.onStop();
        super.onDestroy();
    }
}
