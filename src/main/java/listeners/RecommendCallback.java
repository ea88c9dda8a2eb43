package listeners;

import com.library.net.bean.UserInfoBean;
import com.weltatra.ztdh.app.base.ResultCallback;
import com.weltatra.ztdh.app.fragment.recommend.RecommendFragment;

import java.util.List;

/**
 * Kind 0: the signed-in user's info arrived, so the ad rules for that user type run. Kind 1: the
 * hot-search words arrived and the search box starts rotating them.
 */
public final class RecommendCallback implements ResultCallback {
    public final RecommendFragment fragment;
    public final int kind;

    public RecommendCallback(RecommendFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onError(Exception error) {
    }

    @Override
    public void onResult(Object result, boolean fromCache) {
        switch (kind) {
            case 0 -> {
                fragment.userInfo = (UserInfoBean) result;
                fragment.saveUserTypeAndLoad();
            }
            default -> {
                List words = (List) result;
                fragment.hotSearchWords = words;
                fragment.hotSearchHandler.removeMessages(0);
                if (words != null && !words.isEmpty()) {
                    fragment.hotSearchPosition = 0;
                    RecommendFragment.rotateHotSearchWord(fragment);
                }
            }
        }
    }
}
