/*
 * Shows the relic count and lets the user pick a rank filter and a type filter, then passes
 * keywords and filters to UISearch. initView binds the views and attaches pull-to-refresh.
 * initData requests the rank list and the type list through AntiqueApi, and the count through
 * HomeApi. The count is fetched again on refresh, and when the fragment is shown again after a
 * count has been stored. Each filter popup is built from a list that ends with an extra "全部"
 * entry; choosing that entry sets rankId or typeId back to null, and the search click reads both
 * ids.
 */
package com.obvotix.antique.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.around.SelectRankPopAdapter;
import com.obvotix.antique.adapter.around.SelectTypePopAdapter;
import com.obvotix.antique.entity.response.antique.RankResponse;
import com.obvotix.antique.entity.response.antique.TypeResponse;
import com.obvotix.antique.entity.response.home.HomeSearchResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.entity.resquest.home.SearchRequest;
import com.obvotix.antique.http.impl.AntiqueApi;
import com.obvotix.antique.http.impl.HomeApi;
import com.obvotix.antique.ui.home.UISearch;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.fragment.BaseFragment;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.UIUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 文物
 */

public class AntiqueFragment extends BaseFragment{

    @BindView(R.id.lin_title)
    LinearLayout mLinTitle;
    @BindView(R.id.ll_rank)
    LinearLayout mLlRank;
    @BindView(R.id.ll_type)
    LinearLayout mLlType;
    @BindView(R.id.edit_keywords)
    EditText mEditKeywords;
    @BindView(R.id.tv_rank)
    TextView mTvRank;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.iv_rank)
    ImageView mIvRank;
    @BindView(R.id.iv_type)
    ImageView mIvType;
    @BindView(R.id.tv_relic_point_count)
    TextView mTvRelicPointCount;
    @BindView(R.id.ptr_main)
    PtrFrameLayout mPtrMain;

    /**
     * Filled in initView and released in onDestroyView; once unbound, the bound view fields are
     * null, which is why the request callbacks check for null before touching views.
     */
    Unbinder unbinder;

    /**
     * Shared by getRankList and getTypeList: each call overwrites the index and size on this same
     * object just before sending its request.
     */
    private PageInfo pageInfo; //文物等级/类型

    /**
     * Rank entries shown by the rank popup, refilled on each successful getRankList; its last
     * element is always the appended "全部" entry.
     */
    private List<RankResponse.DataBean> popList;
    /**
     * Type entries for the type popup, kept the same way as popList, with "全部" as the last
     * element.
     */
    private List<TypeResponse.DataBean> popTypeList;
    /**
     * Paging object used only by getRelic, created on its first call and reused after that.
     */
    private PageInfo pageSearchInfo;
    private SelectRankPopAdapter popAdapter;

    private boolean isTypeSelect;
    private boolean isRankSelect;
    /**
     * Id of the chosen rank, or null when nothing was chosen or the trailing "全部" entry was
     * picked; sent as an extra on search.
     */
    private String rankId;
    private String typeId;
    /**
     * Recreated each time the type popup opens; kept in a field because the item click handler
     * reads from it.
     */
    private SelectTypePopAdapter mTypePopAdapter;

    @Override
    protected void onFragmentCreate(Bundle savedInstanceState) {
        setContentView(R.layout.antique_fragment);

    }

    @Override
    protected void initView(View view) {
        // Must run before addRefresh, because mPtrMain is only set by this binding.
        unbinder = ButterKnife.bind(this, view);
        initTitle("文物",false);

        addRefresh(mPtrMain,null);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

        getRankList(0);
        popList = new ArrayList<>();
        getTypeList(0);
        popTypeList = new ArrayList<>();

        // Loads the first page of the count; only the response total is used.
        getRelic(0);
    }

    /**
     * Pull-to-refresh reloads only the count; the rank and type lists stay as first loaded.
     */
    @Override
    public void refresh(PtrFrameLayout frame) {
        super.refresh(frame);
        getRelic(0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads when the fragment becomes visible again, but only if an earlier getRelic success
        // has already saved a count.
        if (!hidden && !TextUtils.isEmpty(SettingPre.getRelicPointCount())) {
            getRelic(0);
        }
    }

    public void getRankList(int pageIndex) {
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }

        pageInfo.setPageIndex(pageIndex);
        // The same page size of -1 is sent for both the rank list and the type list.
        pageInfo.setPageSize(-1);
        AntiqueApi.getRelicRank(pageInfo).subscribe(new MySubscriber<RankResponse>() {
            // Errors are ignored, so popList keeps its earlier contents, which stay empty if no
            // load ever succeeded.
            @Override
            protected void error(int errorCode) {
            }

            @Override
            protected void onSuccess(RankResponse response) {
                // Clearing first keeps a repeated call from adding duplicates; the entry added
                // last has to stay at the end, because the popup click handler treats the last
                // position as "all". For example, 3 ranks from the server give a list of size 4,
                // and position 3 is the "全部" entry.
                popList.clear();
                popList.addAll(response.getData());
                popList.add(new RankResponse.DataBean("全部",true));
            }
        });
    }

    public void getTypeList(int pageIndex) {
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }

        pageInfo.setPageIndex(pageIndex);
        pageInfo.setPageSize(-1);
        AntiqueApi.getRelicType(pageInfo).subscribe(new MySubscriber<TypeResponse>() {
            @Override
            protected void error(int errorCode) {
            }

            @Override
            protected void onSuccess(TypeResponse response) {
                // Same rebuild as the rank list: server entries first, then "全部" appended last so
                // the type click handler can match it by position.
                popTypeList.clear();
                popTypeList.addAll(response.getData());
                popTypeList.add(new TypeResponse.DataBean("全部",true));
            }
        });
    }

    public void getRelic(int pageIndex) {
        if (pageSearchInfo == null) {
            pageSearchInfo = new PageInfo();
        }

        pageSearchInfo.setPageIndex(pageIndex);
        // A fresh, empty SearchRequest is sent on every call; only the total in the response is
        // used.
        HomeApi.getRelic(pageSearchInfo, new SearchRequest()).subscribe(new MySubscriber<HomeSearchResponse>() {
            @Override
            protected void error(int errorCode) {
                 // The response may arrive after onDestroyView has nulled mPtrMain, so the refresh
                 // indicator is only stopped while the view exists.
                 if (mPtrMain == null) {
                     return;
                 }
                 mPtrMain.refreshComplete();
            }

            @Override
            protected void onSuccess(HomeSearchResponse response) {
                // The count is saved before the null check, so it is stored even when the view is
                // gone; onHiddenChanged relies on this stored value.
                SettingPre.setRelicPointCount(response.getTotal()+"");
                // Checking this one field also covers mPtrMain, because unbind clears both
                // together.
                if (mTvRelicPointCount == null) {
                    return;
                }
                mTvRelicPointCount.setText(response.getTotal()+"");
                mPtrMain.refreshComplete();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and click listeners; a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @OnClick({R.id.ll_rank, R.id.ll_type, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_rank:
                // The arrow shows shangla_gray while the popup is open; the popup's dismiss
                // listener sets it back to xiala_gray.
                mIvRank.setImageResource(R.drawable.shangla_gray);
                showRankPop(mLlRank);
                break;
            case R.id.ll_type:
                mIvType.setImageResource(R.drawable.shangla_gray);
                showTypePop(mLlType);
                break;
            case R.id.tv_search:
                Bundle bundle = new Bundle();
                // The keywords are trimmed; rankId and typeId may be null; the names are whatever
                // text the two labels show at that moment.
                bundle.putString("keywords",mEditKeywords.getText().toString().trim());
                bundle.putString("rankId",rankId);
                bundle.putString("typeId",typeId);
                bundle.putString("rankName",mTvRank.getText().toString().trim());
                bundle.putString("typeName",mTvType.getText().toString().trim());
                startActivity(getActivity(), UISearch.class,bundle);
                break;
        }
    }

    /**
     * 文物等级设置
     */
    private void showRankPop(View showView) {
        // A new popup and a new content view are built on every click; only popList and its item
        // objects carry over between openings.
        View view = UIUtils.inflate(R.layout.pop_marginleft_list);
        final PopupWindow popupWindow = new PopupWindow(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(view);
        // A background drawable together with outside-touchable lets a touch outside the content
        // close the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);// 设置窗口的键盘模式
        // Below API N the popup drops down 1px under the anchor. From N on, it is placed at the
        // screen position under the anchor and sized to the space left: an anchor at y 200 with
        // height 48 gives y 248, and on a 1920-pixel screen a height of 1672.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAsDropDown(showView, 0, 1);
        } else {
            int[] location = new int[2];
            showView.getLocationOnScreen(location);
            int yPopupHeight = location[1] + showView.getHeight();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                WindowManager wm = (WindowManager) getActivity().getSystemService(getActivity().WINDOW_SERVICE);
                int screenHeight = wm.getDefaultDisplay().getHeight();
                int dropDownHeight = screenHeight - yPopupHeight; // 计算控件的高
                popupWindow.setHeight(dropDownHeight);
                popupWindow.showAtLocation(showView, Gravity.NO_GRAVITY, 0, yPopupHeight);
            }

        }
        RecyclerView rvDeciceType = (RecyclerView) view.findViewById(R.id.rv_device_type);
        // The adapter wraps the shared popList, so the select flags set below are still there the
        // next time the popup opens.
        popAdapter = new SelectRankPopAdapter(popList);

        rvDeciceType.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvDeciceType.setAdapter(popAdapter);

        final PopupWindow finalPopupWindow = popupWindow;

        // Tapping the bottom area or the left margin area also closes the popup.
        view.findViewById(R.id.view_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalPopupWindow.dismiss();
            }
        });

        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_pop_margin_left);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalPopupWindow.isShowing()) {
                    finalPopupWindow.dismiss();
                }
            }
        });

        popAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                finalPopupWindow.dismiss();
                // Marks only the tapped item as selected and clears the flag on every other item.
                for (int i = 0; i < popAdapter.getData().size(); i++) {
                    if (i == position) {
                        popAdapter.getItem(position).setSelect(true);
                    } else {
                        popAdapter.getItem(i).setSelect(false);
                    }
                }
                // The last position is the appended "全部" entry, so the rank filter is cleared
                // instead of being taken from an item.
                if (position == popList.size() - 1) {
                    rankId = null;
                    mTvRank.setText("全部");
                } else {
                    rankId = popAdapter.getItem(position).getId();
                    mTvRank.setText(popAdapter.getItem(position).getName());
                }
            }

        });
        // Applies the current select flags of popList when the list is first drawn.
        popAdapter.notifyDataSetChanged();

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIvRank.setImageResource(R.drawable.xiala_gray);
            }
        });
    }


    /**
     * 文物类型设置
     */
    private void showTypePop(View showView) {
        // Builds the type popup the same way as showRankPop, but reads popTypeList and writes
        // typeId and mTvType.
        View view = UIUtils.inflate(R.layout.pop_marginleft_list);
        final PopupWindow popupWindow = new PopupWindow(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);// 设置窗口的键盘模式

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAsDropDown(showView, 0, 1);
        } else {
            int[] location = new int[2];
            showView.getLocationOnScreen(location);
            int height = showView.getHeight();
            int yPopupHeight = location[1] + height;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                WindowManager wm = (WindowManager) getActivity().getSystemService(getActivity().WINDOW_SERVICE);
                int screenHeight = wm.getDefaultDisplay().getHeight();
                int dropDownHeight = screenHeight - yPopupHeight; // 计算控件的高
                popupWindow.setHeight(dropDownHeight);
                popupWindow.showAtLocation(showView, Gravity.NO_GRAVITY, 0, yPopupHeight);
            }
        }

        RecyclerView rvDeciceType = (RecyclerView) view.findViewById(R.id.rv_device_type);

        mTypePopAdapter = new SelectTypePopAdapter(popTypeList);
        rvDeciceType.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvDeciceType.setAdapter(mTypePopAdapter);
        final PopupWindow finalPopupWindow = popupWindow;

        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_pop_margin_left);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalPopupWindow.isShowing()) {
                    finalPopupWindow.dismiss();
                }
            }
        });

        view.findViewById(R.id.view_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalPopupWindow.dismiss();
            }
        });

        mTypePopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                finalPopupWindow.dismiss();
                for (int i = 0; i < mTypePopAdapter.getData().size(); i++) {
                    if (i == position) {
                        mTypePopAdapter.getItem(position).setSelect(true);
                    } else {
                        mTypePopAdapter.getItem(i).setSelect(false);
                    }
                }
                // As with ranks, the last position is the "全部" entry and clears typeId.
                if (position == popTypeList.size()-1) {
                    typeId = null;
                    mTvType.setText("全部");
                } else {
                    typeId = mTypePopAdapter.getItem(position).getId();
                    mTvType.setText(mTypePopAdapter.getItem(position).getName());
                }
            }

        });
        mTypePopAdapter.notifyDataSetChanged();

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIvType.setImageResource(R.drawable.xiala_gray);
            }
        });
    }
}
