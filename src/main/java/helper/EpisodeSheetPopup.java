/*
 * Shows a video's episodes as a bottom sheet with a five-column grid. onCreate fills the header
 * from the VideoBack, marks the entry at index current as selected, and wires the close button and
 * the order toggle. EpisodeAdapter maps every grid position through episodeAt, so the same list
 * can show in either order without being copied. Tapping a cell dismisses the sheet and passes
 * that episode's own index to the callback.
 */
package helper;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.library.net.bean.CountBean;
import com.library.net.bean.VideoBack;
import com.lxj.xpopup.core.BottomPopupView;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.databinding.DialogVideoCountBinding;

import java.util.List;

import callback.VideoSelectCallback;

/** The episode sheet: the title's cover, name, type and description above a grid of its episodes. */
public final class EpisodeSheetPopup extends BottomPopupView {
    public final List<CountBean> episodes;
    public final int current;
    public final VideoBack video;
    public final VideoSelectCallback callback;
    /**
     * Flipped by the order toggle and read by episodeAt on every bind; it starts false, which is
     * list order.
     */
    public boolean reversed;
    public DialogVideoCountBinding binding;

    @SuppressWarnings("unchecked")
    public EpisodeSheetPopup(Activity activity, List episodes, int current, VideoBack video, VideoSelectCallback callback) {
        super(activity);
        // Unchecked cast: the items must really be CountBean, or binding fails with
        // ClassCastException.
        this.episodes = (List<CountBean>) episodes;
        this.current = current;
        this.video = video;
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_video_count;
    }

    @Override
    protected void onCreate() {
        binding = DialogVideoCountBinding.bind(getPopupContentView());
        binding.title.setText(video.name);
        binding.type.setText(video.classify);
        binding.desc.setContentText(video.desc);
        binding.totleNum.setText(video.totalEpisode + "集");
        if (video.cover != null) {
            Glide.with(getContext()).load(video.cover).into(binding.img);
        }
        // The selection flag is written on the shared beans themselves, so any earlier mark is
        // cleared. If current lies outside the list, no cell is marked.
        for (int i = 0; i < episodes.size(); i++) {
            episodes.get(i).setSelect(i == current);
        }
        binding.ivDialogcountsclose.setOnClickListener(v -> dismiss());
        // The sheet opens unreversed, so the label and icon start in their unreversed form; the
        // toggle below swaps both on each tap.
        binding.tvDao.setText("倒序");
        binding.ivDao.setImageResource(R.drawable.icon_count_dao);
        binding.llDao.setOnClickListener(v -> {
            reversed = !reversed;
            binding.tvDao.setText(reversed ? "正序" : "倒序");
            binding.ivDao.setImageResource(reversed ? R.drawable.icon_count_zheng : R.drawable.icon_count_dao);
            // A full rebind is needed because, once the order flips, every position maps to a
            // different episode.
            binding.dialogcountRecyclerview.getAdapter().notifyDataSetChanged();
        });
        binding.dialogcountRecyclerview.setLayoutManager(new GridLayoutManager(getContext(), 5));
        binding.dialogcountRecyclerview.setAdapter(new EpisodeAdapter());
    }

    private int episodeAt(int adapterPosition) {
        // Example: with 10 episodes in reversed order, position 0 shows index 9 and position 9
        // shows index 0.
        return reversed ? episodes.size() - 1 - adapterPosition : adapterPosition;
    }

    private final class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView cell = new TextView(parent.getContext());
            cell.setGravity(android.view.Gravity.CENTER);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    com.bumptech.glide.ScreenHelpers.dpToPx(parent.getContext(), 40f)));
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int index = episodeAt(position);
            CountBean bean = episodes.get(index);
            TextView cell = (TextView) holder.itemView;
            cell.setText(bean.getTitle());
            // The selected cell gets orange text and the highlight background; every other cell
            // gets white text and the default background.
            cell.setTextColor(bean.isSelect() ? Color.parseColor("#FFFF6A00") : Color.WHITE);
            cell.setBackgroundResource(bean.isSelect() ? R.drawable.shape_impr_6dp : R.drawable.shape_default_6dp);
            cell.setOnClickListener(v -> {
                dismiss();
                // The bean's own index is passed back, not the grid position, so the pick is right
                // in either order. The sheet is dismissed before the callback runs.
                callback.onSelect(bean.getIndex());
            });
        }

        @Override
        public int getItemCount() {
            return episodes.size();
        }
    }
}
