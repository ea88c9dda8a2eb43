/*
 * Binds the coin rewards page (ac_money): the scroll view, coin and balance texts, the withdraw and
 * rules buttons, the check-in, meal, reward-video, new-user and box blocks, and the video and comic
 * task blocks with their titles, totals, tips and lists.
 * bind looks each view up by id and throws, naming the first id that is missing, so a binding never
 * holds a null view.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;

public final class AcMoneyBinding implements ViewBinding {
  /**
   * Root LinearLayout of ac_money. The scroll view is a separate child found under scroll_view,
   * not the root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Four lists are bound as RecyclerViews: ad_list, comics_list, eat_list, sign_list and
   * video_list are all looked up with that type. Adapters and layout managers are not set here, so
   * the screen using the binding must attach them.
   */
  @NonNull
  public final RecyclerView adList;

  /**
   * The LinearLayout fields (box_ll, comics_tasks_ll, new_user_ll, v_money, video_tasks_ll) are
   * container rows. Since they are found as LinearLayouts, changing their class in the layout
   * breaks the cast in bind.
   */
  @NonNull
  public final LinearLayout boxLl;

  @NonNull
  public final RecyclerView comicsList;

  @NonNull
  public final LinearLayout comicsTasksLl;

  @NonNull
  public final TextView comicsTip;

  /**
   * Names such as comicsTotleNum and videoTotleNum come straight from the ids comics_totle_num and
   * video_totle_num. Renaming one side alone breaks the generated R reference.
   */
  @NonNull
  public final TextView comicsTotleNum;

  @NonNull
  public final RecyclerView eatList;

  @NonNull
  public final TextView getMoneyNum;

  @NonNull
  public final TextView gotoComics;

  @NonNull
  public final LinearLayout newUserLl;

  @NonNull
  public final TextView newUserTip;

  /**
   * Typed as the AndroidX NestedScrollView. A scroll_view of another class, such as the platform
   * ScrollView, would throw a ClassCastException in bind.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView signList;

  @NonNull
  public final TextView tvBox;

  @NonNull
  public final TextView tvBoxTime;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvEatRepair;

  @NonNull
  public final TextView tvEatSign;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNewUser;

  @NonNull
  public final TextView tvNewUserAd;

  @NonNull
  public final TextView tvRule3;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvWatchAd;

  @NonNull
  public final TextView tvWithdraw;

  @NonNull
  public final LinearLayout vMoney;

  @NonNull
  public final RecyclerView videoList;

  @NonNull
  public final LinearLayout videoTasksLl;

  @NonNull
  public final TextView videoTip;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final TextView videoTotleNum;

  /**
   * Takes the root and 31 views in alphabetical id order, the same order as the fields and as the
   * lookups in bind. A view added to the layout needs a field, a parameter and a lookup, all in
   * matching positions.
   */
  private AcMoneyBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView adList, @NonNull LinearLayout boxLl, @NonNull RecyclerView comicsList, @NonNull LinearLayout comicsTasksLl, @NonNull TextView comicsTip, @NonNull TextView comicsTotleNum, @NonNull RecyclerView eatList, @NonNull TextView getMoneyNum, @NonNull TextView gotoComics, @NonNull LinearLayout newUserLl, @NonNull TextView newUserTip, @NonNull NestedScrollView scrollView, @NonNull RecyclerView signList, @NonNull TextView tvBox, @NonNull TextView tvBoxTime, @NonNull TextView tvCoin, @NonNull TextView tvEatRepair, @NonNull TextView tvEatSign, @NonNull TextView tvMoney, @NonNull TextView tvNewUser, @NonNull TextView tvNewUserAd, @NonNull TextView tvRule3, @NonNull TextView tvSign, @NonNull TextView tvWatchAd, @NonNull TextView tvWithdraw, @NonNull LinearLayout vMoney, @NonNull RecyclerView videoList, @NonNull LinearLayout videoTasksLl, @NonNull TextView videoTip, @NonNull TextView videoTitle, @NonNull TextView videoTotleNum) {
    this.rootView = rootView;
    this.adList = adList;
    this.boxLl = boxLl;
    this.comicsList = comicsList;
    this.comicsTasksLl = comicsTasksLl;
    this.comicsTip = comicsTip;
    this.comicsTotleNum = comicsTotleNum;
    this.eatList = eatList;
    this.getMoneyNum = getMoneyNum;
    this.gotoComics = gotoComics;
    this.newUserLl = newUserLl;
    this.newUserTip = newUserTip;
    this.scrollView = scrollView;
    this.signList = signList;
    this.tvBox = tvBox;
    this.tvBoxTime = tvBoxTime;
    this.tvCoin = tvCoin;
    this.tvEatRepair = tvEatRepair;
    this.tvEatSign = tvEatSign;
    this.tvMoney = tvMoney;
    this.tvNewUser = tvNewUser;
    this.tvNewUserAd = tvNewUserAd;
    this.tvRule3 = tvRule3;
    this.tvSign = tvSign;
    this.tvWatchAd = tvWatchAd;
    this.tvWithdraw = tvWithdraw;
    this.vMoney = vMoney;
    this.videoList = videoList;
    this.videoTasksLl = videoTasksLl;
    this.videoTip = videoTip;
    this.videoTitle = videoTitle;
    this.videoTotleNum = videoTotleNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind received and cast.
    return rootView;
  }

  @NonNull
  public static AcMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the ac_money root itself, which bind
    // searches and casts.
    View root = inflater.inflate(R.layout.ac_money, parent, false);
    // Manual attach, only on request. It needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcMoneyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any of the 31 lookups jump to one shared error path. id is updated
    // before each lookup, so after a break it holds the id that was not found.
    missingId: {
      // Lookups run in alphabetical id order from ad_list to video_totle_num. If ad_list and
      // tv_coin are both missing, only ad_list is reported, because the break happens at the first
      // null.
      id = R.id.ad_list;
      // The result type is inferred from the assignment. A view under ad_list that is not a
      // RecyclerView throws a ClassCastException instead of reaching the missing-id path.
      RecyclerView adList = ViewBindings.findChildViewById(rootView, id);
      if (adList == null) {
        break missingId;
      }

      id = R.id.box_ll;
      LinearLayout boxLl = ViewBindings.findChildViewById(rootView, id);
      if (boxLl == null) {
        break missingId;
      }

      id = R.id.comics_list;
      RecyclerView comicsList = ViewBindings.findChildViewById(rootView, id);
      if (comicsList == null) {
        break missingId;
      }

      id = R.id.comics_tasks_ll;
      LinearLayout comicsTasksLl = ViewBindings.findChildViewById(rootView, id);
      if (comicsTasksLl == null) {
        break missingId;
      }

      id = R.id.comics_tip;
      TextView comicsTip = ViewBindings.findChildViewById(rootView, id);
      if (comicsTip == null) {
        break missingId;
      }

      id = R.id.comics_totle_num;
      TextView comicsTotleNum = ViewBindings.findChildViewById(rootView, id);
      if (comicsTotleNum == null) {
        break missingId;
      }

      id = R.id.eat_list;
      RecyclerView eatList = ViewBindings.findChildViewById(rootView, id);
      if (eatList == null) {
        break missingId;
      }

      id = R.id.get_money_num;
      TextView getMoneyNum = ViewBindings.findChildViewById(rootView, id);
      if (getMoneyNum == null) {
        break missingId;
      }

      id = R.id.goto_comics;
      TextView gotoComics = ViewBindings.findChildViewById(rootView, id);
      if (gotoComics == null) {
        break missingId;
      }

      id = R.id.new_user_ll;
      LinearLayout newUserLl = ViewBindings.findChildViewById(rootView, id);
      if (newUserLl == null) {
        break missingId;
      }

      id = R.id.new_user_tip;
      TextView newUserTip = ViewBindings.findChildViewById(rootView, id);
      if (newUserTip == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // Every lookup searches below rootView, including inside this scroll view. Views placed
      // inside it are still found by id from the root.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sign_list;
      RecyclerView signList = ViewBindings.findChildViewById(rootView, id);
      if (signList == null) {
        break missingId;
      }

      id = R.id.tv_box;
      TextView tvBox = ViewBindings.findChildViewById(rootView, id);
      if (tvBox == null) {
        break missingId;
      }

      id = R.id.tv_box_time;
      TextView tvBoxTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxTime == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_eat_repair;
      TextView tvEatRepair = ViewBindings.findChildViewById(rootView, id);
      if (tvEatRepair == null) {
        break missingId;
      }

      id = R.id.tv_eat_sign;
      TextView tvEatSign = ViewBindings.findChildViewById(rootView, id);
      if (tvEatSign == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_new_user;
      TextView tvNewUser = ViewBindings.findChildViewById(rootView, id);
      if (tvNewUser == null) {
        break missingId;
      }

      id = R.id.tv_new_user_ad;
      TextView tvNewUserAd = ViewBindings.findChildViewById(rootView, id);
      if (tvNewUserAd == null) {
        break missingId;
      }

      // Only tv_rule3 is bound on this page; no tv_rule or tv_rule2 ids are looked up here.
      id = R.id.tv_rule3;
      TextView tvRule3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRule3 == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_watch_ad;
      TextView tvWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAd == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      // v_money is a LinearLayout and tv_money a TextView. These are separate ids, each looked up
      // with its own type.
      id = R.id.v_money;
      LinearLayout vMoney = ViewBindings.findChildViewById(rootView, id);
      if (vMoney == null) {
        break missingId;
      }

      id = R.id.video_list;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      id = R.id.video_tasks_ll;
      LinearLayout videoTasksLl = ViewBindings.findChildViewById(rootView, id);
      if (videoTasksLl == null) {
        break missingId;
      }

      id = R.id.video_tip;
      TextView videoTip = ViewBindings.findChildViewById(rootView, id);
      if (videoTip == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      id = R.id.video_totle_num;
      TextView videoTotleNum = ViewBindings.findChildViewById(rootView, id);
      if (videoTotleNum == null) {
        break missingId;
      }

      // Reached only if all 31 lookups succeed. rootView is then cast to LinearLayout, so a root
      // of another class fails here after every view was found.
      return new AcMoneyBinding((LinearLayout) rootView, adList, boxLl, comicsList, comicsTasksLl, comicsTip, comicsTotleNum, eatList, getMoneyNum, gotoComics, newUserLl, newUserTip, scrollView, signList, tvBox, tvBoxTime, tvCoin, tvEatRepair, tvEatSign, tvMoney, tvNewUser, tvNewUserAd, tvRule3, tvSign, tvWatchAd, tvWithdraw, vMoney, videoList, videoTasksLl, videoTip, videoTitle, videoTotleNum);
    }
    // getResourceName maps the numeric id back to its full name. For example, a missing
    // tv_withdraw gives "Missing required view with ID: com.weltatra.ztdh.app:id/tv_withdraw".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
