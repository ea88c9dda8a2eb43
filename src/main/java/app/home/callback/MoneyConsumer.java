/*
 * Turns the coin page's network answers into page state. A successful welfare list replaces
 * fragment.welfareList and rebuilds taskIndexMap from each section's flag, and the bind methods
 * look their sections up through that map, so a flag the list lacks hides that section's views.
 * After binding, the box button is wired and loadBoxTime is called; its answer comes back as kind
 * 2, which starts or replaces the countdown kept in fragment.countDownTimer. The isFirstLoad flag
 * decides whether a failed load swaps the page to the error view, and it is cleared only after a
 * successful list.
 */
package app.home.callback;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.WelfareBean;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.ErrorView;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.databinding.AcMoneyBinding;
import com.weltatra.ztdh.app.fragment.MoneyFragment;

import java.util.List;

import api.ApiResponseUtil;
import app.listeners.SwitchClickListener;
import io.reactivex.functions.Consumer;
import loading.LoadingDialog;
import timer.MoneyCountDownTimer;

/**
 * The coin page's answers: kind 0 the welfare list, which fills every section and creates its
 * listeners; 1 that list's error; 2 the box time (milliseconds until the box opens); 3 its error.
 */
public final class MoneyConsumer implements Consumer<Object> {
    public final MoneyFragment fragment;
    public final int kind;

    public MoneyConsumer(MoneyFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        // Kinds 1 and 3 both receive a Throwable rather than a response; kind 3, and any other
        // kind, only prints it.
        switch (kind) {
            case 0:
                onWelfareList((BaseResponse) obj);
                return;
            case 1:
                ((Throwable) obj).printStackTrace();
                // The error view replaces the page only on the first load, so a failed refresh
                // keeps the sections already shown.
                if (fragment.isFirstLoad) {
                    fragment.scrollWatcher.showCallback(ErrorView.class);
                }
                return;
            case 2: {
                BaseResponse response = (BaseResponse) obj;
                // A box-time answer whose code is not 200 changes nothing: lastBoxTime and any
                // running timer stay as they were.
                if (response.getCode() == 200) {
                    startBoxCountdown(((Number) response.getData()).longValue());
                }
                return;
            }
            default:
                ((Throwable) obj).printStackTrace();
        }
    }

    private void onWelfareList(BaseResponse response) {
        if (!ApiResponseUtil.isSuccess(response)) {
            ApiResponseUtil.handleError(response);
            if (fragment.isFirstLoad) {
                fragment.scrollWatcher.showCallback(ErrorView.class);
            }
            return;
        }
        // A response that passes isSuccess but whose code is not 200 only gets a toast; the lists,
        // the views and isFirstLoad stay untouched.
        if (response.getCode() != 200) {
            com.bumptech.glide.AppHelpers.toast(fragment.context, response.getMsg());
            return;
        }
        // The list is refilled in place, then each section's flag is mapped to its position, e.g.
        // flags SIGN, WATCH_AD give SIGN=0, WATCH_AD=1; with a duplicate flag the later position
        // wins because put overwrites.
        fragment.welfareList.clear();
        fragment.welfareList.addAll((List<WelfareBean>) response.getData());
        fragment.taskIndexMap.clear();
        for (int i = 0; i < fragment.welfareList.size(); i++) {
            fragment.taskIndexMap.put(fragment.welfareList.get(i).flag, i);
        }
        AcMoneyBinding binding = fragment.binding;
        bindSign(binding, section("SIGN"));
        bindMeals(binding, section("SIGN_EAT"));
        bindAds(binding, section("WATCH_AD"));
        bindNewUser(binding, section("NEW_USER"));
        fragment.refreshComicsTasks();
        fragment.refreshVideoTasks();
        if (fragment.isFirstLoad) {
            fragment.scrollWatcher.showSuccess();
        }
        // Cleared only after the showSuccess check, so only the first successful load switches the
        // page out of its loading state.
        fragment.isFirstLoad = false;
        binding.tvBox.setOnClickListener(new SwitchClickListener(fragment, 17));
        // The answer to this request arrives as kind 2 and goes to startBoxCountdown.
        fragment.loadBoxTime();
    }

    /**
     * Returns null for a flag this list does not carry, which each bind method takes as the signal
     * to hide its views.
     */
    private WelfareBean section(String flag) {
        Integer index = fragment.taskIndexMap.get(flag);
        return index == null ? null : fragment.welfareList.get(index);
    }

