// Stand-in for the Pangle drama SDK's player fragment: a plain view naming the drama and episode.
// It reports play, pause, continue, completion and page changes to the app's listener, runs the
// unlock flow through the app's unlock listener for episodes past the free ones (per drama, in the
// detail player and the feed alike), and moves to the next episode when tapped (the end of an
// episode); the feed moves to its next drama after a drama's last episode.
package com.bytedance.sdk.djx;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod;
import com.bytedance.sdk.djx.model.DJXRewardAdResult;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DramaPlayerFragment extends Fragment {

    private final List<DJXDrama> dramas = new ArrayList<>();
    private IDJXDramaListener listener;
    private IDJXAdListener adListener;
    private DJXDramaDetailConfig config;
    private boolean feed;
    private int position;
    private int episode;
    private int freeSet;
    /** Per drama id, the last episode that plays without an unlock. */
    private final Map<Long, Integer> unlockedUpTo = new HashMap<>();
    private long seekTo;
    private boolean playing;
    private boolean paused;
    private TextView label;

    public DramaPlayerFragment() {
    }

    static DramaPlayerFragment forDetail(DJXWidgetDramaDetailParams params) {
        DramaPlayerFragment fragment = new DramaPlayerFragment();
        DJXDrama drama = StandInDramaService.drama(params.dramaId);
        if (drama != null) {
            fragment.dramas.add(drama);
        }
        fragment.config = params.detailConfig;
        if (params.detailConfig != null) {
            fragment.listener = params.detailConfig.listener;
            fragment.adListener = params.detailConfig.adListener;
            fragment.freeSet = params.detailConfig.freeSet;
        }
        fragment.episode = Math.max(1, params.index);
        fragment.seekTo = params.currentDuration;
        return fragment;
    }

    static DramaPlayerFragment forDraw(DJXWidgetDrawParams params) {
        DramaPlayerFragment fragment = new DramaPlayerFragment();
        fragment.feed = true;
        for (long id : StandInDramaService.CATALOGUE.keySet()) {
            fragment.dramas.add(StandInDramaService.drama(id));
        }
        fragment.listener = params.listener;
        fragment.adListener = params.adListener;
        fragment.config = params.detailConfig;
        fragment.freeSet = params.detailConfig != null ? params.detailConfig.freeSet : Integer.MAX_VALUE;
        fragment.episode = fragment.dramas.get(0).index;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        label = new TextView(inflater.getContext());
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        root.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.setOnClickListener(v -> finishEpisode());
        if (config != null && !config.hideBack) {
            TextView back = new TextView(inflater.getContext());
            back.setText("<");
            back.setTextColor(Color.WHITE);
            back.setOnClickListener(v -> {
                if (config.backListener != null) {
                    config.backListener.onClick(v);
                }
            });
            root.addView(back, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (listener != null && !dramas.isEmpty()) {
            View custom = listener.createCustomView(root, episodeMap());
            if (custom != null) {
                root.addView(custom);
            }
        }
        if (feed && listener != null) {
            listener.onDJXRequestStart(new HashMap<>());
            List<Map<String, Object>> items = new ArrayList<>();
            for (int i = 0; i < dramas.size(); i++) {
                items.add(mapFor(dramas.get(i), dramas.get(i).index));
            }
            listener.onDJXRequestSuccess(items);
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!playing && !dramas.isEmpty()) {
            play();
        } else if (paused) {
            paused = false;
            if (listener != null) {
                listener.onDJXVideoContinue(episodeMap());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playing && !paused) {
            paused = true;
            if (listener != null) {
                listener.onDJXVideoPause(episodeMap());
            }
        }
    }

    void playEpisode(int index) {
        episode = Math.max(1, Math.min(index, current().total));
        seekTo = 0;
        play();
    }

    void seekTo(long positionMs) {
        seekTo = positionMs;
    }

    private DJXDrama current() {
        return dramas.get(position);
    }

    private Map<String, Object> episodeMap() {
        return mapFor(current(), episode);
    }

    private static Map<String, Object> mapFor(DJXDrama drama, int index) {
        Map<String, Object> map = new HashMap<>();
        map.put("drama_id", drama.id);
        map.put("group_id", drama.id * 1000 + index);
        map.put("index", index);
        map.put("title", drama.title);
        map.put("total", drama.total);
        map.put("type", drama.type);
        map.put("desc", drama.desc);
        map.put("cover_image", drama.coverImage);
        map.put("status", drama.status);
        return map;
    }

    private void play() {
        int free = Math.min(freeSet, StandInDramaService.freeEpisodes(current().id));
        if (episode > unlockedUpTo.getOrDefault(current().id, free) && config != null && config.unlockListener != null) {
            unlock();
            return;
        }
        playing = true;
        paused = false;
        DJXDrama drama = current();
        drama.index = episode;
        if (label != null) {
            label.setText(drama.title + " · " + episode + "/" + drama.total);
        }
        if (listener != null) {
            Map<String, Object> map = episodeMap();
            listener.onDJXVideoPlay(map);
            // Every episode reports the same fixed length of 60 000 ms here, where the real player
            // reports the length of the video it has loaded.
            listener.onDurationChange(StandInDramaService.EPISODE_MILLIS);
            if (seekTo > 0) {
                listener.onDJXSeekTo(episode, seekTo);
                seekTo = 0;
            }
        }
    }

    private void finishEpisode() {
        if (!playing) {
            return;
        }
        DJXDrama drama = current();
        if (listener != null) {
            listener.onDJXVideoCompletion(episodeMap());
        }
        if (episode < drama.total) {
            episode++;
            if (!feed && listener != null) {
                listener.onDJXPageChange(episode - 1, episodeMap());
            }
            play();
        } else if (feed && position + 1 < dramas.size()) {
            position++;
            episode = current().index;
            if (listener != null) {
                listener.onDJXPageChange(position, episodeMap());
            }
            play();
        } else if (listener != null) {
            listener.onDJXVideoOver(episodeMap());
        }
    }

    private void unlock() {
        playing = false;
        DJXDrama drama = current();
        drama.index = episode;
        IDJXDramaUnlockListener unlockListener = config.unlockListener;
        Map<String, Object> map = episodeMap();
        unlockListener.unlockFlowStart(drama, info -> DJXSdk.MAIN.post(() -> onUnlockConfirmed(drama, info, map)), map);
    }

    private void onUnlockConfirmed(DJXDrama drama, DJXDramaUnlockInfo info, Map<String, Object> map) {
        IDJXDramaUnlockListener unlockListener = config.unlockListener;
        if (info == null || info.cancelUnlock) {
            unlockListener.unlockFlowEnd(drama, IDJXDramaUnlockListener.UnlockErrorStatus.USER_CANCEL, map);
            return;
        }
        if (info.method != DJXDramaUnlockMethod.METHOD_AD) {
            grant(drama, info, map);
            return;
        }
        if (config.adMode == DJXDramaUnlockAdMode.MODE_SPECIFIC) {
            unlockListener.showCustomAd(drama, new IDJXDramaUnlockListener.CustomAdCallback() {
                @Override
                public void onShow(String cpm) {
                    if (adListener != null) {
                        adListener.onDJXAdShow(map);
                    }
                }

                @Override
                public void onRewardVerify(DJXRewardAdResult result) {
                    DJXSdk.MAIN.post(() -> {
                        if (result != null && result.isVerify) {
                            grant(drama, info, map);
                        } else {
                            unlockListener.unlockFlowEnd(drama, IDJXDramaUnlockListener.UnlockErrorStatus.AD_FAILED, map);
                        }
                    });
                }
            });
            return;
        }
        if (adListener != null) {
            adListener.onDJXAdShow(map);
            adListener.onRewardVerify(map);
        }
        grant(drama, info, map);
    }

    private void grant(DJXDrama drama, DJXDramaUnlockInfo info, Map<String, Object> map) {
        unlockedUpTo.put(drama.id, Math.max(unlockedUpTo.getOrDefault(drama.id, freeSet), episode + Math.max(1, info.lockSet) - 1));
        config.unlockListener.unlockFlowEnd(drama, IDJXDramaUnlockListener.UnlockErrorStatus.SUCCESS, map);
        play();
    }
}
