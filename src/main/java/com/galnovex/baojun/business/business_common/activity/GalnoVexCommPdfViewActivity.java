/*
 * Shows a remote PDF whose title and URL come from the "pdfview_title" and "pdfview_url" extras.
 * Creating RemotePDFViewPager with this activity as DownloadFile.Listener routes the download
 * callbacks back here. Progress updates move the bar. Success builds a PDFPagerAdapter and puts
 * the pager into the frame, and failure shows a tips dialog. onDestroy closes the adapter once one
 * has been attached.
 */
package com.galnovex.baojun.business.business_common.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.business.R;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

/**
 * YY的PDF展示页面
 */
public class GalnoVexCommPdfViewActivity extends BL_BaseActivity implements View.OnClickListener, DownloadFile.Listener {

    private TextView tv_center_title;
    private RelativeLayout left_back;

    /**
     * Stays "" when the extra is absent.
     */
    private String pdf_url = "";
    private String title = "";

    private RemotePDFViewPager pdfviewpager;
    /**
     * Assigned only in onSuccess, so it stays null if the download fails.
     */
    PDFPagerAdapter adapter;

    private ProgressBar progressbar;

    private FrameLayout pdfviewpager_layout;


    /**
     * 初始化Activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_comm_pdfview);

        // Each extra is read only when present, so a missing one keeps its "" default.
        if (getIntent() != null && getIntent().hasExtra("pdfview_title")) {
            title = BL_StringUtil.toValidString(getIntent().getStringExtra("pdfview_title"));
        }
        if (getIntent() != null && getIntent().hasExtra("pdfview_url")) {
            pdf_url = BL_StringUtil.toValidString(getIntent().getStringExtra("pdfview_url"));
        }

        initView();

        tv_center_title.setVisibility(View.VISIBLE);
        tv_center_title.setText(BL_StringUtil.toShowText(title));

        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        progressbar.setProgress(0);
        // The pager is created here but not added to the layout until onSuccess.
        pdfviewpager = new RemotePDFViewPager(this, pdf_url, this);

    }


    private void initView() {

        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);

        pdfviewpager_layout = (FrameLayout) findViewById(R.id.yy_bmp_comm_acp_pdfviewpager_layout);

        progressbar = (ProgressBar) findViewById(R.id.yy_bmp_comm_acp_progressbar);

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        }

    }


    @Override
    public void onSuccess(String url, String destinationPath) {
        // The adapter is opened from the file name taken from the URL, not from destinationPath.
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        pdfviewpager.setAdapter(adapter);

        // Empties the frame before adding the pager at full width and height.
        pdfviewpager_layout.removeAllViewsInLayout();
        pdfviewpager_layout.addView(pdfviewpager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }


    @Override
    public void onFailure(Exception e) {
        showTipsDialog(R.string.bl_tips_load_fail);
    }


    @Override
    public void onProgressUpdate(int progress, int total) {
        // Float division keeps the fraction before scaling to a percent. For example, 512 of 2048
        // gives 0.25 × 100 = 25.
        progressbar.setProgress((int) ((float) progress / (float) total * 100));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Closes the adapter only when onSuccess attached one; after a failure there is nothing to
        // close.
        if (pdfviewpager != null && pdfviewpager.getAdapter() != null) {
            ((PDFPagerAdapter) pdfviewpager.getAdapter()).close();
        }
    }
}