    private void bindSign(AcMoneyBinding binding, WelfareBean welfare) {
        int visibility = welfare == null ? View.GONE : View.VISIBLE;
        binding.signList.setVisibility(visibility);
        binding.tvSign.setVisibility(visibility);
        if (welfare == null) {
            return;
        }
        Context context = fragment.getContext();
        // The adapter and layout manager are made once, so the span count stays at the first
        // list's task count; Math.max keeps it at least 1, since GridLayoutManager rejects a span
        // count below 1 when the list is empty.
        if (fragment.dayAdapter == null) {
            binding.signList.setLayoutManager(new GridLayoutManager(context, Math.max(1, welfare.taskList.size())));
            fragment.dayAdapter = fragment.new CoinAdapter(R.layout.item_money_coin, fragment.dailyTaskList);
            binding.signList.setAdapter(fragment.dayAdapter);
        }
        fragment.dayAdapter.progress = welfare.extraProgress;
        // The listener is replaced on each load and captures this load's welfare; a day is
        // clickable only while its number is below extraProgress and it is not done, e.g.
        // extraProgress 3 makes an undone day numbered 2 clickable but not one numbered 3.
        fragment.dayAdapter.setOnItemClickListener((adapter, view, position) -> {
            WelfareBean.TaskBean task = welfare.taskList.get(position);
            if (task.number < welfare.extraProgress && !task.isDone) {
                LoadingDialog.show(context, false);
                RepositoryHolder.repository.getWithdrawalConfig2(new RewardAdCallback(position, welfare, fragment), false);
            }
        });
        // dailyTaskList is the list the adapter was built with, so it is refilled rather than
        // replaced.
        fragment.dailyTaskList.clear();
        fragment.dailyTaskList.addAll(welfare.taskList);
        fragment.dayAdapter.notifyDataSetChanged();
        binding.tvSign.setText(welfare.isDone ? "今日已签到" : "签到领" + welfare.rewardCoin + "金币");
        // The position handed on is extraProgress minus one, clamped at 0: extraProgress 3 gives
        // 2, and 0 gives 0.
        binding.tvSign.setOnClickListener(new SignClickListener(Math.max(0, welfare.extraProgress - 1), welfare, fragment));
    }

    private void bindMeals(AcMoneyBinding binding, WelfareBean welfare) {
        int visibility = welfare == null ? View.GONE : View.VISIBLE;
        binding.eatList.setVisibility(visibility);
        binding.tvEatSign.setVisibility(visibility);
        binding.tvEatRepair.setVisibility(visibility);
        if (welfare == null) {
            return;
        }
        if (fragment.timeAdapter == null) {
            binding.eatList.setLayoutManager(new GridLayoutManager(fragment.getContext(), Math.max(1, welfare.taskList.size())));
            fragment.timeAdapter = fragment.new CoinLineAdapter(fragment.timeTaskList, 2);
            binding.eatList.setAdapter(fragment.timeAdapter);
        }
        fragment.timeTaskList.clear();
        fragment.timeTaskList.addAll(welfare.taskList);
        fragment.timeAdapter.notifyDataSetChanged();
        // Both listeners receive this load's section, so they are rebuilt on every successful
        // load.
        binding.tvEatSign.setOnClickListener(new EatSignClickListener(fragment, welfare));
        binding.tvEatRepair.setOnClickListener(new TaskAdClickListener(fragment, welfare));
    }

    private void bindAds(AcMoneyBinding binding, WelfareBean welfare) {
        int visibility = welfare == null ? View.GONE : View.VISIBLE;
        binding.adList.setVisibility(visibility);
        binding.tvWatchAd.setVisibility(visibility);
        if (welfare == null) {
            return;
        }
        if (fragment.adAdapter == null) {
            binding.adList.setLayoutManager(new GridLayoutManager(fragment.getContext(), Math.max(1, welfare.taskList.size())));
            fragment.adAdapter = fragment.new CoinLineAdapter(fragment.adTaskList, 0);
            binding.adList.setAdapter(fragment.adAdapter);
        }
        fragment.adTaskList.clear();
        fragment.adTaskList.addAll(welfare.taskList);
        fragment.adAdapter.notifyDataSetChanged();
        // Finds the first task that is not done, but never goes past the last index: done, done,
        // open gives 2; three done tasks also give 2; an empty list gives 0.
        int next = 0;
        while (next < welfare.taskList.size() - 1 && welfare.taskList.get(next).isDone) {
            next++;
        }
        binding.tvWatchAd.setText(welfare.isDone ? "已完成" : "看视频（已看" + welfare.extraProgress + "次）");
        binding.tvWatchAd.setOnClickListener(new ClaimClickListener(next, welfare, fragment));
    }

    private void bindNewUser(AcMoneyBinding binding, WelfareBean welfare) {
        // The new-user block is hidden both when the section is missing and once it is done.
        if (welfare == null || welfare.isDone) {
            binding.newUserLl.setVisibility(View.GONE);
            return;
        }
        binding.newUserLl.setVisibility(View.VISIBLE);
        binding.newUserTip.setText("新人福利：" + welfare.rewardCash + "元现金");
        binding.tvNewUser.setOnClickListener(new MoneyActionClickListener(0, welfare, fragment));
        // The second button shows only when taskNum holds text.
        if (welfare.taskNum == null || welfare.taskNum.isEmpty()) {
            binding.tvNewUserAd.setVisibility(View.GONE);
        } else {
            binding.tvNewUserAd.setVisibility(View.VISIBLE);
            binding.tvNewUserAd.setOnClickListener(new MoneyActionClickListener(1, welfare, fragment));
        }
    }

    /**
     * Any running timer is cancelled first so only one countdown runs; a positive time disables
     * the box button until the timer ends, while zero or less marks the box ready at once.
     */
    private void startBoxCountdown(long remainingMillis) {
        fragment.lastBoxTime = remainingMillis;
        if (fragment.countDownTimer != null) {
            fragment.countDownTimer.cancel();
            fragment.countDownTimer = null;
        }
        if (remainingMillis > 0) {
            fragment.binding.tvBox.setEnabled(false);
            fragment.countDownTimer = new MoneyCountDownTimer(remainingMillis, fragment);
            fragment.countDownTimer.start();
        } else {
            MoneyCountDownTimer.showBoxReady(fragment);
        }
    }
}
