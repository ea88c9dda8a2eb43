package cn.hutool.core.annotation;

import com.library.net.bean.WelfareBean;

import java.util.function.Predicate;

/**
 * The app's task filter that the shrinker moved into hutool's package: [kind] picks the test a
 * task of [welfare] must pass.
 */
public final class g_2 implements Predicate<Object> {
    public final WelfareBean welfare;
    public final int kind;

    public g_2(WelfareBean welfare, int kind) {
        this.welfare = welfare;
        this.kind = kind;
    }

    @Override
    public final boolean test(Object item) {
        // 3: a meal that can still be claimed afterwards: its window (taskNum is its end hour)
        // ended before the current one (extraProgress, an end hour too) and it is not done.
        WelfareBean.TaskBean task = (WelfareBean.TaskBean) item;
        return task.taskNum < welfare.extraProgress && !task.isDone;
    }
}
