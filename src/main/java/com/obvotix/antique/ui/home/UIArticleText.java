/*
 * Shows one article as plain text. initData reads the "id" extra, and getDetail requests that
 * article and puts its content into mTvContent unchanged, whatever its content type. The title
 * comes from the "title" extra and falls back to "文章" when that extra is missing or empty.
 */
package com.obvotix.antique.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotix.antique.R;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.user.ArticleResponse;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.baseProject.http.MySubscriber;

public class UIArticleText  extends MyBaseActivity {

    @BindView(R.id.tv_content)
    TextView mTvContent;
    private String title;
    private String id;
    private String type;

    @Override
    protected void initView() {
        setContentView(R.layout.ui_article_text);
        ButterKnife.bind(this);
        if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            initTitle("文章");
        } else {
            initTitle(getIntent().getStringExtra("title") + "");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // The success callback writes to mTvContent, which ButterKnife.bind in initView fills.
        getDetail(id);
    }

    /**
     * 获取文章页
     */
    public void getDetail(String id) {
        UserApi.getArticleDetail(id).subscribe(new MySubscriber<ArticleResponse>() {
            @Override
            protected void onSuccess(ArticleResponse data) {
                mTvContent.setText(data.getData().getContent());
            }

            @Override
            protected void error(int code) {
            }
        });
    }
}
