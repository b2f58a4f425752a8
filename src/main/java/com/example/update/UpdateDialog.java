/*
 * Custom update dialog with a title, description, update button, close icon and a progress bar
 * that replaces the button. The chained setters only store values in fields. show() calls
 * super.show(), which runs onCreate on first display to inflate and bind the views, then
 * refreshView applies the stored values. So the setters must run before show. Clicks go to an
 * OnClickUpdateListener, and the owner drives progressBar directly during the download.
 */
package com.example.update;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.update.downUpdater.R;

import java.io.File;

/*
** 更新对话框
**/
public class UpdateDialog extends Dialog implements View.OnClickListener {

    private TextView mTvTitle;
    private TextView mTvUpdateInfo;
    private Button mBtnUpdate;
    private OnClickUpdateListener onClickUpdateListener;
    private LinearLayout mLlClose;
    private ImageView mIvClose;
    private ImageView mIvTop;
    private Context mContext;
    AssetManager assetManager = null;
    private String title;
    private String con;
    /**
     * refreshView unboxes this, so it must be set to a non-null value before show.
     */
    private Boolean hidCancel;
    private String btnBgColor;
    private String topLogoPath;

    private LinearLayout progress_bg;
    /**
     * Public so the download code can set progress and reset it to zero on start.
     */
    public NumberProgressBar progressBar;


    public UpdateDialog(Context context) {
        super(context, R.style.CustomAlertDialog);
        this.mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xupdate_dialog_app);
        // The dialog ignores back presses and outside touches, so it closes only through the close
        // icon or code.
        findViewById(R.id.ll_top).setBackgroundColor(Color.TRANSPARENT);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
        initListeners();
    }

    public void setOnClickUpdateListener(OnClickUpdateListener onClickUpdateListener) {
        this.onClickUpdateListener = onClickUpdateListener;
    }

    public UpdateDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public UpdateDialog setCon(String con) {
        this.con = con;
        return this;
    }

    /**
     * Returns this for chaining; setOnClickUpdateListener returns void, so it must come last in a
     * chain.
     */
    public UpdateDialog sethidCancel(Boolean data) {
        this.hidCancel = data;
        return this;
    }

    public UpdateDialog setBtnBgColor(String data) {
        this.btnBgColor = data;
        return this;
    }

    public UpdateDialog setTopLogoPath(String data) {
        this.topLogoPath = data;
        return this;
    }

    /**
     * 按设置的内容刷新标题、说明、按钮颜色和顶部图片
     */
    private void refreshView() {
        // One colour styles both the button and the progress bar. Color.parseColor throws
        // IllegalArgumentException on an unparsable string such as a name without a hash.
        if (btnBgColor != null) {
            mBtnUpdate.setBackgroundColor(Color.parseColor(this.btnBgColor));
            progressBar.setThemeColor(Color.parseColor(this.btnBgColor));
        }
        if (title != null) {
            mTvTitle.setText(title);
        }
        if (con != null) {
            mTvUpdateInfo.setText(con);
        }
        if (hidCancel) {
            mLlClose.setVisibility(View.GONE);
        }
        // The top image is replaced only when the path names an existing local file; otherwise the
        // layout's image stays.
        if (topLogoPath != null&& topLogoPath.length()>0) {
            File imgFiles = new File(topLogoPath);
            if(imgFiles.exists()){
                mIvTop.setImageURI(Uri.fromFile(imgFiles));
            }
        }
    }

    @Override

    public void show() {
        // super.show() must come first because the views are created in onCreate during the first
        // show, and refreshView needs them.
        super.show();
        refreshView();
    }

    private void initView() {
        mIvTop = findViewById(R.id.iv_top);
        mTvTitle = findViewById(R.id.tv_title);
        mTvUpdateInfo = findViewById(R.id.tv_update_info);
        mBtnUpdate = findViewById(R.id.btn_update);

        mLlClose = findViewById(R.id.ll_close);
        mIvClose = findViewById(R.id.iv_close);
        mIvTop = findViewById(R.id.iv_top);
        progress_bg = findViewById(R.id.progress_bg);
        progressBar = findViewById(R.id.progress_bar_h);
        // Initial state: the progress row is hidden and the update button is shown.
        progress_bg.setVisibility(View.GONE);
        mBtnUpdate.setVisibility(View.VISIBLE);

    }

    private void initListeners() {
        mBtnUpdate.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.btn_update) {
            // Without a listener a click does nothing. With one, the close row is hidden, so the
            // user cannot close the dialog once the download starts.
            if (onClickUpdateListener != null) {
                onClickUpdateListener.onUpdateClick();
                mLlClose.setVisibility(View.GONE);
                progress_bg.setVisibility(View.VISIBLE);
                mBtnUpdate.setVisibility(View.GONE);
            }
        } else if (id == R.id.iv_close) {
            // The dialog is dismissed before the listener is told, so a listener sees it already
            // closed.
            dismiss();
            if (onClickUpdateListener != null) {
                onClickUpdateListener.onCloseClick();
            }


        }
    }

    public interface OnClickUpdateListener {
        void onUpdateClick();

        void onCloseClick();
    }
}
