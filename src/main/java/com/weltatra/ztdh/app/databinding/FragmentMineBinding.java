/*
 * Binds the fragment_mine layout, a FrameLayout root with 28 required children, to typed final
 * fields, among them a MineMembershipCardView and an included title layout wrapped in its own
 * ViewTitleLayoutBinding. inflate builds the layout and passes its root to bind. bind looks up
 * each child by id in the order the fields are declared and throws NullPointerException at the
 * first one that is absent. So an instance exists only when every lookup succeeded, and callers
 * never need null checks on these fields. The class only holds references and changes no view.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.channels.MineMembershipCardView;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView charge;

  @NonNull
  public final TextView coinCharge;

  @NonNull
  public final TextView coinCircleLabel;

  /**
   * A FrameLayout child whose id is content; it is separate from the root, which getRoot returns.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView goToCharge;

  @NonNull
  public final LinearLayout goToChargeLl;

  @NonNull
  public final ImageView ivClosead;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivHead;

  /**
   * Typed as MineMembershipCardView, so the view with this id must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MineMembershipCardView llChannelMembership;

  @NonNull
  public final LinearLayout llCoinCircle;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llCooperate;

  @NonNull
  public final LinearLayout llDz;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llInvite;

  @NonNull
  public final LinearLayout llKefu;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final ConstraintLayout loginLl;

  @NonNull
  public final FrameLayout managedMineAd;

  @NonNull
  public final ConstraintLayout rlBanner;

  /**
   * A nested binding, not a view: the included title layout's children are reached through this
   * object's own fields.
   */
  @NonNull
  public final ViewTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView vip;

  @NonNull
  public final LinearLayout vipLl;

  /**
   * Private, so instances come only from bind, which passes the arguments in the same order as the
   * fields; reordering parameters here needs the matching change in bind's constructor call.
   */
  private FragmentMineBinding(@NonNull FrameLayout rootView, @NonNull TextView charge,
      @NonNull TextView coinCharge, @NonNull TextView coinCircleLabel, @NonNull FrameLayout content,
      @NonNull ImageView goToCharge, @NonNull LinearLayout goToChargeLl,
      @NonNull ImageView ivClosead, @NonNull ImageView ivEdit, @NonNull ImageView ivHead,
      @NonNull MineMembershipCardView llChannelMembership, @NonNull LinearLayout llCoinCircle,
      @NonNull LinearLayout llCollect, @NonNull LinearLayout llCooperate,
      @NonNull LinearLayout llDz, @NonNull LinearLayout llFeedback, @NonNull LinearLayout llHistory,
      @NonNull LinearLayout llInvite, @NonNull LinearLayout llKefu, @NonNull LinearLayout llShare,
      @NonNull ConstraintLayout loginLl, @NonNull FrameLayout managedMineAd,
      @NonNull ConstraintLayout rlBanner, @NonNull ViewTitleLayoutBinding titleLayout,
      @NonNull TextView tvCharge, @NonNull TextView tvId, @NonNull TextView tvName,
      @NonNull TextView vip, @NonNull LinearLayout vipLl) {
    this.rootView = rootView;
    this.charge = charge;
    this.coinCharge = coinCharge;
    this.coinCircleLabel = coinCircleLabel;
    this.content = content;
    this.goToCharge = goToCharge;
    this.goToChargeLl = goToChargeLl;
    this.ivClosead = ivClosead;
    this.ivEdit = ivEdit;
    this.ivHead = ivHead;
    this.llChannelMembership = llChannelMembership;
    this.llCoinCircle = llCoinCircle;
    this.llCollect = llCollect;
    this.llCooperate = llCooperate;
    this.llDz = llDz;
    this.llFeedback = llFeedback;
    this.llHistory = llHistory;
    this.llInvite = llInvite;
    this.llKefu = llKefu;
    this.llShare = llShare;
    this.loginLl = loginLl;
    this.managedMineAd = managedMineAd;
    this.rlBanner = rlBanner;
    this.titleLayout = titleLayout;
    this.tvCharge = tvCharge;
    this.tvId = tvId;
    this.tvName = tvName;
    this.vip = vip;
    this.vipLl = vipLl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached until a
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root matching layout params, and attachToRoot false makes the
    // inflater return the layout's root, which bind needs. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id kept for the error message.
    int id;
    // All 27 lookups share one id variable; each step sets it before searching, so at any break it
    // names the lookup that failed.
    missingId: {
      id = R.id.charge;
      TextView charge = ViewBindings.findChildViewById(rootView, id);
      if (charge == null) {
        break missingId;
      }

      id = R.id.coinCharge;
      TextView coinCharge = ViewBindings.findChildViewById(rootView, id);
      if (coinCharge == null) {
        break missingId;
      }

      id = R.id.coin_circle_label;
      TextView coinCircleLabel = ViewBindings.findChildViewById(rootView, id);
      if (coinCircleLabel == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.goToCharge;
      ImageView goToCharge = ViewBindings.findChildViewById(rootView, id);
      if (goToCharge == null) {
        break missingId;
      }

      id = R.id.goToChargeLl;
      LinearLayout goToChargeLl = ViewBindings.findChildViewById(rootView, id);
      if (goToChargeLl == null) {
        break missingId;
      }

      id = R.id.iv_closead;
      ImageView ivClosead = ViewBindings.findChildViewById(rootView, id);
      if (ivClosead == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_channel_membership;
      // The generic lookup returns whatever type the assignment asks for, so a view of another
      // class under this id fails here with ClassCastException, not through the null check.
      MineMembershipCardView llChannelMembership = ViewBindings.findChildViewById(rootView, id);
      if (llChannelMembership == null) {
        break missingId;
      }

      id = R.id.ll_coin_circle;
      LinearLayout llCoinCircle = ViewBindings.findChildViewById(rootView, id);
      if (llCoinCircle == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_cooperate;
      LinearLayout llCooperate = ViewBindings.findChildViewById(rootView, id);
      if (llCooperate == null) {
        break missingId;
      }

      id = R.id.ll_dz;
      LinearLayout llDz = ViewBindings.findChildViewById(rootView, id);
      if (llDz == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.ll_invite;
      LinearLayout llInvite = ViewBindings.findChildViewById(rootView, id);
      if (llInvite == null) {
        break missingId;
      }

      id = R.id.ll_kefu;
      LinearLayout llKefu = ViewBindings.findChildViewById(rootView, id);
      if (llKefu == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.loginLl;
      ConstraintLayout loginLl = ViewBindings.findChildViewById(rootView, id);
      if (loginLl == null) {
        break missingId;
      }

      id = R.id.managed_mine_ad;
      FrameLayout managedMineAd = ViewBindings.findChildViewById(rootView, id);
      if (managedMineAd == null) {
        break missingId;
      }

      id = R.id.rl_banner;
      ConstraintLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // The include is found as a plain View first, so a missing include is reported under
      // title_layout.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested binding is made in the middle of the sequence, before tv_charge and the later
      // ids are checked, so it is created even if a later lookup then fails.
      ViewTitleLayoutBinding binding_titleLayout = ViewTitleLayoutBinding.bind(titleLayout);

      id = R.id.tv_charge;
      TextView tvCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vip;
      TextView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      id = R.id.vip_ll;
      LinearLayout vipLl = ViewBindings.findChildViewById(rootView, id);
      if (vipLl == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException before the instance is built.
      return new FragmentMineBinding((FrameLayout) rootView, charge, coinCharge, coinCircleLabel,
          content, goToCharge, goToChargeLl, ivClosead, ivEdit, ivHead, llChannelMembership,
          llCoinCircle, llCollect, llCooperate, llDz, llFeedback, llHistory, llInvite, llKefu,
          llShare, loginLl, managedMineAd, rlBanner, binding_titleLayout, tvCharge, tvId, tvName,
          vip, vipLl);
    }
    // Example: if ll_kefu and tv_id are both absent, the break happens at ll_kefu, which is
    // checked first, so the message ends with a name of the form package:id/ll_kefu and tv_id is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
