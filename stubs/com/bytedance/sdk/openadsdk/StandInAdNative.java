// Stand-in for the Pangle ad SDK's ad loader: every load answers on the main thread with local ads
// that show a plain "AD" view, in the order the SDK calls back (loaded, cached/rendered, shown,
// reward verified, closed). Loads fail as in the SDK when it was not initialised or the slot has no
// code id.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.ArrayList;
import java.util.List;

final class StandInAdNative implements TTAdNative {

    static final int SPLASH_SHOW_MILLIS = 3000;
    static final int CLOSE_TYPE_SKIP = 1;
    static final int CLOSE_TYPE_COUNTDOWN_OVER = 2;

    private final Context context;

    StandInAdNative(Context context) {
        this.context = context;
    }

    private static String loadError(AdSlot adSlot) {
        if (TTAdSdk.config == null) {
            return "sdk not initialised";
        }
        if (adSlot == null || TextUtils.isEmpty(adSlot.getCodeId())) {
            return "code id is empty";
        }
        return null;
    }

    static View adView(Context context) {
        FrameLayout frame = new FrameLayout(context);
        TextView label = new TextView(context);
        label.setText("AD");
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(Color.DKGRAY);
        label.setGravity(Gravity.CENTER);
        frame.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return frame;
    }

    private static void onFirstAttach(View view, Runnable action) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                MainThread.post(action);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        String error = loadError(adSlot);
        MainThread.post(() -> {
            if (error != null) {
                listener.onSplashLoadFail(new CSJAdError(40000, error));
                return;
            }
            SplashAd ad = new SplashAd(context);
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        String error = loadError(adSlot);
        MainThread.post(() -> {
            if (error != null) {
                listener.onError(40000, error);
                return;
            }
            RewardVideoAd ad = new RewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        String error = loadError(adSlot);
        MainThread.post(() -> {
            if (error != null) {
                listener.onError(40000, error);
                return;
            }
            FullScreenVideoAd ad = new FullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached(ad);
        });
    }

    @Override
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        String error = loadError(adSlot);
        MainThread.post(() -> {
            if (error != null) {
                listener.onError(40000, error);
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, adSlot.getAdCount()); i++) {
                ads.add(new ExpressAd(context));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    @Override
    public void loadDrawFeedAd(AdSlot adSlot, DrawFeedAdListener listener) {
        String error = loadError(adSlot);
        MainThread.post(() -> {
            if (error != null) {
                listener.onError(40000, error);
                return;
            }
            List<TTDrawFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, adSlot.getAdCount()); i++) {
                ads.add(new NativeAd(context));
            }
            listener.onDrawFeedAdLoad(ads);
        });
    }

    @Override
    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        String error = loadError(adSlot);
        MainThread.post(() -> {
            if (error != null) {
                listener.onError(40000, error);
                return;
            }
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, adSlot.getAdCount()); i++) {
                ads.add(new NativeAd(context));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    /** Marks an ad destroyed; a destroyed ad shows nothing more. */
    static class DestroyableAd implements MediationBaseManager {
        boolean destroyed;

        @Override
        public void destroy() {
            destroyed = true;
        }
    }

    static final class SplashAd extends DestroyableAd implements CSJSplashAd {
        private final Context context;
        private SplashAdListener listener;
        private boolean shown;

        SplashAd(Context context) {
            this.context = context;
        }

        @Override
        public void setSplashAdListener(SplashAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void showSplashView(ViewGroup container) {
            if (shown || destroyed || container == null) {
                return;
            }
            shown = true;
            View view = adView(container.getContext() != null ? container.getContext() : context);
            Runnable close = new Runnable() {
                @Override
                public void run() {
                    closeWith(container, view, CLOSE_TYPE_COUNTDOWN_OVER);
                }
            };
            view.setOnClickListener(v -> {
                MainThread.cancel(close);
                closeWith(container, view, CLOSE_TYPE_SKIP);
            });
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            MainThread.post(() -> {
                if (listener != null) {
                    listener.onSplashAdShow(this);
                }
                MainThread.postDelayed(close, SPLASH_SHOW_MILLIS);
            });
        }

        private void closeWith(ViewGroup container, View view, int closeType) {
            if (view.getParent() == null) {
                return;
            }
            container.removeView(view);
            if (listener != null && !destroyed) {
                listener.onSplashAdClose(this, closeType);
            }
        }

        @Override
        public MediationBaseManager getMediationManager() {
            return this;
        }
    }

    static final class RewardVideoAd extends DestroyableAd implements TTRewardVideoAd {
        private RewardAdInteractionListener listener;
        private boolean shown;

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        /**
         * The activity is ignored and no video is shown. A single main-thread post reports show,
         * completion, a verified reward, reward arrival and close back to back, so the reward is
         * granted on every show, unlike the real SDK, which verifies only after the video is
         * watched.
         */
        @Override
        public void showRewardVideoAd(Activity activity) {
            if (shown || destroyed) {
                return;
            }
            shown = true;
            MainThread.post(() -> {
                RewardAdInteractionListener current = listener;
                if (current == null) {
                    return;
                }
                current.onAdShow();
                current.onVideoComplete();
                current.onRewardVerify(true, 1, "", 0, "");
                current.onRewardArrived(true, 0, new Bundle());
                current.onAdClose();
            });
        }

        @Override
        public MediationBaseManager getMediationManager() {
            return this;
        }
    }

    static final class FullScreenVideoAd extends DestroyableAd implements TTFullScreenVideoAd {
        private FullScreenVideoAdInteractionListener listener;
        private boolean shown;

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        /**
         * As with the reward ad, the activity is ignored and no video plays. Show, completion and
         * close arrive together in a single post.
         */
        @Override
        public void showFullScreenVideoAd(Activity activity) {
            if (shown || destroyed) {
                return;
            }
            shown = true;
            MainThread.post(() -> {
                FullScreenVideoAdInteractionListener current = listener;
                if (current == null) {
                    return;
                }
                current.onAdShow();
                current.onVideoComplete();
                current.onAdClose();
            });
        }

        @Override
        public MediationBaseManager getMediationManager() {
            return this;
        }
    }

    static final class ExpressAd extends DestroyableAd implements TTNativeExpressAd {
        private final Context context;
        private View view;
        private ExpressAdInteractionListener listener;

        ExpressAd(Context context) {
            this.context = context;
        }

        @Override
        public View getExpressAdView() {
            if (view == null) {
                view = adView(context);
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onAdClicked(v, 1);
                    }
                });
                onFirstAttach(view, () -> {
                    if (listener != null && !destroyed) {
                        listener.onRenderSuccess(view, view.getWidth(), view.getHeight());
                        listener.onAdShow(view, 1);
                    }
                });
            }
            return view;
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
            // No dislike dialog is shown by the stand-in, so the callback is never called.
        }
    }

    static final class NativeAd extends DestroyableAd implements TTDrawFeedAd {
        private final Context context;
        private View view;
        private MediationExpressRenderListener renderListener;

        NativeAd(Context context) {
            this.context = context;
        }

        @Override
        public View getAdView() {
            if (view == null) {
                view = adView(context);
                view.setOnClickListener(v -> {
                    if (renderListener != null) {
                        renderListener.onAdClick();
                    }
                });
                onFirstAttach(view, () -> {
                    if (renderListener != null && !destroyed) {
                        renderListener.onAdShow();
                    }
                });
            }
            return view;
        }

        @Override
        public MediationBaseManager getMediationManager() {
            return this;
        }

        @Override
        public void setExpressRenderListener(MediationExpressRenderListener listener) {
            this.renderListener = listener;
        }

        @Override
        public void render() {
            MainThread.post(() -> {
                if (renderListener != null && !destroyed) {
                    View adView = getAdView();
                    renderListener.onRenderSuccess(adView, adView.getWidth(), adView.getHeight(), true);
                }
            });
        }

        @Override
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
            // No dislike dialog is shown by the stand-in, so the callback is never called.
        }
    }
}
