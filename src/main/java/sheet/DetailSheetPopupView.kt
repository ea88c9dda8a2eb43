/*
 * Bottom sheet that lists a video's play sources in a horizontal row and its episodes in a
 * four-column grid, both built from lists held by the detail activity. onCreate wires the adapters
 * once and routes taps back to the activity. onShow refreshes the text and redraws both lists each
 * time the sheet opens.
 */
package sheet

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.weltatra.ztdh.app.R
import com.weltatra.ztdh.app.activity.video.DetailListAdapter
import com.weltatra.ztdh.app.activity.video.SourceAdapter
import com.weltatra.ztdh.app.activity.video.VideoDetailActivity

/**
 * The detail sheet under the player: type and filing line, introduction, play sources and
 * episodes. [kind] 1 is the series player's sheet.
 */
class DetailSheetPopupView(context: Context, val activity: VideoDetailActivity, val kind: Int) : BottomPopupView(context) {
    /**
     * This stays null until onCreate builds it, and it remains null if the source list view is
     * missing from the layout.
     */
    var sourceAdapter: SourceAdapter? = null
    var episodeAdapter: DetailListAdapter? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_movie_source_detaile

    override fun onCreate() {
        // The ll_dao row is always hidden in this sheet.
        findViewById<View>(R.id.ll_dao)?.visibility = View.GONE
        findViewById<View>(R.id.iv_dialogcountsclose)?.setOnClickListener { dismiss() }
        // If this view is missing, setup stops here and both adapters stay null. If only the
        // episode grid is missing, just the episode adapter stays null.
        val sources: RecyclerView = findViewById(R.id.sourceRecyclerview) ?: return
        sources.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        sourceAdapter = SourceAdapter(activity, activity.sourceDatas)
        sources.adapter = sourceAdapter
        // A tap first shows the player's loading state and then switches. It reads the item from
        // the activity's list by position, so that list must still line up with what the adapter
        // shows.
        sourceAdapter!!.setOnItemClickListener { _, _, position ->
            activity.prepareView?.setLoading(true)
            activity.selectSource(activity.sourceDatas[position])
        }
        val episodes: RecyclerView = findViewById(R.id.dialogcountRecyclerview) ?: return
        episodes.layoutManager = GridLayoutManager(context, 4)
        episodeAdapter = DetailListAdapter(activity, true, activity.episodeDatas)
        episodes.adapter = episodeAdapter
        episodeAdapter!!.setOnItemClickListener { _, _, position ->
            activity.prepareView?.setLoading(true)
            activity.selectEpisode(position, activity.episodeDatas[position])
        }
    }

    override fun onShow() {
        val introduce = activity.videoIntroduce
        // Joins the type and filing text and drops null or empty parts. For example, classify
        // "Drama" and filings "X" give "Drama | X"; an empty filings gives just "Drama"; both
        // missing give an empty line.
        findViewById<TextView>(R.id.tv_date)?.text = listOfNotNull(introduce?.classify, introduce?.filings)
            .filter { it.isNotEmpty() }.joinToString(" | ")
        findViewById<TextView>(R.id.tv_introduce)?.text = introduce?.introduce ?: ""
        // The adapters were given the activity's lists at creation, and notifying asks them to
        // redraw from their data.
        sourceAdapter?.notifyDataSetChanged()
        episodeAdapter?.notifyDataSetChanged()
    }
}
