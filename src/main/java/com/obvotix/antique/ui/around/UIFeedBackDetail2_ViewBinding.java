/*
 * Wires UIFeedBackDetail2's nineteen view fields and nine clickable views to an inflated layout,
 * and tears both down. The constructor fills the fields by resource id, then finds the nine views
 * by numeric id. It keeps each of those views in its own field and gives it a debouncing listener
 * that passes the clicked view to target.onViewClicked. unbind() nulls the activity's fields, then
 * detaches and forgets each kept click view.
 */
package com.obvotix.antique.ui.around;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.obvotix.antique.R;

/**
 * Binds UIFeedBackDetail2's view fields by id and routes clicks on 9 views to onViewClicked.
 * unbind() clears them again.
 */
public class UIFeedBackDetail2_ViewBinding implements Unbinder {
  private UIFeedBackDetail2 target;

  /**
   * Each field holds one click view so that unbind() can remove its listener; the name repeats the
   * id the view was found by.
   */
  private View view2131296704;
  private View view2131297168;
  private View view2131296706;
  private View view2131296640;
  private View view2131296665;
  private View view2131296724;
  private View view2131296661;
  private View view2131296682;
  private View view2131296639;

  @UiThread
  public UIFeedBackDetail2_ViewBinding(UIFeedBackDetail2 target) {
    // Binds against the decor view, so setContentView must run first, as initView does.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can call it. Through those listeners each
   * view keeps the activity reachable until unbind() removes them.
   */
  @UiThread
  public UIFeedBackDetail2_ViewBinding(final UIFeedBackDetail2 target, View source) {
    this.target = target;

    View view;
    target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", EditText.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    // These iv-prefixed fields are bound as CheckBox, so the layout must declare a CheckBox, or a
    // subclass, under each id or binding throws.
    target.ivRelicPointName = Utils.findRequiredViewAsType(source, R.id.iv_relic_point_name, "field 'ivRelicPointName'", CheckBox.class);
    target.etRelicPointName = Utils.findRequiredViewAsType(source, R.id.et_relic_point_name, "field 'etRelicPointName'", EditText.class);
    target.ivAlia = Utils.findRequiredViewAsType(source, R.id.iv_alia, "field 'ivAlia'", CheckBox.class);
    target.etAlia = Utils.findRequiredViewAsType(source, R.id.et_alia, "field 'etAlia'", EditText.class);
    target.ivEra = Utils.findRequiredViewAsType(source, R.id.iv_era, "field 'ivEra'", CheckBox.class);
    target.etEra = Utils.findRequiredViewAsType(source, R.id.et_era, "field 'etEra'", EditText.class);
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", CheckBox.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.ivViewPermission = Utils.findRequiredViewAsType(source, R.id.iv_viewPermission, "field 'ivViewPermission'", CheckBox.class);
    target.etViewPermission = Utils.findRequiredViewAsType(source, R.id.et_viewPermission, "field 'etViewPermission'", EditText.class);
    target.ivDesc = Utils.findRequiredViewAsType(source, R.id.iv_desc, "field 'ivDesc'", CheckBox.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    // viewTop is fetched with no type check, so any View under that id is accepted.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.ivLocal = Utils.findRequiredViewAsType(source, R.id.iv_local, "field 'ivLocal'", CheckBox.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // Only a reference to the map view is taken; nothing in this class forwards lifecycle calls to
    // it.
    target.feedbackMap = Utils.findRequiredViewAsType(source, R.id.feedback_map, "field 'feedbackMap'", TextureMapView.class);
    target.rgFindMap = Utils.findRequiredViewAsType(source, R.id.rg_find_map, "field 'rgFindMap'", RadioGroup.class);
    // The annotation names these views by their numeric ids; res/values/public.xml pins those values.
    view = Utils.findRequiredView(source, 2131296704, "method 'onViewClicked'");
    // Kept so that unbind() can remove the listener from this exact view.
    view2131296704 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on unchanged, so only its identity tells onViewClicked which
        // of the nine sources fired.
        target.onViewClicked(p0);
      }
    });
    // The other click views repeat the same find, store and listen steps. Each one needs its own
    // field and a matching pair of lines in unbind().
    view = Utils.findRequiredView(source, 2131297168, "method 'onViewClicked'");
    view2131297168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296706, "method 'onViewClicked'");
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296640, "method 'onViewClicked'");
    view2131296640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296665, "method 'onViewClicked'");
    view2131296665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296724, "method 'onViewClicked'");
    view2131296724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296661, "method 'onViewClicked'");
    view2131296661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296682, "method 'onViewClicked'");
    view2131296682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If this id is missing from the layout, binding throws here, after the eight earlier
    // listeners are already set.
    view = Utils.findRequiredView(source, 2131296639, "method 'onViewClicked'");
    view2131296639 = view;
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
    UIFeedBackDetail2 target = this.target;
    // A second call finds target null, because the first call cleared it on the next line, and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields only releases the activity's references to its views. The listeners are
    // detached separately below.
    target.editComment = null;
    target.rvPhoto = null;
    target.ivRelicPointName = null;
    target.etRelicPointName = null;
    target.ivAlia = null;
    target.etAlia = null;
    target.ivEra = null;
    target.etEra = null;
    target.ivAddress = null;
    target.etAddress = null;
    target.ivViewPermission = null;
    target.etViewPermission = null;
    target.ivDesc = null;
    target.etDesc = null;
    target.viewTop = null;
    target.ivLocal = null;
    target.tvType = null;
    target.feedbackMap = null;
    target.rgFindMap = null;

    // Setting each listener to null breaks the link from view to activity that the anonymous
    // listener created, so a view that outlives the activity no longer keeps it reachable.
    view2131296704.setOnClickListener(null);
    view2131296704 = null;
    view2131297168.setOnClickListener(null);
    view2131297168 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
    view2131296665.setOnClickListener(null);
    view2131296665 = null;
    view2131296724.setOnClickListener(null);
    view2131296724 = null;
    view2131296661.setOnClickListener(null);
    view2131296661 = null;
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
  }
}
