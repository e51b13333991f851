/*
 * Shows one news article. The title starts as the "name" extra, or a fixed default when that extra
 * is empty or absent. The article is then fetched using the "id" extra. On success its HTML
 * content is rendered in a WebView and the title is replaced by the server's title. The left
 * action icon closes the screen.
 */
package com.obvotix.antique.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotix.antique.R;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.home.NewsDetailResponse;
import com.obvotix.antique.http.impl.HomeApi;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.widget.AutoImageView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 资讯详情界面
 */

public class UINewsDetail extends MyBaseActivity{

    @BindView(R.id.view_top)
    View mViewTop;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.txt_action_title)
    TextView mTxtActionTitle;
    @BindView(R.id.img_action_left)
    AutoImageView mImgActionLeft;
    @BindView(R.id.ptr_main)
    PtrFrameLayout mPtrMain;
    private String name,id;

    @Override
    protected void initView() {
        setContentView(R.layout.ui_news_detail);
        ButterKnife.bind(this);
        // An absent extra and an empty extra both fall back to the default title.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("name"))){
            name=getIntent().getStringExtra("name");
            mTxtActionTitle.setText(""+name);
        }else {
            mTxtActionTitle.setText("资讯详情");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Passed as is, even if the extra was absent.
        id=getIntent().getStringExtra("id");
        getDetail(id);
        mImgActionLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void getDetail(String id){
            HomeApi.getNewsDetail(id).subscribe(new MySubscriber<NewsDetailResponse>() {
                @Override
                protected void error(int type) {
                    // Failure shows only a toast; the screen keeps the title from the extra and an
                    // empty WebView.
                    showToast("抱歉，您所要查找的资讯已丢失");
                }

                @Override
                protected void onSuccess(NewsDetailResponse newsDetailResponse) {
                    setWebViewHtml(newsDetailResponse.getData().getContent());
                    mTxtActionTitle.setText(""+newsDetailResponse.getData().getTitle());

                }
            });
    }
    public void setWebViewHtml(String html){
        // Loaded as UTF-8 HTML with no base URL, so relative links and image paths in the content
        // have nothing to resolve against.
        mWebView.loadDataWithBaseURL(null,""+html, "text/html", "utf-8", null);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
}
