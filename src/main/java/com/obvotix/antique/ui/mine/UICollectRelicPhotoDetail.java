/*
 * Shows a swipeable pager of photo detail pages for either the user's own uploaded photos (when
 * the "clazz" extra equals "llPhoto") or the collected photo list. initData reads the start
 * position and mode from the intent and requests the list through UserApi. Results fill mDatas,
 * and setPager builds one inflated page per entry for a PagerAdapter that binds each page on
 * demand. mDatas and positionNumber are shared by every action: the page listener updates the
 * index, and delete, like, unlike and the full-screen viewer act on the entry at that index. Like
 * and unlike clear mDatas and request the list again. The more menu sends a report or a blacklist
 * request, using type values parsed from the enum JSON stored in SettingPre.
 */
package com.obvotix.antique.ui.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obvotix.antique.R;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.common.SuccessResponse;
import com.obvotix.antique.entity.response.user.EnumListResponse;
import com.obvotix.antique.entity.response.user.MyCollectPhotoResponse;
import com.obvotix.antique.entity.response.user.MyCollectPhotoResponse2;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.entity.resquest.home.AddRelicFavouriteRequest;
import com.obvotix.antique.entity.resquest.user.BlackListRequest;
import com.obvotix.antique.entity.resquest.user.CrimeReportRequest;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.antique.ui.home.UISignResult;
import com.obvotix.antique.ui.photo.UIRelicPhotoViewPager;
import com.obvotix.antique.ui.relicpoint.UIRelicPointDetail;
import com.obvotix.antique.util.DayUtil;
import com.obvotix.antique.util.PhotoSettingUtil;
import com.obvotix.antique.util.PopupUtils;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.antique.util.login.LoginUtils;
import com.obvotix.baseProject.constant.UserPre;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.UIUtils;
import com.obvotix.baseProject.widget.AutoImageView;
import com.obvotix.baseProject.widget.EditDialog;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UICollectRelicPhotoDetail extends MyBaseActivity {


    @BindView(R.id.img_right)
    AutoImageView mImgRight;
    @BindView(R.id.view_top)
    View mViewTop;
    private Bitmap afterBitmap;
    @BindView(R.id.vp_view)
    ViewPager mVpView;
    /**
     * Replaced by a new adapter on every setPager call, so it always wraps the current list_view.
     */
    private viewpageAdapter adpter;
    /**
     * One inflated page per entry of mDatas, in the same order; the adapter holds this same list,
     * so clearing it in setPager empties the old adapter's backing list too.
     */
    private List<View> list_view;
    @BindView(R.id.tv_page_number)
    TextView mTvPageNumber;
    /**
     * Overwritten by every instantiateItem call, so it refers to the type icon of whichever page
     * the adapter bound last.
     */
    private ImageView ivType;
    /**
     * Entries behind every page; an index into it is also an index into list_view and photoList
     * after setPager.
     */
    private List<MyCollectPhotoResponse.DataBean> mDatas;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.view1)
    View mView1;
    @BindView(R.id.view2)
    View mView2;
    private boolean isDelete;
    /**
     * Photo URL of each entry, rebuilt in step with list_view by setPager.
     */
    private ArrayList<String> photoList;
    /**
     * Mode read from the intent: "llPhoto" selects the uploaded-photo list, with the delete button
     * and dividers shown; any other value selects the collected list.
     */
    private String clazz;
    /**
     * Reused across requests; each request replaces its filters, index and size before sending.
     */
    private PageInfo pageInfo;
    private List<PageInfo.FiltersBean> mBeanList;
    /**
     * Filter object for the collected list, created once and refilled by each getList call.
     */
    private PageInfo.FiltersBean mFiltersBean;
    /**
     * Filter object for the uploaded list, created once and refilled by each getUpPhotoList call.
     */
    private PageInfo.FiltersBean mFiltersUpPhotoBean;
    /**
     * Passed when opening UIRelicPhotoViewPager and matched in onActivityResult to move the pager
     * to the index the viewer returns.
     */
    private static final int REQUEST_COLLECT_RELIC_PHOTO = 310;
    /**
     * Start index from the intent, or -1 when the extra is absent.
     */
    private int pos;
    /**
     * Id of the photo on the current page, sent as the relation id of a report.
     */
    private String cirmeId;
    /**
     * User id of the current photo's uploader, sent as the relation id of a blacklist request.
     */
    private String blackListId;
    private Map<String, Bitmap> bitmapCache;
    private boolean isFirst = true;

    /**
     * Sets the layout, binds the views and sets the title; only when clazz is not "llPhoto" does
     * initTitle receive the icon_more resource for the right-hand button.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.ui_collect_relic_photo_detail);

        ButterKnife.bind(this);
        if (TextUtils.equals(clazz, "llPhoto")) {
            initTitle("图片详情");
        } else
            initTitle("图片详情", R.drawable.icon_more);

    }

    /**
     * Sets up the collections, reads the start index and the mode, starts the first request for
     * the chosen list, and wires the right-hand icon to either the login flow (no stored token) or
     * the more menu.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

        bitmapCache = new HashMap<String, Bitmap>();
        mDatas = new ArrayList<>();
        list_view = new ArrayList<>();
        photoList = new ArrayList<>();
        pos = getIntent().getIntExtra("position", -1);
        // setPager opens the pager at positionNumber; a missing extra gives -1, which ViewPager
        // clamps to the first page.
        positionNumber = pos;
        clazz = getIntent().getStringExtra("clazz");
        if (TextUtils.equals(clazz, "llPhoto")) {
            getUpPhotoList(0);
            mTvDelete.setVisibility(View.VISIBLE);
            mView1.setVisibility(View.VISIBLE);
            mView2.setVisibility(View.VISIBLE);

        } else
            getList(0);

        mImgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(UserPre.getToken())) {
                    LoginUtils.Login(UICollectRelicPhotoDetail.this);
                } else
                    showMore();
            }
        });

    }

    /**
     * Requests the user's uploaded photos as one unpaged query and appends the result to mDatas
     * before rebuilding the pager. Because it appends, callers that reload must clear mDatas
     * first, as addCollect and deleteCollect do. A failed request leaves mDatas and the pager as
     * they were.
     */
    public void getUpPhotoList(int pageIndex) {

        if (pageInfo == null)
            pageInfo = new PageInfo();
        if (mFiltersUpPhotoBean == null)
            mFiltersUpPhotoBean = new PageInfo.FiltersBean();
        // A fresh list on every call makes the request carry exactly one filter rather than
        // accumulating filters from earlier calls.
        mBeanList = new ArrayList<>();
        mFiltersUpPhotoBean.setProperty("photoCategory.id");
        mFiltersUpPhotoBean.setValue("");
        mFiltersUpPhotoBean.setType("eq");
        mFiltersUpPhotoBean.setValueType("Long");
        mBeanList.add(mFiltersUpPhotoBean);
        pageInfo.setFilters(mBeanList);
        pageInfo.setPageIndex(pageIndex);
        pageInfo.setPageSize(-1);
        Logger.e(new Gson().toJson(mBeanList) + "");
        UserApi.getMyUpPhotoList(pageInfo).subscribe(new MySubscriber<MyCollectPhotoResponse>() {
            @Override
            protected void error(int errorCode) {

            }

            @Override
            protected void onSuccess(final MyCollectPhotoResponse response) {
                mDatas.addAll(response.getData());
                setPager();

            }
        });
    }

    /**
     * Builds the same single-filter query as getUpPhotoList, but on
     * relicPointPhoto.photoCategory.id and against the collected-photo endpoint. When the request
     * fails, the pager is rebuilt from whatever mDatas currently holds.
     */
    public void getList(int pageIndex) {

        if (pageInfo == null)
            pageInfo = new PageInfo();
        if (mFiltersBean == null)
            mFiltersBean = new PageInfo.FiltersBean();
        mBeanList = new ArrayList<>();
        mFiltersBean.setProperty("relicPointPhoto.photoCategory.id");
        mFiltersBean.setValue("");
        mFiltersBean.setType("eq");
        mFiltersBean.setValueType("Long");

        mBeanList.add(mFiltersBean);

        pageInfo.setFilters(mBeanList);
        pageInfo.setPageIndex(pageIndex);
        pageInfo.setPageSize(-1);

        Logger.e(new Gson().toJson(mBeanList) + "");


        UserApi.getCollectPhotoList(pageInfo).subscribe(new MySubscriber<MyCollectPhotoResponse2>() {

            @Override
            protected void error(int errorCode) {
                setPager();
            }

            @Override
            protected void onSuccess(final MyCollectPhotoResponse2 response) {

            }
        });

    }

    /**
     * Rebuilds every page from mDatas: it refills photoList and list_view, creates a new adapter,
     * jumps to positionNumber and installs a single page listener. Example: with 3 entries and
     * positionNumber 1, the pager opens on the second page and the counter reads "2/3". With no
     * entries it returns after clearing the lists, and the pager keeps its previous adapter.
     */
    public void setPager() {
        photoList.clear();
        list_view.clear();
        if (mDatas.size() == 0) {
            return;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            photoList.add(mDatas.get(i).getPhoto().getUrl());
            View view = LayoutInflater.from(this).inflate(R.layout.viewpager_relic_photo_detail, null);
            list_view.add(view);

        }
        adpter = new viewpageAdapter(list_view);
        mVpView.setAdapter(adpter);
        mVpView.setCurrentItem(positionNumber);
        // Clearing first leaves exactly one listener, so repeated rebuilds do not stack listeners
        // that each update the counter and ids.
        mVpView.clearOnPageChangeListeners();
        mVpView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled runs repeatedly while a page moves and reports the index of the
                // leftmost visible page, so the counter, ids and delete button follow that page.
                // Example: position 0 of 4 entries shows "1/4".
                mTvPageNumber.setText((position + 1) + "/" + mDatas.size());
                // positionNumber is the page last reported here, and it is the index that delete,
                // like and the viewer use for "the current photo". Blacklist takes its uploader and
                // report its photo.
                positionNumber = position;
                blackListId = mDatas.get(position).getPhoto().getUser().getId();
                cirmeId = mDatas.get(position).getPhoto().getId();
                // A favourited photo gets a gray, disabled delete button; otherwise the button
                // uses the main background and stays enabled. The text stays white in both cases.
                if (mDatas.get(position).getPhoto().isIsFavourite()) {
                    mTvDelete.setTextColor(getResources().getColor(R.color.white));
                    mTvDelete.setBackgroundResource(R.drawable.shape_radius_gray_bg);
                    mTvDelete.setEnabled(false);
                } else {
                    mTvDelete.setTextColor(getResources().getColor(R.color.white));
                    mTvDelete.setBackgroundResource(R.drawable.shape_main_bg);
                    mTvDelete.setEnabled(true);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    //删除遗迹文保点的图片
    public void deleteRelicPhoto(String clueId) {
        // Deletes the entry by its own id, not its photo id. On success with more than one entry,
        // it removes the current index and rebuilds without moving positionNumber, so the next
        // entry slides into place. Example: 3 entries at index 2 leave 2 entries, and ViewPager
        // clamps index 2 to 1. When only one entry remains, the activity finishes with -1, the
        // value of Activity.RESULT_OK.
        UserApi.deleteRelicPhoto(clueId).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            protected void error(int errorCode) {

            }

            @Override
            protected void onSuccess(SuccessResponse response) {
                showToast(response.getErrorMsg());
                if (mDatas.size() > 1) {
                    mDatas.remove(positionNumber);
                    setPager();
                } else {
                    Intent intent = new Intent();
                    setResult(-1, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_delete)
    public void onViewClicked() {
        // Targets the entry at positionNumber, the index last reported by the page listener,
        // rather than any index stored on the button.
        deleteRelicPhoto(mDatas.get(positionNumber).getId());
    }


    /**
     * Serves the prebuilt views in list_view as pages, filling each one's widgets and click
     * handlers from mDatas whenever the pager instantiates it.
     */
    public class viewpageAdapter extends PagerAdapter {


        /**
         * Same list instance as the activity's list_view, so getCount tracks its size.
         */
        private List<View> list_view;


        public viewpageAdapter(List<View> list_view) {
            this.list_view = list_view;
        }

        @Override
        public int getCount() {

            return list_view.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {

            // instantiateItem returns the page view itself, so identity is the match.
            return view == object;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // All lookups run against the page's own inflated layout, so widgets from different
            // pages never mix.
            FrameLayout flPhoto = list_view.get(position).findViewById(R.id.fl_photo);
            CircleImageView ivIcon = list_view.get(position).findViewById(R.id.iv_icon);
            TextView tvName = list_view.get(position).findViewById(R.id.tv_name);
            TextView tvCreateName = list_view.get(position).findViewById(R.id.tv_create_name);
            TextView txt_num = (TextView) list_view.get(position).findViewById(R.id.tv_viewpager_detail);
            ImageView imageView = list_view.get(position).findViewById(R.id.iv_photo_detail_url);
            TextView tvRelicPoint = list_view.get(position).findViewById(R.id.tv_relic_point);
            ImageView tvShare = list_view.get(position).findViewById(R.id.iv_share);
            ivType = list_view.get(position).findViewById(R.id.iv_relic_point_type);
            LinearLayout llRelic = list_view.get(position).findViewById(R.id.ll_relic);
            TextView view1 = list_view.get(position).findViewById(R.id.tv_photo_name);
            TextView tvPhotoType = list_view.get(position).findViewById(R.id.tv_photo_type);

            ImageView ivWorkStatus = list_view.get(position).findViewById(R.id.iv_work_status);
            TextView tvLikeCount = list_view.get(position).findViewById(R.id.tv_like_count);
            tvLikeCount.setText(mDatas.get(position).getPhoto().getFavouriteCount() + "");
            tvPhotoType.setText(mDatas.get(position).getPhoto().getPhotoCategory().getName());
            // 加载图片
            Glide.with(mContext).load(mDatas.get(position).getPhoto().getUser().getLogo() + "?x-oss-process=image/resize,w_200,limit_0").into(ivIcon);
            tvName.setText(mDatas.get(position).getPhoto().getUser().getNickname());
            PhotoSettingUtil.photoSetting(mContext, 1440, imageView, mDatas.get(position).getPhoto().getUrl(), R.drawable.empty_logo, true);
            txt_num.setText(mDatas.get(position).getPhoto().getDescription());
            // DayUtil.setDay receives the current time and the photo's creation date, and its
            // result is wrapped as "在…上传".
            tvCreateName.setText("在" + DayUtil.setDay(System.currentTimeMillis(), mDatas.get(position).getPhoto().getCreateDate()) + "上传");
            // The relic point text is set only when the entry has a relic point with a non-empty
            // complex name; otherwise the view keeps its layout text.
            if (mDatas.get(position).getRelicPoint() != null) {
                if (TextUtils.isEmpty(mDatas.get(position).getRelicPoint().getComplexName())) {
                } else
                    tvRelicPoint.setText(mDatas.get(position).getRelicPoint().getComplexName());
            }

            if (mDatas.get(position).getPhoto().isIsFavourite()) {
                ivWorkStatus.setImageResource(R.drawable.dianzan);
            } else {
                ivWorkStatus.setImageResource(R.drawable.dianzan_gray);
            }
            final TextView finalTvLikeCount = tvLikeCount;
            final ImageView finalIvWorkStatus = ivWorkStatus;
            // The like toggle reads positionNumber, not this page's position, so it acts on the
            // entry the page listener last reported. It updates the icon and count views that
            // belong to this page.
            ivWorkStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(UserPre.getToken())) {
                        LoginUtils.Login(UICollectRelicPhotoDetail.this);
                    } else if (mDatas.get(positionNumber).getPhoto().isIsFavourite()) {
                        deleteCollect(mDatas.get(positionNumber).getId(), finalIvWorkStatus, finalTvLikeCount);
                    } else
                        addCollect(mDatas.get(positionNumber).getId(), finalIvWorkStatus, finalTvLikeCount);
                }
            });

            // Opens the relic point detail with the point's id and its coordinates passed as
            // strings.
            llRelic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("relicPointId", mDatas.get(position).getRelicPoint().getId());
                    bundle.putString("latitude", mDatas.get(position).getRelicPoint().getLatitude() + "");
                    bundle.putString("longitude", mDatas.get(position).getRelicPoint().getLongitude() + "");

                    startActivity(UICollectRelicPhotoDetail.this, UIRelicPointDetail.class, bundle);
                }
            });
            // Builds the share text from the app name, the business name and the relic point name,
            // then shares with type "relicPoint", the entry id and the photo id.
            tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String description = "我刚在" + getResources().getString(R.string.app_name) + "-" + SettingPre.getBusinessName() + "客户端看到关于拍摄的" + mDatas.get(position).getRelicPoint().getName() + "真不错,赞一个!";
                    AddRelicFavouriteRequest relicFavouriteRequest = new AddRelicFavouriteRequest();

                    relicFavouriteRequest.setType("relicPoint");
                    relicFavouriteRequest.setRelicPoint(mDatas.get(position).getId());
                    relicFavouriteRequest.setRelationId(mDatas.get(position).getPhoto().getId());
                    UISignResult.addShare(relicFavouriteRequest, UICollectRelicPhotoDetail.this, description);
                }
            });


            // Opens the full-screen viewer for result with the whole entry serialized as JSON and
            // the current index; onActivityResult moves the pager to the index the viewer returns.
            flPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle bundle = new Bundle();
                    bundle.putString("relicPointName", mDatas.get(position).getRelicPoint().getName());
                    bundle.putString("relicPointId", mDatas.get(position).getRelicPoint().getId());
                    bundle.putString("photo", mDatas.get(position).getId());
                    bundle.putInt("position", positionNumber);
                    bundle.putString("relicPointDetail", new Gson().toJson(mDatas.get(position)));
                    startActivityForResult(UICollectRelicPhotoDetail.this, UIRelicPhotoViewPager.class, REQUEST_COLLECT_RELIC_PHOTO, bundle);
                }
            });
            Logger.e(positionNumber + "");

            // The container tag ends up holding the position of the page bound most recently.
            container.setTag(position + "");
            // getCount equals list_view.size(), so position is always below the size and the
            // modulo returns position itself.
            container.addView(list_view.get(position % list_view.size()));
            return list_view.get(position % list_view.size());

        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in list_view, and a later instantiateItem for the
            // same position rebinds it.
            container.removeView(list_view.get(position % list_view.size()));
        }
    }

    /**
     * Index into mDatas of the current photo, seeded from the intent and updated by the page
     * listener.
     */
    private int positionNumber;

    //点赞
    public void addCollect(String id, final ImageView imageView, final TextView tvLikeCount) {
        // Likes the entry by its id. On success it shows the filled icon and raises the displayed
        // and stored count by one (5 becomes 6), then clears mDatas and requests the list again.
        // In collected mode, positionNumber moves forward by one after the request is sent.
        UserApi.addCollect(id).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            protected void error(int errorCode) {

            }

            @Override
            protected void onSuccess(SuccessResponse response) {
                showToast(response.getErrorMsg());
                imageView.setImageResource(R.drawable.dianzan);
                // The favourite flag is set on the current entry before mDatas is cleared. In
                // "llPhoto" mode the uploads are reloaded instead of the collected list.
                mDatas.get(positionNumber).getPhoto().setIsFavourite(true);
                if (!TextUtils.isEmpty(mDatas.get(positionNumber).getPhoto().getFavouriteCount() + "")) {
                    tvLikeCount.setText(mDatas.get(positionNumber).getPhoto().getFavouriteCount() + 1 + "");
                    mDatas.get(positionNumber).getPhoto().setFavouriteCount(mDatas.get(positionNumber).getPhoto().getFavouriteCount() + 1);
                }
                // Clearing is required because getUpPhotoList appends to mDatas; without it the
                // list would hold duplicates.
                mDatas.clear();
                if (TextUtils.equals(clazz, "llPhoto")) {
                    getUpPhotoList(0);
                    return;
                }
                getList(0);
                positionNumber = positionNumber + 1;
            }
        });
    }

    //取消点赞
    public void deleteCollect(String id, final ImageView imageView, final TextView tvLikeCount) {
        // Unlikes the entry by its id and clears its favourite flag. With more than one entry, it
        // shows the gray icon, lowers the count by one (5 becomes 4), clears mDatas and reloads;
        // in collected mode it also steps positionNumber back and sets isDelete. With a single
        // entry, it finishes with RESULT_OK (-1) instead of reloading.
        UserApi.deleteCollect(id).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            protected void error(int errorCode) {

            }

            @Override
            protected void onSuccess(SuccessResponse response) {
                showToast(response.getErrorMsg());
                mDatas.get(positionNumber).getPhoto().setIsFavourite(false);

                if (mDatas.size() > 1) {
                    imageView.setImageResource(R.drawable.dianzan_gray);
                    if (!TextUtils.isEmpty(mDatas.get(positionNumber).getPhoto().getFavouriteCount() + "")) {
                        tvLikeCount.setText(mDatas.get(positionNumber).getPhoto().getFavouriteCount() - 1 + "");
                        mDatas.get(positionNumber).getPhoto().setFavouriteCount(mDatas.get(positionNumber).getPhoto().getFavouriteCount() - 1);
                    }

                    mDatas.clear();
                    if (TextUtils.equals(clazz, "llPhoto")) {
                        getUpPhotoList(0);
                        return;
                    }
                    positionNumber = positionNumber - 1;
                    isDelete = true;
                    getList(0);
                } else {
                    Intent intent = new Intent();
                    setResult(-1, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) return;

        switch (requestCode) {
            case REQUEST_COLLECT_RELIC_PHOTO:
                int position = data.getIntExtra("position", 0);
                mVpView.setCurrentItem(position);
                break;

            default:
                break;
        }


    }

    //弹出更多
    public void showMore() {
        // Shows a popup anchored to mViewTop with cancel, report and blacklist actions. Report
        // dismisses the popup before opening its own dialog, and blacklist sends its request
        // before dismissing.
        final View view = UIUtils.inflate(R.layout.view_two_pop);
        final PopupWindow popupWindow = PopupUtils.showPopupParent(mViewTop, this, view);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                showReport();
            }
        });
        view.findViewById(R.id.tv_add_blackList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBlackList(getBlackListEnum());
                popupWindow.dismiss();
            }
        });
    }

    //加入黑名单
    public void addBlackList(String type) {
        // Sends a blacklist request for the current uploader, typed with the value from
        // getBlackListEnum. A loading dialog is shown when the request starts, and a fixed success
        // toast appears when it completes.
        BlackListRequest blackListRequest = new BlackListRequest();
        blackListRequest.setType(type);
        // blackListId must hold a decimal number, because Long.valueOf throws
        // NumberFormatException otherwise. With no page shown there is no uploader to send.
        if (TextUtils.isEmpty(blackListId)) {
            return;
        }
        blackListRequest.setRelationId(Long.valueOf(blackListId));

        UserApi.addBlackList(blackListRequest).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog(UICollectRelicPhotoDetail.this, "请稍后");
            }

            @Override
            protected void error(int errorCode) {

            }

            @Override
            protected void onSuccess(SuccessResponse response) {
                showToast("操作成功");
            }
        });
    }

    /**
     * Returns "" when SettingPre.getEntType() is null or the stored enum JSON parses to null.
     * Otherwise it returns the value of the first blacklist type, so that list must hold at least
     * one entry.
     */
    public String getBlackListEnum() {
        String result = "";
        if (SettingPre.getEntType() != null) {
            String enumListJson = SettingPre.getEnumList();
            EnumListResponse.DataBean bean = new Gson().fromJson(enumListJson, EnumListResponse.DataBean.class);
            if (bean != null) {
                List<EnumListResponse.DataBean.BlackListTypeBean> blackListTypeBeans = bean.getBlackListType();
                result = blackListTypeBeans.get(0).getValue();
            } else {
                result = "";
            }
        }
        return result;
    }

    //获取举报类型
    public String getReportEnum() {
        String result = "";
        if (SettingPre.getEntType() != null) {
            String enumListJson = SettingPre.getEnumList();
            EnumListResponse.DataBean bean = new Gson().fromJson(enumListJson, EnumListResponse.DataBean.class);
            if (bean != null) {
                List<EnumListResponse.DataBean.CrimeReportTypeBean> crimeReportTypeBeans = bean.getCrimeReportType();
                for (EnumListResponse.DataBean.CrimeReportTypeBean crimeReportTypeBean : crimeReportTypeBeans) {
                    if (TextUtils.equals(crimeReportTypeBean.getName(), "文保点图片")) {
                        result = crimeReportTypeBean.getValue();
                    }
                }
            } else {
                result = "";
            }
        }
        return result;
    }

    //举报内容
    public void showReport() {
        final EditDialog editDialog = new EditDialog(this);
        editDialog.getDialog("内容举报", "请输入举报内容");
        editDialog.seteditDialogListener(new EditDialog.EditDialogListener() {
            @Override
            public void sure(String content, EditDialog editDialog) {
                getReportEnum();
                addReport(getReportEnum(), content);
                editDialog.dismiss();
            }

            @Override
            public void cancel() {
                editDialog.dismiss();
            }
        });
    }


    //举报
    public void addReport(String type, String content) {
        CrimeReportRequest reportRequest = new CrimeReportRequest();
        reportRequest.setType(type);
        // cirmeId must hold a decimal number, because Long.valueOf throws NumberFormatException
        // otherwise. With no page shown there is no photo to report.
        if (TextUtils.isEmpty(cirmeId)) {
            return;
        }
        reportRequest.setRelationId(Long.valueOf(cirmeId));
        reportRequest.setDescription(content);
        UserApi.addCrimeReport(reportRequest).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog(UICollectRelicPhotoDetail.this, "请稍后");
            }

            @Override
            protected void error(int errorCode) {

            }

            @Override
            protected void onSuccess(SuccessResponse response) {
                showToast(response.getErrorMsg());
            }
        });
    }
}
