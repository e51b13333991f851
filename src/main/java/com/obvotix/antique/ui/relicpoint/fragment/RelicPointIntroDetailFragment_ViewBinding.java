/*
 * Attaches the intro-detail fragment to its layout: fifteen views are looked up by id and written
 * into the fragment's fields, and five of them (the two round logo images and the already-go,
 * want-go and delete texts) forward taps to one onViewClicked that receives the tapped view.
 * unbind() nulls all fifteen fields and then removes the five listeners, so construct on the UI
 * thread once per inflated view and unbind at most once.
 */
package com.obvotix.antique.ui.relicpoint.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds RelicPointIntroDetailFragment's view fields by id and routes clicks on 5 views to
 * onViewClicked. unbind() clears them again.
 */
public class RelicPointIntroDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind(); unbind() uses null to detect a repeated call.
   */
  private RelicPointIntroDetailFragment target;

  /**
   * Raw references to the five clickable views, kept so unbind() can detach their listeners after
   * the fragment's typed fields are gone.
   */
  private View ivFindLogoView;
  private View ivCreateLogoView;
  private View tvAlreadyGoView;
  private View tvWantGoView;
  private View tvDeleteView;

  @UiThread
  public RelicPointIntroDetailFragment_ViewBinding(final RelicPointIntroDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view is not the
    // named class.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
    target.tvFavoriteCount = Utils.findRequiredViewAsType(source, R.id.tv_favorite_count, "field 'tvFavoriteCount'", TextView.class);
    // Looked up untyped first so the same view serves both the listener and, after castView, the
    // typed field.
    view = Utils.findRequiredView(source, R.id.iv_find_logo, "field 'ivFindLogo' and method 'onViewClicked'");
    // The cast is to the de.hdodenhof library class; a layout using this app's CircleImageView
    // subclass still passes because it extends that class.
    target.ivFindLogo = Utils.castView(view, R.id.iv_find_logo, "field 'ivFindLogo'", CircleImageView.class);
    ivFindLogoView = view;
    // Each listener captures target and calls the same onViewClicked, so the fragment tells the
    // five views apart by the view it receives; the debouncing base filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFindUser = Utils.findRequiredViewAsType(source, R.id.tv_find_user, "field 'tvFindUser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_create_logo, "field 'ivCreateLogo' and method 'onViewClicked'");
    target.ivCreateLogo = Utils.castView(view, R.id.iv_create_logo, "field 'ivCreateLogo'", CircleImageView.class);
    ivCreateLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCreateUser = Utils.findRequiredViewAsType(source, R.id.tv_create_user, "field 'tvCreateUser'", TextView.class);
    target.tvRelicPointIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_relic_point_introduction, "field 'tvRelicPointIntroduction'", TextView.class);
    target.tvRelicIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_relic_introduction, "field 'tvRelicIntroduction'", TextView.class);
    // Plain lookups like this need no binder field, because no listener is attached to them.
    target.flAll = Utils.findRequiredViewAsType(source, R.id.fl_all, "field 'flAll'", FrameLayout.class);
    target.tvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_already_go, "field 'tvAlreadyGo' and method 'onViewClicked'");
    target.tvAlreadyGo = Utils.castView(view, R.id.tv_already_go, "field 'tvAlreadyGo'", TextView.class);
    tvAlreadyGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_want_go, "field 'tvWantGo' and method 'onViewClicked'");
    target.tvWantGo = Utils.castView(view, R.id.tv_want_go, "field 'tvWantGo'", TextView.class);
    tvWantGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RelicPointIntroDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvAddress = null;
    target.tvOpen = null;
    target.tvFavoriteCount = null;
    target.ivFindLogo = null;
    target.tvFindUser = null;
    target.ivCreateLogo = null;
    target.tvCreateUser = null;
    target.tvRelicPointIntroduction = null;
    target.tvRelicIntroduction = null;
    target.flAll = null;
    target.tvGo = null;
    target.tvAlreadyGo = null;
    target.tvWantGo = null;
    target.tvDelete = null;

    // Removing the listeners frees the captured fragment from views that may outlive it; each raw
    // reference is then dropped.
    ivFindLogoView.setOnClickListener(null);
    ivFindLogoView = null;
    ivCreateLogoView.setOnClickListener(null);
    ivCreateLogoView = null;
    tvAlreadyGoView.setOnClickListener(null);
    tvAlreadyGoView = null;
    tvWantGoView.setOnClickListener(null);
    tvWantGoView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
