/*
 * Fragment for a coin rewards screen that shows sign-in, ad, timed, comic-reading and short-video
 * tasks and their payouts. initView fetches the welfare list and the user info in the background.
 * It hands the results to MoneyConsumer and MoneyInfoCallback objects bound to this fragment.
 * refreshComicsTasks and refreshVideoTasks then look up entries of welfareList through
 * taskIndexMap and copy their tasks into the adapter-backed lists. The ad-driven tasks first pass
 * checkAdWaitTime, a cooldown keyed on timestamps kept in MMKV. Data is re-fetched on resume and
 * whenever the fragment is shown again, and onDestroy releases the timer and both subscriptions.
 */
package com.weltatra.ztdh.app.fragment;

import loading.LoadingDialog;

import strings.StringFormatter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.navigation.b;
import com.library.net.bean.UserInfoBean;
import com.library.net.bean.WelfareBean;
import com.library.net.bean.WelfareBean.ShortBean;
import com.library.net.bean.WelfareBean.TaskBean;
import com.lxj.xpopup.core.BasePopupView;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseFragment;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.base.DataRepository;
import com.weltatra.ztdh.app.databinding.AcMoneyBinding;
import com.weltatra.ztdh.app.read.ImageLoadHelper;
import com.tencent.mmkv.MMKV;

import config.AgreementDialogConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timer.MoneyCountDownTimer;

import app.ads.MultiModeAdapter;
import app.ads2.AdManagerHolder;

import loadservice.StateService;

import app.home.callback.MoneyConsumer;
import app.home.callback.RepairSignTask;
import app.home.callback.MoneyMenuClickListener;
import app.home.callback.WatchAdTask;
import app.home.callback.MoneyOkPopup;
import app.home.callback.MoneyInfoCallback;
import app.home.callback.AdWaitPopup;

import app.rx.ReloadAction;

public class MoneyFragment extends BaseFragment<AcMoneyBinding> {
    /**
     * Sentinel -1 means the box time has not been requested yet; loadBoxTime only issues a request
     * while it still holds -1.
     */
    public long        lastBoxTime = -1;
    public CoinAdapter     dayAdapter;
    public CoinWeekAdapter weekAdapter;
    public CoinLineAdapter dailyAdapter;
    public CoinLineAdapter adAdapter;
    public CoinLineAdapter boxAdapter;
    public CoinLineAdapter timeAdapter;
    //看漫画任务任务
    public CoinLineAdapter comicsAdapter;
    //热门短剧视频任务
    public CoinVideoAdapter videoAdapter;

    public MoneyCountDownTimer countDownTimer;
    public boolean isFirstLoad = true;
    /**
     * Welfare groups as delivered by the API; entries are reached by position through
     * taskIndexMap, so the two must stay in step.
     */
    public ArrayList<WelfareBean> welfareList = new ArrayList<>();
    public final    ArrayList<TaskBean>               dailyTaskList    = new ArrayList();
    public final    ArrayList<TaskBean>               weekTaskList     = new ArrayList();
    public final    ArrayList<TaskBean>               adTaskList       = new ArrayList();
    public final    ArrayList<TaskBean>               boxTaskList      = new ArrayList();
    public final    ArrayList<TaskBean>               timeTaskList     = new ArrayList();

    public final    ArrayList<TaskBean>               comicsTaskList   = new ArrayList();
    /**
     * Backing list owned by comicsAdapter; refreshComicsTasks clears and refills this same
     * instance so the adapter never needs to be replaced.
     */
    public final    ArrayList<TaskBean>               comicsTaskData   = new ArrayList();
    /**
     * Backing list for videoAdapter, refilled in place from the short-video group's shortList.
     */
    public final    ArrayList<ShortBean>              videoData        = new ArrayList();
    /**
     * Maps a task-type key such as "WATCH_COMIC" or "HOT_SHORT" to its index in welfareList; a
     * missing key hides that section.
     */
    public final    HashMap<String, Integer>          taskIndexMap     = new HashMap();


    public static final int DEFAULT_INDEX = 0;

    public StateService scrollWatcher;

    private Disposable welfareDisposable;
    private Disposable boxTimeDisposable;

