/*
 * Binds the membership screen layout, exposing its header controls, status texts, plan list,
 * purchase and redeem areas and services section as typed non-null fields. inflate inflates the
 * layout and then calls bind, and bind may also be used alone on an already inflated view. bind
 * looks up each child id in a fixed order and stops at the first one absent, throwing a
 * NullPointerException that carries that id's resource name. The root FrameLayout appears twice:
 * once as rootView behind getRoot() and once as the public memberRoot field, both pointing at the
 * same object.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;

public final class ActivityMember543Binding implements ViewBinding {
  /**
   * Backs getRoot(). Obtained by casting the view given to bind, so the layout's top element must
   * be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton memberBack;

  @NonNull
  public final LinearLayout memberContent;

  @NonNull
  public final TextView memberDownloadDetail;

  @NonNull
  public final LinearLayout memberDownloads;

  @NonNull
  public final TextView memberExpiry;

  @NonNull
  public final LinearLayout memberHeader;

  @NonNull
  public final TextView memberMessage;

  @NonNull
  public final TextView memberOrders;

  @NonNull
  public final TextView memberPlanHeading;

  /**
   * The plan list. Of the views bound here it is the only RecyclerView, so any adapter or layout
   * manager has to be supplied by calling code.
   */
  @NonNull
  public final RecyclerView memberPlans;

  @NonNull
  public final TextView memberPurchase;

  @NonNull
  public final LinearLayout memberPurchasePanel;

  @NonNull
  public final TextView memberQuota;

  @NonNull
  public final LinearLayout memberRedeem;

  @NonNull
  public final ImageButton memberRefresh;

  /**
   * Not found by id like the other fields. bind assigns the root view itself here, so memberRoot
   * == getRoot() always holds for an instance made by bind.
   */
  @NonNull
  public final FrameLayout memberRoot;

  @NonNull
  public final TextView memberRules;

  @NonNull
  public final TextView memberServicesHeading;

  @NonNull
  public final LinearLayout memberServicesRow;

  @NonNull
  public final LinearLayout memberServicesSection;

  @NonNull
  public final TextView memberStatus;

  @NonNull
  public final TextView memberSummary;

  private ActivityMember543Binding(@NonNull FrameLayout rootView,
      @NonNull ImageButton memberBack, @NonNull LinearLayout memberContent,
      @NonNull TextView memberDownloadDetail, @NonNull LinearLayout memberDownloads,
      @NonNull TextView memberExpiry, @NonNull LinearLayout memberHeader,
      @NonNull TextView memberMessage, @NonNull TextView memberOrders,
      @NonNull TextView memberPlanHeading, @NonNull RecyclerView memberPlans,
      @NonNull TextView memberPurchase, @NonNull LinearLayout memberPurchasePanel,
      @NonNull TextView memberQuota, @NonNull LinearLayout memberRedeem,
      @NonNull ImageButton memberRefresh, @NonNull FrameLayout memberRoot,
      @NonNull TextView memberRules, @NonNull TextView memberServicesHeading,
      @NonNull LinearLayout memberServicesRow, @NonNull LinearLayout memberServicesSection,
      @NonNull TextView memberStatus, @NonNull TextView memberSummary) {
    this.rootView = rootView;
    this.memberBack = memberBack;
    this.memberContent = memberContent;
    this.memberDownloadDetail = memberDownloadDetail;
    this.memberDownloads = memberDownloads;
    this.memberExpiry = memberExpiry;
    this.memberHeader = memberHeader;
    this.memberMessage = memberMessage;
    this.memberOrders = memberOrders;
    this.memberPlanHeading = memberPlanHeading;
    this.memberPlans = memberPlans;
    this.memberPurchase = memberPurchase;
    this.memberPurchasePanel = memberPurchasePanel;
    this.memberQuota = memberQuota;
    this.memberRedeem = memberRedeem;
    this.memberRefresh = memberRefresh;
    this.memberRoot = memberRoot;
    this.memberRules = memberRules;
    this.memberServicesHeading = memberServicesHeading;
    this.memberServicesRow = memberServicesRow;
    this.memberServicesSection = memberServicesSection;
    this.memberStatus = memberStatus;
    this.memberSummary = memberSummary;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the stored root, the same view that memberRoot refers to.
    return rootView;
  }

  @NonNull
  public static ActivityMember543Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root's layout_ attributes therefore have no
    // parent to resolve against and are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMember543Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the inflater build proper LayoutParams without
    // attaching. Attachment, when asked for, is done by the explicit addView below, so the view is
    // added at most once.
    View root = inflater.inflate(R.layout.activity_member543, parent, false);
    // If this is true, parent must not be null, since addView is called on it unconditionally.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMember543Binding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress. After a break it identifies exactly which view was
    // absent.
    int id;
    // Every failed lookup jumps past the end of this labeled block to the error path. For example,
    // a layout lacking member_quota passes the first twelve lookups, breaks with id equal to
    // R.id.member_quota, and the exception reports that name.
    missingId: {
      id = R.id.member_back;
      ImageButton memberBack = ViewBindings.findChildViewById(rootView, id);
      if (memberBack == null) {
        break missingId;
      }

      id = R.id.member_content;
      LinearLayout memberContent = ViewBindings.findChildViewById(rootView, id);
      if (memberContent == null) {
        break missingId;
      }

      id = R.id.member_download_detail;
      TextView memberDownloadDetail = ViewBindings.findChildViewById(rootView, id);
      if (memberDownloadDetail == null) {
        break missingId;
      }

      id = R.id.member_downloads;
      LinearLayout memberDownloads = ViewBindings.findChildViewById(rootView, id);
      if (memberDownloads == null) {
        break missingId;
      }

      id = R.id.member_expiry;
      TextView memberExpiry = ViewBindings.findChildViewById(rootView, id);
      if (memberExpiry == null) {
        break missingId;
      }

      id = R.id.member_header;
      LinearLayout memberHeader = ViewBindings.findChildViewById(rootView, id);
      if (memberHeader == null) {
        break missingId;
      }

      id = R.id.member_message;
      TextView memberMessage = ViewBindings.findChildViewById(rootView, id);
      if (memberMessage == null) {
        break missingId;
      }

      id = R.id.member_orders;
      TextView memberOrders = ViewBindings.findChildViewById(rootView, id);
      if (memberOrders == null) {
        break missingId;
      }

      id = R.id.member_plan_heading;
      TextView memberPlanHeading = ViewBindings.findChildViewById(rootView, id);
      if (memberPlanHeading == null) {
        break missingId;
      }

      id = R.id.member_plans;
      RecyclerView memberPlans = ViewBindings.findChildViewById(rootView, id);
      if (memberPlans == null) {
        break missingId;
      }

      id = R.id.member_purchase;
      TextView memberPurchase = ViewBindings.findChildViewById(rootView, id);
      if (memberPurchase == null) {
        break missingId;
      }

      id = R.id.member_purchase_panel;
      LinearLayout memberPurchasePanel = ViewBindings.findChildViewById(rootView, id);
      if (memberPurchasePanel == null) {
        break missingId;
      }

      id = R.id.member_quota;
      TextView memberQuota = ViewBindings.findChildViewById(rootView, id);
      if (memberQuota == null) {
        break missingId;
      }

      id = R.id.member_redeem;
      LinearLayout memberRedeem = ViewBindings.findChildViewById(rootView, id);
      if (memberRedeem == null) {
        break missingId;
      }

      id = R.id.member_refresh;
      ImageButton memberRefresh = ViewBindings.findChildViewById(rootView, id);
      if (memberRefresh == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is the view passed in, and id keeps the value
      // R.id.member_refresh. The cast throws ClassCastException rather than the missing-view error
      // if the root is not a FrameLayout.
      FrameLayout memberRoot = (FrameLayout) rootView;

      id = R.id.member_rules;
      TextView memberRules = ViewBindings.findChildViewById(rootView, id);
      if (memberRules == null) {
        break missingId;
      }

      id = R.id.member_services_heading;
      TextView memberServicesHeading = ViewBindings.findChildViewById(rootView, id);
      if (memberServicesHeading == null) {
        break missingId;
      }

      id = R.id.member_services_row;
      LinearLayout memberServicesRow = ViewBindings.findChildViewById(rootView, id);
      if (memberServicesRow == null) {
        break missingId;
      }

      id = R.id.member_services_section;
      LinearLayout memberServicesSection = ViewBindings.findChildViewById(rootView, id);
      if (memberServicesSection == null) {
        break missingId;
      }

      id = R.id.member_status;
      TextView memberStatus = ViewBindings.findChildViewById(rootView, id);
      if (memberStatus == null) {
        break missingId;
      }

      id = R.id.member_summary;
      TextView memberSummary = ViewBindings.findChildViewById(rootView, id);
      if (memberSummary == null) {
        break missingId;
      }

      // rootView is passed both as the root and, through memberRoot, as a field, so the two share
      // one object. The call is reached only after all twenty-one id lookups succeeded.
      return new ActivityMember543Binding((FrameLayout) rootView, memberBack, memberContent,
          memberDownloadDetail, memberDownloads, memberExpiry, memberHeader, memberMessage,
          memberOrders, memberPlanHeading, memberPlans, memberPurchase, memberPurchasePanel,
          memberQuota, memberRedeem, memberRefresh, memberRoot, memberRules, memberServicesHeading,
          memberServicesRow, memberServicesSection, memberStatus, memberSummary);
    }
    // Converts the failing numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
