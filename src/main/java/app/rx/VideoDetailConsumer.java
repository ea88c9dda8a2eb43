package app.rx;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.VideoDetailBack;
import com.library.net.bean.WelfareBean;
import com.weltatra.ztdh.app.base.DataRepository;
import com.weltatra.ztdh.app.base.ResultCallback;
import com.weltatra.ztdh.app.fragment.MoneyFragment;

import app.home.callback.RepairSignTask;
import app.home.callback.SignClickListener;
import app.home.callback.WatchAdTask;

import common.NetworkUtils;

import io.reactivex.functions.Consumer;

import loading.LoadingDialog;

/**
 * Success subscriber with three values and a kind. Kinds 0, 1 and 7 get a video detail asked for
 * by movie id and type (owner: the screen that asked) and open it; kind 3 gets the filter types
 * for the repository and answers the callback from them; kinds 4 to 6 get the coin page's check-in,
 * repaired check-in and reward-video answers (owner: the listener, first: the welfare section,
 * second: the task position).
 */
public final class VideoDetailConsumer implements Consumer<BaseResponse> {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final int kind;

    public VideoDetailConsumer(Object owner, Object first, Object second, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void accept(BaseResponse response) {
        switch (kind) {
            case 3: {
                DataRepository repository = (DataRepository) owner;
                ResultCallback callback = (ResultCallback) second;
                if (response.getCode() == 200) {
                    repository.checkTypes = (java.util.List) response.getData();
                    repository.loadCheckTypes(callback);
                } else if (callback != null) {
                    callback.onError(new IllegalStateException(response.getMsg()));
                }
                return;
            }
            case 4: {
                SignClickListener listener = (SignClickListener) owner;
                onTaskDone(listener.fragment, response, ((WelfareBean) first).taskList.get((Integer) second).rewardNum);
                return;
            }
            case 5: {
                RepairSignTask task = (RepairSignTask) owner;
                onTaskDone(task.fragment, response, ((WelfareBean) first).taskList.get((Integer) second).rewardNum);
                return;
            }
            case 6: {
                WatchAdTask task = (WatchAdTask) owner;
                Object paid = response.getData();
                onTaskDone(task.fragment, response, paid instanceof Number ? ((Number) paid).longValue() : 0L);
                return;
            }
            default: {
                Context context = owner instanceof Context ? (Context) owner : ((Fragment) owner).getContext();
                LoadingDialog.dismiss();
                if (response.getCode() != 200) {
                    com.bumptech.glide.AppHelpers.toast(context, response.getMsg());
                    return;
                }
                VideoDetailBack detail = (VideoDetailBack) response.getData();
                if (detail.typeId == null) {
                    detail.typeId = String.valueOf(second);
                }
                NetworkUtils.openVideoDetail(context, detail);
            }
        }
    }

    /** A finished coin task reloads the page and shows the coins it paid; a refusal shows its message. */
    private static void onTaskDone(MoneyFragment fragment, BaseResponse response, long coins) {
        LoadingDialog.dismiss();
        if (response.getCode() != 200) {
            com.bumptech.glide.AppHelpers.toast(fragment.context, response.getMsg() + "，请稍后再试");
            return;
        }
        fragment.initView();
        if (coins > 0) {
            fragment.showMessageDialog("恭喜！获得<font color='#FE2C49'>" + coins + "</font>金币");
        }
    }
}