    /**
     * Make-up sign-in entry: it returns early with the loading dialog dismissed while the day-task
     * cooldown runs. Otherwise it loads an ad only for a day before the current progress that is
     * still not done, the same case CoinAdapter labels as a make-up day. In any other case nothing
     * is loaded.
     */
    public static void startRepairSignTask(MoneyFragment fragment, int position, WelfareBean welfareBean, int waitSeconds) {
        if (fragment.checkAdWaitTime(0, waitSeconds)) {
            LoadingDialog.dismiss();
        } else {
            TaskBean task = welfareBean.taskList.get(position);
            if (task.number < welfareBean.extraProgress && !task.isDone) {
                // The welfare group's taskNum is turned into a string by concatenating it with an
                // empty suffix before being passed to the ad manager.
                AdManagerHolder.manager.load(2, fragment.getActivity(),
                        StringFormatter.concat(new StringBuilder(), welfareBean.taskNum, ""), 0, 0, null,
                        new RepairSignTask(position, welfareBean, fragment));
            }
        }
    }

    /**
     * Same flow as the make-up sign-in, but it checks the video-task cooldown (type 1) and loads
     * the ad for any position without checking the task's state.
     */
    public static void startWatchAdTask(MoneyFragment fragment, int position, WelfareBean welfareBean, int waitSeconds) {
        if (fragment.checkAdWaitTime(1, waitSeconds)) {
            LoadingDialog.dismiss();
        } else {
            AdManagerHolder.manager.load(2, fragment.getActivity(),
                    StringFormatter.concat(new StringBuilder(), welfareBean.taskNum, ""), 0, 0, null,
                    new WatchAdTask(position, welfareBean, fragment));
        }
    }

