/*
 * Shows the feedback types for one relic point and hands the chosen type to a detail screen.
 * initData reads the point id, the point name and a serialized detail string from the launching
 * Intent, then fills the list from the enum JSON cached in SettingPre. The fixed shortcut rows and
 * the list rows each build a Bundle with "relicPointId", "type" and "typeName". They start
 * UIFeedBackDetail, or UIFeedBackDetail2 for content-error feedback, which also receives the
 * detail string. When that child returns RESULT_OK, this screen passes RESULT_OK to its own caller
 * and closes, so one submitted feedback closes both screens.
 */
package com.obvotix.antique.ui.around;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.mine.FeedbackStatusListAdapter;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.user.EnumListResponse;
import com.obvotix.antique.util.SettingPre;

import java.util.ArrayList;
import java.util.List;

public class UIFeedBack extends MyBaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_relic_point)
    TextView tvRelicPoint;
    @BindView(R.id.rv_feedBack)
    RecyclerView rvFeedBack;
    /**
     * Backing list for the adapter; created empty in initData and filled once, so adapter
     * positions index straight into it.
     */
    private List<EnumListResponse.DataBean.FeedbackTypeBean> feedbackTypeBeans;
    private FeedbackStatusListAdapter feedbackStatusListAdapter;
    private String relicPointId;
    /**
     * Request code used for every child launch; onActivityResult never compares it, so an OK
     * result from any child closes this screen.
     */
    private static final int REQUEST_DETAIL = 0x171;
    private String relicPointName;
    /**
     * Relic point detail exactly as received; it is never parsed here, only forwarded to
     * UIFeedBackDetail2.
     */
    private String aroundMapDetailResponse;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_uifeed_back);
        ButterKnife.bind(this);
        initTitle("反馈问题");
    }

    @Override
    protected void initData(Bundle bundle) {
        relicPointId = getIntent().getStringExtra("relicPointId");
        relicPointName = getIntent().getStringExtra("relicPointName");
        aroundMapDetailResponse = getIntent().getStringExtra("aroundMapDetailResponse");
        // Appending "" makes a missing extra show as the text "null" instead of passing null to
        // setText.
        tvRelicPoint.setText(relicPointName+"");

        feedbackTypeBeans = new ArrayList<>();

        // The check is on getEntType(), but the data comes from getEnumList(). If the check fails,
        // the JSON parses to null or it has no feedback types, the list stays empty and only the
        // fixed rows can be used.
        if (SettingPre.getEntType() != null) {
            String entTypeEnum = SettingPre.getEnumList();
            Gson gson = new Gson();
            // Parses the cached string directly as DataBean, so it must hold DataBean's shape
            // rather than a whole EnumListResponse.
            EnumListResponse.DataBean dataBean = gson.fromJson(entTypeEnum, EnumListResponse.DataBean.class);
            if (dataBean != null && dataBean.getFeedbackType() != null) {
                feedbackTypeBeans.addAll(dataBean.getFeedbackType());
            }
        }

        feedbackStatusListAdapter = new FeedbackStatusListAdapter(feedbackTypeBeans);
        rvFeedBack.setLayoutManager(new LinearLayoutManager(this));
        rvFeedBack.setAdapter(feedbackStatusListAdapter);
        // Routes taps on list rows to onItemClick, which reads the tapped FeedbackTypeBean from
        // the adapter.
        feedbackStatusListAdapter.setOnItemClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * The fixed shortcut rows put a display label in "type" and "typeName". onItemClick instead
     * puts the server value in "type" and the label in "typeName".
     */
    @OnClick({R.id.ll_other, R.id.ll_damage, R.id.ll_no_point, R.id.ll_error})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("relicPointId", relicPointId);
        switch (view.getId()) {
            case R.id.ll_other:
                bundle.putString("type", "其他问题");
                bundle.putString("typeName", "其他问题");
                startActivityForResult(this, UIFeedBackDetail.class, REQUEST_DETAIL, bundle);
                break;
            case R.id.ll_damage:
                bundle.putString("type", "文保受损");
                bundle.putString("typeName", "文保受损");
                startActivityForResult(this, UIFeedBackDetail.class, REQUEST_DETAIL, bundle);
                break;
            case R.id.ll_no_point:
                bundle.putString("type", "此点不存在");
                bundle.putString("typeName", "此点不存在");
                startActivityForResult(this, UIFeedBackDetail.class, REQUEST_DETAIL, bundle);
                break;
            case R.id.ll_error:
                bundle.putString("type", "信息内容错误");
                bundle.putString("typeName", "信息内容错误");
                // Only this row forwards the detail string, matching the "relicPointContentWrong"
                // branch in onItemClick; both open UIFeedBackDetail2.
                bundle.putString("aroundMapDetailResponse", aroundMapDetailResponse);
                startActivityForResult(this, UIFeedBackDetail2.class, REQUEST_DETAIL, bundle);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves this screen open so another type can be picked.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("relicPointId", relicPointId);
        // Position comes from the adapter's own click, so it indexes feedbackTypeBeans; the same
        // item is read for label and value.
        bundle.putString("typeName", feedbackStatusListAdapter.getItem(position).getName());
        bundle.putString("type", feedbackStatusListAdapter.getItem(position).getValue());
        // A String switch throws NullPointerException on a null value, so every cached type must
        // carry a value.
        switch (feedbackStatusListAdapter.getItem(position).getValue()){
            // Only this server value opens UIFeedBackDetail2 with the detail string; every other
            // value, including any type later added to the cached list, opens UIFeedBackDetail.
            case "relicPointContentWrong":
                bundle.putString("aroundMapDetailResponse", aroundMapDetailResponse);
                startActivityForResult(this, UIFeedBackDetail2.class, REQUEST_DETAIL, bundle);
                break;
            default:
                startActivityForResult(this, UIFeedBackDetail.class, REQUEST_DETAIL, bundle);
                break;
        }
    }
}
