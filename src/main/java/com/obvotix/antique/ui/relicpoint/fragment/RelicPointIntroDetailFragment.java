/*
 * Shows the detail view for one relic point and lets the user mark it as wanted, as visited, or
 * clear that mark. initData reads the "id" argument and calls getDetail, whose callback fills the
 * address, opening info, counts, discoverer and creator rows and both descriptions, then sets up
 * the favourite buttons from the response's favourite record. onViewClicked sends avatar taps to
 * UIHomePage with a stored user id, and sends button taps to addCollect, editCollect or
 * deleteCollect. Each of those calls AroundApi and, on success, toggles the same three buttons and
 * the tvGo label. The isRelicAdd flag, set by getDetail and by every success callback, decides
 * whether "already" creates a favourite or edits the existing one.
 */
package com.obvotix.antique.ui.relicpoint.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.around.RelicPointDetailResponse;
import com.obvotix.antique.entity.response.common.SuccessResponse;
import com.obvotix.antique.entity.resquest.home.AddRelicFavouriteRequest;
import com.obvotix.antique.http.impl.AroundApi;
import com.obvotix.antique.ui.mine.UIHomePage;
import com.obvotix.baseProject.fragment.BaseFragment;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.TimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 详情详情页
 */

public class RelicPointIntroDetailFragment extends BaseFragment {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.tv_favorite_count)
    TextView tvFavoriteCount;
    @BindView(R.id.iv_find_logo)
    CircleImageView ivFindLogo;
    @BindView(R.id.tv_find_user)
    TextView tvFindUser;
    @BindView(R.id.iv_create_logo)
    CircleImageView ivCreateLogo;
    @BindView(R.id.tv_create_user)
    TextView tvCreateUser;
    @BindView(R.id.tv_relic_point_introduction)
    TextView tvRelicPointIntroduction;
    @BindView(R.id.tv_relic_introduction)
    TextView tvRelicIntroduction;
    /**
     * Hidden until detail data arrives; onSuccess also uses it as a null check, since it is null
     * once the views are unbound.
     */
    @BindView(R.id.fl_all)
    FrameLayout flAll;
    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.tv_already_go)
    TextView tvAlreadyGo;
    @BindView(R.id.tv_want_go)
    TextView tvWantGo;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    /**
     * Comes from the bind in onCreateView and is released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Read from the arguments, then overwritten by getDetail's favourite branch; nothing else in
     * this class reads it.
     */
    private String status;
    /**
     * Discoverer's user id from the detail response; stays null when the response has no
     * discoverUser, and iv_find_logo then opens UIHomePage with a null id.
     */
    private String findUserId;
    private String relicPointId;
    /**
     * Creator's user id, passed to UIHomePage when the creator avatar is tapped.
     */
    private String userId;
    /**
     * True when the server already holds a favourite for this point; it routes "already" taps to
     * editCollect instead of addCollect.
     */
    private boolean isRelicAdd;
    @Override
    protected void onFragmentCreate(Bundle savedInstanceState) {
        // Only registers the layout with BaseFragment; the views are inflated later through
        // super.onCreateView.
        setContentView(R.layout.fragment_relic_point_detail_intro);
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without arguments no id is known, so no request is made and flAll stays hidden.
        if (getArguments() != null) {
            status = getArguments().getString("status");
            relicPointId = getArguments().getString("id");
            getDetail(relicPointId);
        }
    }

    /**
     * Asynchronous: the views are filled only when onSuccess runs, and a failed request leaves the
     * content hidden with no message.
     */
    public  void getDetail(String id){
        AroundApi.getMapNearByDetail(id).subscribe(new MySubscriber<RelicPointDetailResponse>() {
            @Override
            protected void error(int errorCode) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess(RelicPointDetailResponse relicPointDetailResponse) {
                // The response can arrive after the fragment has lost its views or its activity;
                // returning early avoids writing to unbound views or loading images into a missing
                // context.
                if (flAll == null || getActivity() == null) {
                    return;
                }
                flAll.setVisibility(View.VISIBLE);
                // Only loads an image when a cover exists; the query string asks the image host
                // for a version 800 pixels wide, and the empty_logo drawable is shown if loading
                // fails.
                if(relicPointDetailResponse.getData().getCover()!=null) {
                    Glide.with(getActivity()).load(relicPointDetailResponse.getData()
                            .getCover().getUrl() + "?x-oss-process=image/resize,w_800,limit_0").error(R.drawable.empty_logo)
                            .into(ivLogo);
                }
                tvAddress.setText(relicPointDetailResponse.getData().getAddress());
                // Empty or null opening info shows a placeholder in parentheses, so this row
                // always looks the same.
                if(TextUtils.isEmpty(relicPointDetailResponse.getData().getOpenInformation())){
                    tvOpen.setText("(无)");
                }else {
                    tvOpen.setText("(" + relicPointDetailResponse.getData().getOpenInformation() + ")");
                }
                // Concatenates both counts into one sentence, e.g. 3 and 5 give "3人想去，5人去过".
                tvFavoriteCount.setText(relicPointDetailResponse.getData().getFavouriteWantCount()+"人想去，"
                        +relicPointDetailResponse.getData().getFavouriteAlreadyCount()+"人去过");
                // discoverUser is optional, so its id, its name and (below) its avatar are set
                // only when it is present.
                if(relicPointDetailResponse.getData().getDiscoverUser()!=null) {
                    findUserId = relicPointDetailResponse.getData().getDiscoverUser().getId();
                    tvFindUser.setText(relicPointDetailResponse.getData().getDiscoverUser().getNickname()+"，");
                }
                if(relicPointDetailResponse.getData().getDiscoverUser()!=null
                        &&!TextUtils.isEmpty(relicPointDetailResponse.getData().getDiscoverUser().getLogo())) {
                    Glide.with(getActivity()).load(relicPointDetailResponse.getData().getDiscoverUser().getLogo()+ "?x-oss-process=image/resize,w_100,limit_0")
                            .error(R.drawable.empty_logo).
                            override(50, 50).
                            into(ivFindLogo);
                }
                // Unlike discoverUser, createUser is dereferenced without a null check, so the
                // response must always contain it.
                userId = relicPointDetailResponse.getData().getCreateUser().getId();
                // Shows the nickname plus the first ten characters of the formatted create time,
                // so that string must be at least ten characters long.
                tvCreateUser.setText(relicPointDetailResponse.getData().getCreateUser().getNickname()+"，"
                        +TimeUtils.millis2String(relicPointDetailResponse.getData().getCreateDate()).substring(0,10));
                Glide.with(getActivity()).load(relicPointDetailResponse.getData().getCreateUser()
                        .getLogo() + "?x-oss-process=image/resize,w_100,limit_0")
                        .error(R.drawable.empty_logo).override(50,50)
                        .into(ivCreateLogo);
                // Picks the point's introduction text: a placeholder when the point has no
                // description, the point's own text when the relic has none, and a fixed "same as
                // relic overview" label when both texts are equal. getRelic() must be non-null
                // whenever the point description is set.
                if(TextUtils.isEmpty(relicPointDetailResponse.getData().getDescription())){
                    tvRelicPointIntroduction.setText("无");
                }else {
                    if (TextUtils.isEmpty(relicPointDetailResponse.getData().getRelic().getDescription())) {
                        tvRelicPointIntroduction.setText(relicPointDetailResponse.getData().getDescription());
                    } else {
                        if (TextUtils.equals(relicPointDetailResponse.getData().getRelic().getDescription(),
                                relicPointDetailResponse.getData().getDescription())) {
                            tvRelicPointIntroduction.setText("同文保概览");
                        } else {
                            tvRelicPointIntroduction.setText(relicPointDetailResponse.getData().getDescription());
                        }
                    }
                }
                // The relic description is shown on its own, with the same placeholder when empty;
                // this line also requires getRelic() to be non-null.
                if(TextUtils.isEmpty(relicPointDetailResponse.getData().getRelic().getDescription())){
                    tvRelicIntroduction.setText("无");
                }else {
                    tvRelicIntroduction.setText(relicPointDetailResponse.getData().getRelic().getDescription());
                }
                // The user's existing favourite record for this point; null means nothing is
                // marked yet.
                RelicPointDetailResponse.DataBean.RelicPointFavouriteBean relicPointFavouriteBean = relicPointDetailResponse.getData().getRelicPointFavourite();
                // No favourite: both mark buttons are offered, delete is hidden and a later
                // "already" tap creates a new record.
                if(relicPointFavouriteBean == null){
                    tvGo.setText("去过吗？");
                    status = "";
                    tvAlreadyGo.setVisibility(View.VISIBLE);
                    tvWantGo.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.GONE);
                    isRelicAdd = false;
                }else {
                    // A favourite whose type is neither "want" nor "already" matches no branch,
                    // leaving the buttons and isRelicAdd as they were.
                    if(TextUtils.equals(relicPointFavouriteBean.getType(),"want")){
                        tvGo.setText("我想去这里！");
                        status = "what";
                        tvAlreadyGo.setVisibility(View.VISIBLE);
                        tvWantGo.setVisibility(View.GONE);
                        tvDelete.setVisibility(View.VISIBLE);
                        isRelicAdd = true;
                    }else if(TextUtils.equals(relicPointFavouriteBean.getType(),"already")){
                        tvGo.setText("我已经去过这里！");
                        status = "already";
                        tvAlreadyGo.setVisibility(View.GONE);
                        tvWantGo.setVisibility(View.GONE);
                        tvDelete.setVisibility(View.VISIBLE);
                        isRelicAdd = true;
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the views returned by BaseFragment and keeps the Unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views, which is why onSuccess checks flAll for null.
        unbinder.unbind();
    }

    /**
     * One request object and one bundle are built per tap; each branch uses only the one it needs.
     */
    @OnClick({R.id.iv_create_logo, R.id.iv_find_logo, R.id.tv_want_go, R.id.tv_already_go, R.id.tv_delete})
    public void onViewClicked(View view) {
        AddRelicFavouriteRequest addRelicFavouriteRequest = new AddRelicFavouriteRequest();
        Bundle bundle =  new Bundle();
        switch (view.getId()) {
            case R.id.iv_create_logo:
                bundle.putString("userId",userId);
                startActivity(getActivity(), UIHomePage.class, bundle);
                break;
            case R.id.iv_find_logo:
                bundle.putString("userId",findUserId);
                startActivity(getActivity(), UIHomePage.class, bundle);
                break;
            case R.id.tv_already_go:
                addRelicFavouriteRequest.setType("already");
                // An existing favourite is edited to "already"; otherwise a new one is added with
                // that type.
                if(isRelicAdd) {
                    editCollect(relicPointId,addRelicFavouriteRequest,tvGo,tvAlreadyGo,tvWantGo,tvDelete);
                }else {
                    addCollect(relicPointId,addRelicFavouriteRequest,tvGo,tvAlreadyGo,tvWantGo,tvDelete);
                }
                break;
            case R.id.tv_want_go:
                addRelicFavouriteRequest.setType("want");
                // Always adds, since the "want" button is hidden whenever a favourite exists.
                addCollect(relicPointId,addRelicFavouriteRequest,tvGo,tvAlreadyGo,tvWantGo,tvDelete);
                break;
            case R.id.tv_delete:
                deleteCollect(relicPointId,tvGo,tvAlreadyGo,tvWantGo,tvDelete);
                break;
        }
    }

    /**
     * The server sets the favourite's type; the button views are passed in and changed only after
     * success, so a failed call leaves the screen as it was apart from a toast with the error
     * code.
     */
    public  void addCollect(String id,AddRelicFavouriteRequest request,TextView tvGo,TextView tvAlreadyGo,TextView tvWantGo,TextView tvDelete){
        AroundApi.addCollect(id,request).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            protected void error(int errorCode) {
                showToast(errorCode+"");
            }

            @Override
            protected void onSuccess(SuccessResponse successResponse) {
                showToast(successResponse.getErrorMsg());
                // Mirrors getDetail's display for the requested type: "want" still offers
                // "already", while "already" hides both mark buttons.
                if(TextUtils.equals(request.getType(),"want")){//我想去
                    tvWantGo.setVisibility(View.GONE);
                    tvAlreadyGo.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.VISIBLE);
                    tvGo.setText("我想去这里！");
                }else if(TextUtils.equals(request.getType(),"already")){
                    tvWantGo.setVisibility(View.GONE);
                    tvAlreadyGo.setVisibility(View.GONE);
                    tvDelete.setVisibility(View.VISIBLE);
                    tvGo.setText("我已经去过这里！");
                }
                // From here on, an "already" tap goes through editCollect rather than adding a
                // second record.
                isRelicAdd = true;
            }
        });
    }

    /**
     * Only reached from the "already" button, so success always shows the visited state regardless
     * of the previous type.
     */
    public  void editCollect(String id, AddRelicFavouriteRequest request,TextView tvGo,TextView tvAlreadyGo,TextView tvWantGo,TextView tvDelete){
        AroundApi.editCollect(id,request).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            protected void error(int errorCode) {
                showToast(errorCode+"");
            }

            @Override
            protected void onSuccess(SuccessResponse successResponse) {
                showToast(successResponse.getErrorMsg());
                tvWantGo.setVisibility(View.GONE);
                tvAlreadyGo.setVisibility(View.GONE);
                tvDelete.setVisibility(View.VISIBLE);
                tvGo.setText("我已经去过这里！");
                isRelicAdd = true;
            }
        });
    }

    /**
     * Removes the user's favourite for this point; a failed call does nothing visible.
     */
    public  void deleteCollect(String id,TextView tvGo,TextView tvAlreadyGo,TextView tvWantGo,TextView tvDelete){
        AroundApi.deleteCollect(id).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            protected void error(int errorCode) {

            }

            @Override
            protected void onSuccess(SuccessResponse successResponse) {
                showToast(successResponse.getErrorMsg());
                // Returns to the unmarked state that getDetail shows for a null favourite, and
                // clears isRelicAdd so the next "already" tap adds again.
                tvWantGo.setVisibility(View.VISIBLE);
                tvAlreadyGo.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.GONE);
                tvGo.setText("去过吗？");
                isRelicAdd = false;
            }
        });
    }
}