    @Override
    public final void initView() {
        DataRepository dataRepository = RepositoryHolder.repository;
        if (welfareDisposable != null) {
            welfareDisposable.dispose();
        }
        // The network call runs on the io scheduler and its results are delivered on the main
        // thread, so the consumers can touch views; the first consumer receives the list and the
        // second the error.
        welfareDisposable = dataRepository.getApiService().getWelfareList()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MoneyConsumer(this, 0), new MoneyConsumer(this, 1));
        // User info is requested alongside the welfare list through the repository, with a
        // separate callback on this fragment.
        dataRepository.getUserInfo2(new MoneyInfoCallback(this, 1), true);
    }

    @Override
    public final void initHeadView() {
        // The scroll view is wrapped by the multi-mode state service, and the returned
        // StateService is kept in scrollWatcher.
        scrollWatcher = MultiModeAdapter.getInstance().wrapTarget(binding.scrollView,
                new ReloadAction(this, 12));
        binding.tvRule3.setOnClickListener(new MoneyMenuClickListener(this, 4));
        binding.vMoney.setOnClickListener(new MoneyMenuClickListener(this, 9));
        binding.tvWithdraw.setOnClickListener(new MoneyMenuClickListener(this, 10));
        DataRepository dataRepository = RepositoryHolder.repository;
        UserInfoBean userInfo = dataRepository.userInfo;
        // Balances are filled in at once from the cached user info when one exists; an empty
        // balance string is shown as "0".
        if (userInfo != null) {
            ImageLoadHelper.appendAndSetText(new StringBuilder(), userInfo.goldBalance, "", binding.tvCoin);
            binding.tvMoney.setText(TextUtils.isEmpty(userInfo.balance) ? "0" : userInfo.balance);
        }

        // The withdrawal config is fetched with the flag false, unlike the user-info call in
        // initView, which passes true.
        dataRepository.getWithdrawalConfig2(new MoneyInfoCallback(this, 0), false);
    }


    //广告冷却未结束时弹出等待提示并返回true
    public final boolean checkAdWaitTime(int type, int second) {
        // Type 0 reads the day-task timestamp and any other type reads the video-task timestamp. A
        // missing key yields 0, so diff becomes the full epoch time and the cooldown never blocks.
        long waitTime;
        if (type == 0) {
            waitTime = MMKV.defaultMMKV().getLong("AD_DAY_TASK_WAITE_TIME", 0L);
        } else {
            waitTime = MMKV.defaultMMKV().getLong("AD_VIDEO_TASK_WAITE_TIME", 0L);
        }

        // Example: second = 30 and a stored time 10 s ago give max 30000 and diff 10000. Since
        // diff < max, the wait popup opens with both values and the method returns true, so the
        // caller skips the ad.
        long max = second * 1000;
        long diff = System.currentTimeMillis() - waitTime;
        if (diff < max) {
            getContext();
            // The popup config turns on a shadowed background, drag and dismissal by back press or
            // outside touch. The navigation bar takes the night main color from resources.
            AgreementDialogConfig agreementDialogConfig = new AgreementDialogConfig();
            agreementDialogConfig.hasShadowBg = true;
            agreementDialogConfig.atView = null;
            agreementDialogConfig.popupPosition = null;
            agreementDialogConfig.navigationBarColor = 0;
            agreementDialogConfig.enableDrag = true;
            agreementDialogConfig.dismissOnBackPressed = true;
            agreementDialogConfig.dismissOnTouchOutside = true;
            agreementDialogConfig.navigationBarColor = getContext().getColor(R.color.main_color_night);
            BasePopupView waitPopup = new AdWaitPopup(getContext(), max, diff);
            waitPopup.popupInfo = agreementDialogConfig;
            waitPopup.show();
            return true;
        }
        return false;
    }

    /**
     * The box time is only fetched once per fragment lifetime because the early return triggers
     * after lastBoxTime is changed from -1.
     */
    public final void loadBoxTime() {
        if (lastBoxTime != -1) {
            return;
        }
        boxTimeDisposable = RepositoryHolder.repository.getApiService().getBoxTime()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MoneyConsumer(this, 2), new MoneyConsumer(this, 3));
    }

    /**
     * The comics section is built from the welfare group keyed "WATCH_COMIC", or hidden when that
     * key is absent.
     */
    public final void refreshComicsTasks() {

        Integer index = taskIndexMap.get("WATCH_COMIC");
        if (index != null) {
            binding.comicsTasksLl.setVisibility(View.VISIBLE);
            WelfareBean welfareBean = welfareList.get(index);
            int totleCoin = 0;
            boolean get = false;
            // Sums every task's rewardNum. Example: rewards 10, 20 and 30 with extraNum 50 show
            // "+110" as the total and 60 as the per-round maximum in the tip.
            for (TaskBean task : welfareBean.taskList) {
                totleCoin += task.rewardNum;
                if (!get && !task.isDone) {
                    welfareBean.taskList.indexOf(task);
                    get = true;
                }
            }

            binding.comicsTotleNum.setText("+" + (welfareBean.extraNum + totleCoin));
            ImageLoadHelper.appendAndSetText(StringFormatter.startBuilder("本次最高", totleCoin, "金币+"),
                    welfareBean.extraNum, "额外金币奖励", binding.comicsTip);


            // Layout is chosen only when the adapter is first created. More than four tasks get a
            // horizontal scrolling list, and four or fewer get a grid with one column per task so
            // they fill the row.
            if (comicsAdapter == null) {
                if (welfareBean.taskList.size() > 4) {
                    binding.comicsList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                } else {
                    binding.comicsList.setLayoutManager(new GridLayoutManager(getContext(), welfareBean.taskList.size()));
                }
                // Mode 3 makes each cell label read as a plain minute count.
                comicsAdapter = new CoinLineAdapter(comicsTaskData, 3);
                binding.comicsList.setAdapter(comicsAdapter);
            }
            comicsTaskData.clear();
            comicsTaskData.addAll(welfareBean.taskList);
            comicsAdapter.notifyDataSetChanged();

            binding.gotoComics.setOnClickListener(new MoneyMenuClickListener(this, 8));
            TaskBean taskBean1 = (TaskBean) androidx.camera.core.impl.utils.a.d(welfareBean.taskList, 1);
            // When the task fetched just above is done, the go button is disabled and restyled
            // grey with a finished label; otherwise it keeps its enabled look.
            if (taskBean1.isDone) {
                binding.gotoComics.setEnabled(false);
                binding.gotoComics.setText("已完成");
                binding.gotoComics.setTextColor(Color.parseColor("#B9B9B9"));
                binding.gotoComics.setBackgroundResource(R.drawable.shape_r50_eeeeee);
            }
        } else {
            binding.comicsTasksLl.setVisibility(View.GONE);
        }
    }

    /**
     * The short-video section uses the "HOT_SHORT" group and is hidden both when the key is
     * missing and when that group has no shorts to show.
     */
    public final void refreshVideoTasks() {
        Integer index = taskIndexMap.get("HOT_SHORT");
        if (index == null) {
            binding.videoTasksLl.setVisibility(View.GONE);
            return;
        }
        WelfareBean welfareBean = welfareList.get(index);
        if (welfareBean.shortList.size() == 0) {
            binding.videoTasksLl.setVisibility(View.GONE);
            return;
        }
        binding.videoTasksLl.setVisibility(View.VISIBLE);
        welfareBean = welfareList.get(index);
        int totleCoin = welfareBean.extraNum;

        ImageLoadHelper.appendAndSetText(new StringBuilder("看以下").append(welfareBean.shortList.size()).append("部剧累计"),
                welfareBean.extraReached, "分钟可获得", binding.videoTitle);
        binding.videoTotleNum.setText("+" + welfareBean.extraNum);
        if (welfareBean.isDone) {
            binding.videoTip.setText(Html.fromHtml("已完成，已领取<font color='#FE2C49'>" + totleCoin + "金币</font>"));
        } else {
            // Minutes left equal extraReached minus extraProgress. Example: 30 and 12 give 18. The
            // coin amount is wrapped in a red font tag rendered by Html.fromHtml.
            binding.videoTip.setText(Html.fromHtml("再看" + (welfareBean.extraReached - welfareBean.extraProgress) + "分钟可领<font color='#FE2C49'>" + totleCoin + "金币</font>"));
        }

        // The three-column grid, adapter and click listener are created once; later refreshes only
        // swap the backing data.
        if (videoAdapter == null) {
            binding.videoList.setLayoutManager(new GridLayoutManager(getContext(), 3));
            videoAdapter = new CoinVideoAdapter(videoData);
            videoAdapter.setOnItemClickListener(new b(this, 16));
            binding.videoList.setAdapter(videoAdapter);
        }
        videoData.clear();
        videoData.addAll(welfareBean.shortList);
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * Shows a message popup with the same presentation settings as the ad-wait popup.
     */
    public final void showMessageDialog(String message) {
        getContext();
        AgreementDialogConfig agreementDialogConfig = new AgreementDialogConfig();
        agreementDialogConfig.hasShadowBg = true;
        agreementDialogConfig.atView = null;
        agreementDialogConfig.popupPosition = null;
        agreementDialogConfig.navigationBarColor = 0;
        agreementDialogConfig.enableDrag = true;
        agreementDialogConfig.dismissOnBackPressed = true;
        agreementDialogConfig.dismissOnTouchOutside = true;
        agreementDialogConfig.navigationBarColor = getContext().getColor(R.color.main_color_night);
        BasePopupView onItemClickListener = new MoneyOkPopup(getContext(), message);
        onItemClickListener.popupInfo = agreementDialogConfig;
        onItemClickListener.show();
    }

    /**
     * Day sign-in cells whose look depends on how each item's day number compares with progress.
     */
    public class CoinAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {

        /**
         * Current sign-in day, compared against each item's number; it must be set before the list
         * binds.
         */
        public int    progress;

        public CoinAdapter(int layoutResId, List<TaskBean> data) {
            super(layoutResId, data);
        }

        @Override
        public final void convert(BaseViewHolder helper, TaskBean item) {
            TextView coinNum = helper.getView(R.id.coinNum);

            // Example with progress 3: day 1 done shows its reward in grey, and day 2 not done
            // shows the red make-up label. Day 3 not done shows its reward on a light-red pill, as
            // does day 5 whatever its state.
            if (item.number < progress) {
                if (item.isDone) {
                    coinNum.setBackgroundResource(R.drawable.shape_r50_eeeeee);
                    coinNum.setTextColor(Color.parseColor("#B9B9B9"));
                    ImageLoadHelper.appendAndSetText(new StringBuilder(), item.rewardNum, "", coinNum);
                } else {
                    coinNum.setBackgroundResource(R.drawable.shape_r50_red);
                    coinNum.setTextColor(0xffffffff);
                    coinNum.setText("补签");
                }
            } else if (item.number == progress) {
                if (item.isDone) {
                    coinNum.setBackgroundResource(R.drawable.shape_r50_eeeeee);
                    coinNum.setTextColor(Color.parseColor("#B9B9B9"));
                    ImageLoadHelper.appendAndSetText(new StringBuilder(), item.rewardNum, "", coinNum);
                } else {
                    coinNum.setBackgroundResource(R.drawable.shape_r50_ffefe7);
                    coinNum.setTextColor(Color.parseColor("#FE2C49"));
                    ImageLoadHelper.appendAndSetText(new StringBuilder(), item.rewardNum, "", coinNum);
                }
            } else {
                coinNum.setBackgroundResource(R.drawable.shape_r50_ffefe7);
                coinNum.setTextColor(Color.parseColor("#FE2C49"));
                ImageLoadHelper.appendAndSetText(new StringBuilder(), item.rewardNum, "", coinNum);
            }

            helper.setText(R.id.coinDay, "第" + item.number + "天");
        }
    }

    /**
     * Weekly cells only distinguish done items (grey) from open ones (light red). Both show the
     * reward and the day number.
     */
    public class CoinWeekAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {
        public CoinWeekAdapter(int layoutResId, List<TaskBean> data) {
            super(layoutResId, data);
        }

        @Override
        public final void convert(BaseViewHolder helper, TaskBean item) {
            TextView coinNum = helper.getView(R.id.coinNum);
            if (item.isDone) {
                coinNum.setBackgroundResource(R.drawable.shape_r50_eeeeee);
                coinNum.setTextColor(Color.parseColor("#B9B9B9"));
            } else {
                coinNum.setBackgroundResource(R.drawable.shape_r50_ffefe7);
                coinNum.setTextColor(Color.parseColor("#FE2C49"));
            }
            ImageLoadHelper.appendAndSetText(new StringBuilder(), item.rewardNum, "", coinNum);
            helper.setText(R.id.coinDay, "第" + item.number + "天");
        }
    }


    /**
     * 金币任务适配器
     */
    public class CoinLineAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {

        /**
         * 显示模式， 0：看N次，1：看N分钟，2：用餐时段，3：N分钟
         */
        public final int displayMode;

        /**
         * All instances share the same item layout. The mode only changes the caption text below
         * the coin amount.
         */
        public CoinLineAdapter(ArrayList<TaskBean> taskBeans, int mode) {
            super(R.layout.item_money_coin_video, taskBeans);
            this.displayMode = mode;
        }

        @Override
        public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder helper = super.onCreateViewHolder(parent, viewType);
            if (getData().size() > 4) {
                helper.getView(R.id.content).getLayoutParams().width = (com.bumptech.glide.ScreenHelpers.screenWidth(parent.getContext())
                        - com.bumptech.glide.ScreenHelpers.dpToPx(parent.getContext(), 10.0F)) / 5;
            }
            return helper;
        }


        @Override
        public final void convert(BaseViewHolder helper, TaskBean item) {
            List<TaskBean> data = getData();
            // The item's position is needed to look at its right-hand neighbour when colouring the
            // connector line.
            int index = data.indexOf(item);
            helper.setText(R.id.coinNum, "" + item.rewardNum);
            if (displayMode == 0) {
                helper.setText(R.id.coinDay, "看" + item.taskNum + "次");
            } else if (displayMode == 1) {
                helper.setText(R.id.coinDay, "看" + item.taskNum + "分钟");
            } else if (displayMode == 2) { //1早餐，2午餐，3晚餐，4宵夜
                String day = "";
                switch (item.number) {
                    case 1: day = "早餐"; break;
                    case 2: day = "午餐"; break;
                    case 3: day = "晚餐"; break;
                    case 4: day = "宵夜"; break;
                }
                if (item.isDone) {
                    day += "·已领\n";
                } else {
                    day += "·未领\n";
                }
                if (item.start < 10) {
                    day = StringFormatter.concat(androidx.camera.core.impl.utils.a.s(day, "0"), item.start, ":00");
                } else {
                    day = StringFormatter.concat(androidx.camera.core.impl.utils.a.r(day), item.start, ":00");
                }
                if (item.taskNum < 10) {
                    day = StringFormatter.concat(androidx.camera.core.impl.utils.a.s(day, "-0"), item.taskNum, ":00");
                } else {
                    day = StringFormatter.concat(androidx.camera.core.impl.utils.a.s(day, "-"), item.taskNum, ":00");
                }
                helper.setText(R.id.coinDay, day);
            } else if (displayMode == 3) {
                helper.setText(R.id.coinDay, item.taskNum + "分钟");
            }
            // A done item gets grey start line and dot. Its end line turns grey only if the next
            // item is also done, or if it is the last item, so the grey track stops exactly where
            // completion stops.
            if (item.isDone) {
                if (index == data.size() - 1) {
                    helper.getView(R.id.line_start).setBackgroundColor(Color.parseColor("#EEEEEE"));
                    helper.getView(R.id.line_dot).setBackgroundResource(R.drawable.shape_r50_eeeeee);
                    helper.getView(R.id.line_end).setBackgroundColor(Color.parseColor("#EEEEEE"));
                } else {
                    helper.getView(R.id.line_start).setBackgroundColor(Color.parseColor("#EEEEEE"));
                    helper.getView(R.id.line_dot).setBackgroundResource(R.drawable.shape_r50_eeeeee);
                    TaskBean task = data.get(index + 1);
                    if (task.isDone) {
                        helper.getView(R.id.line_end).setBackgroundColor(Color.parseColor("#EEEEEE"));
                    } else {
                        helper.getView(R.id.line_end).setBackgroundColor(Color.parseColor("#FFEFE7"));
                    }
                }
                helper.getView(R.id.coinLayout).setBackgroundResource(R.drawable.ic_money_coin_done_bg);
                helper.setTextColor(R.id.coinNum, Color.parseColor("#B9B9B9"));
            } else {
                helper.setTextColor(R.id.coinNum, Color.parseColor("#FE2C49"));
                helper.getView(R.id.line_start).setBackgroundColor(Color.parseColor("#FFEFE7"));
                helper.getView(R.id.line_dot).setBackgroundResource(R.drawable.shape_r50_ffefe7);
                helper.getView(R.id.line_end).setBackgroundColor(Color.parseColor("#FFEFE7"));
                helper.getView(R.id.coinLayout).setBackgroundResource(R.drawable.ic_money_coin_bg);
            }
        }
    }

    /**
     * Short-video cells showing a cover image and a title.
     */
    public class CoinVideoAdapter extends BaseQuickAdapter<ShortBean, BaseViewHolder> {

        public CoinVideoAdapter(ArrayList<ShortBean> data) {
            super(R.layout.item_money_video, data);
        }

        @Override
        public final void convert(BaseViewHolder helper, ShortBean item) {
            ImageView view = helper.getView(R.id.iv_video);
            // Covers are cached on disk with every strategy, center-cropped, then given 6 dp
            // rounded corners. The Glide request is bound to the fragment's context.
            ImageLoadHelper.loadInto(300, Glide.with(MoneyFragment.this.context).load(item.cover)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CenterCrop(), new RoundedCorners(com.bumptech.glide.ScreenHelpers.dpToPx(MoneyFragment.this.context, 6.0F))), view);

            helper.setText(R.id.tv_name, item.name);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (welfareDisposable != null) {
            welfareDisposable.dispose();
            welfareDisposable = null;
        }
        if (boxTimeDisposable != null) {
            boxTimeDisposable.dispose();
        }
        // Setting lastBoxTime to 0, which differs from the -1 sentinel, makes any later
        // loadBoxTime call return without requesting.
        lastBoxTime = 0;
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initView();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!isFirstLoad) {
            initView();
        }
    }
}
