/*
 * Builds a dark full-screen page with a back bar and a list, checks the channel and work id from
 * the launching intent, then loads that work's content and pages of items into a shared adapter.
 * Each load is tagged with an id from a counter. Reload issues a new id, while page loads reuse
 * the current one, so answers from replaced loads can be told apart. For the VIP channel the
 * membership status is rechecked on every resume. onDestroy bumps every counter before releasing
 * loaders and bound images.
 */
package com.weltatra.ztdh.app.channels;

import util.StringUtil;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

import okhttp3.HttpUrl;

import core.ContentAdapter;
import core.ContentHolder;
import core.ContentItem;
import membership.MembershipApi;
import core.ResultCallback;
import membership.ViewFactory;

public final class ContentChannelDetailActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ContentAdapter adapter;
    public RequestManager glideManager;
    public MembershipApi contentLoader;
    public MembershipApi membershipLoader;
    public MembershipApi secondaryLoader;
    public String channel;
    public String workId;
    public boolean validWorkId;
    public boolean membershipOpening;
    public String membershipStatusText = "会员服务";
    /**
     * Bumped by resetLoadState and onDestroy, marking any secondary work started earlier as
     * outdated.
     */
    public long generation;
    /**
     * Only reload and onDestroy increase this. loadPage tags its callback with the value as it
     * stands.
     */
    public long requestId;
    public ContentItem pageData;
    /**
     * Holds only the current page, since both reload and loadPage empty it before requesting.
     */
    public final ArrayList items = new ArrayList<>();
    public int pageIndex = 1;
    public boolean initialLoading;
    public boolean pageLoading;
    public boolean reachedEnd;
    /**
     * A separate counter for membership status checks, so status answers are numbered apart from
     * content loads.
     */
    public long membershipRequestId;
    public boolean resumed;
    public String message = "";
    public String emptyText = "";
    public String pendingMessage = "";

    /**
     * The channel must not be blank and the id must be a decimal with no leading zero and at most
     * 19 digits: "42" passes, while "042" and "" fail. On failure the list shows the invalid-work
     * message and nothing is requested. validWorkId also keeps onResume from checking membership.
     */
    @Override public final void onCreate(Bundle b){super.onCreate(b);channel=getIntent().getStringExtra("channel");workId=getIntent().getStringExtra("workId");getWindow().setStatusBarColor(0xFF0F0F0F);getWindow().setNavigationBarColor(0xFF0F0F0F);getWindow().getDecorView().setSystemUiVisibility(0);LinearLayout root=ViewFactory.vertical(this);root.setBackgroundColor(0xFF0F0F0F);root.setFitsSystemWindows(true);LinearLayout top=ViewFactory.horizontal(this);top.setPadding(ViewFactory.dp(this,16),0,ViewFactory.dp(this,16),0);TextView back=ViewFactory.text(this,"‹ 返回",17,Color.WHITE);back.setGravity(16);back.setContentDescription("返回上一页");back.setOnClickListener(v->finish());LinearLayout.LayoutParams backLp=new LinearLayout.LayoutParams(ViewFactory.dp(this,72),ViewFactory.dp(this,54));top.addView(back,backLp);TextView title=ViewFactory.text(this,"VIP".equals(channel)?"VIP影视":"影视详情",18,Color.WHITE);title.setGravity(17);title.setTypeface(null,1);LinearLayout.LayoutParams titleLp=new LinearLayout.LayoutParams(0,-1,1);top.addView(title,titleLp);View spacer=new View(this);LinearLayout.LayoutParams spacerLp=new LinearLayout.LayoutParams(ViewFactory.dp(this,72),1);top.addView(spacer,spacerLp);LinearLayout.LayoutParams topLp=new LinearLayout.LayoutParams(-1,-2);root.addView(top,topLp);recyclerView=new RecyclerView(this);recyclerView.setLayoutManager(new LinearLayoutManager(this));recyclerView.setItemAnimator(null);recyclerView.setPadding(ViewFactory.dp(this,16),0,ViewFactory.dp(this,16),ViewFactory.dp(this,20));recyclerView.setClipToPadding(false);LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(-1,0,1);root.addView(recyclerView,lp);setContentView(root);glideManager=com.bumptech.glide.Glide.with(this);contentLoader=new MembershipApi(this);membershipLoader=new MembershipApi(this);secondaryLoader=new MembershipApi(this);adapter=new ContentAdapter(this);recyclerView.setAdapter(adapter);validWorkId=StringUtil.isNotBlank(channel)&&workId!=null&&workId.matches("[1-9][0-9]{0,18}");if(!validWorkId){message="作品信息无效";adapter.notifyDataSetChanged();return;}reload();}
    /**
     * Runs only for the VIP channel with a valid id. Any check still running is cancelled and a
     * new id is issued. The waiting text is written straight into every bound holder so it shows
     * before the answer returns.
     */
    @Override public final void onResume(){super.onResume();resumed=true;membershipOpening=false;if(!"VIP".equals(channel)||membershipLoader==null||!validWorkId)return;membershipLoader.cancel();long id=++membershipRequestId;membershipStatusText="正在核实会员状态…";if(adapter!=null)for(ContentHolder holder:adapter.holders)holder.statusView.setText(adapter.activity.membershipStatusText);MembershipApi loader=membershipLoader;ResultCallback callback=new ResultCallback(this,id,0);HttpUrl url=MembershipApi.buildUrl("/v1/app/channelMembership/status");androidx.constraintlayout.core.state.b responseHandler=new androidx.constraintlayout.core.state.b(12);loader.request(url,null,null,MembershipApi.defaultHeaders(loader.context),responseHandler,callback);}
    /**
     * The list is refreshed only when a pending message was showing, because resetLoadState clears
     * it.
     */
    @Override public final void onPause(){resumed=false;boolean hadPendingSelection=!pendingMessage.isEmpty();resetLoadState();if(hadPendingSelection&&adapter!=null)adapter.notifyDataSetChanged();super.onPause();}
    /**
     * Counters go up first so that any callback arriving during teardown compares unequal to the
     * current ids.
     */
    @Override public final void onDestroy(){requestId++;membershipRequestId++;generation++;if(contentLoader!=null)contentLoader.dispose();if(membershipLoader!=null)membershipLoader.dispose();if(secondaryLoader!=null)secondaryLoader.dispose();if(recyclerView!=null)recyclerView.setAdapter(null);if(adapter!=null){for(ContentHolder holder:adapter.holders){holder.owner.glideManager.clear(holder.imageView);holder.imageView.setImageDrawable(null);holder.boundItem=null;}adapter.holders.clear();}items.clear();pageData=null;super.onDestroy();}
    /**
     * Cancels the running content load and takes a fresh id, so a late response tagged 2 after
     * reload moved the counter to 3 fails the current-request check. Paging restarts at 1.
     */
    public final void reload(){contentLoader.cancel();long id=++requestId;resetLoadState();pageData=null;items.clear();pageIndex=1;reachedEnd=false;initialLoading=true;pageLoading=false;message="";emptyText="";pendingMessage="";adapter.notifyDataSetChanged();contentLoader.loadContent(channel,workId,new ResultCallback(this,id,1));}
    /**
     * Ignored until the first content has arrived and while another page is loading, so page loads
     * never overlap. The id is not increased, so a later reload still supersedes this page's
     * answer.
     */
    public final void loadPage(int page){if(pageData==null||pageLoading)return;long id=requestId;resetLoadState();pageIndex=page;reachedEnd=false;pageLoading=true;emptyText="";pendingMessage="";items.clear();adapter.notifyDataSetChanged();contentLoader.fetchPage(page,new ResultCallback(this,id,2),channel,workId);}
    /**
     * membershipOpening blocks repeated taps until the next onResume clears it or the launch
     * fails. Opening is also refused while paused, finishing or destroyed.
     */
    public final void openMembershipPage(){if(!resumed||membershipOpening||isFinishing()||isDestroyed())return;membershipOpening=true;boolean hadPendingSelection=!pendingMessage.isEmpty();resetLoadState();if(hadPendingSelection&&adapter!=null)adapter.notifyDataSetChanged();try{startActivity(new Intent(this,ChannelMembershipActivity.class));}catch(ActivityNotFoundException ignored){membershipOpening=false;Toast.makeText(this,"暂时无法打开会员服务，请稍后重试",0).show();}}
    // Results of superseded requests are ignored.
    public final boolean isRequestCurrent(long id){return !isFinishing()&&!isDestroyed()&&id==requestId;}
    /**
     * Called by every path that changes what is shown, to invalidate secondary results and drop
     * the pending message.
     */
    public final void resetLoadState(){generation++;if(secondaryLoader!=null)secondaryLoader.cancel();pendingMessage="";}
    public static final int INITIAL_VALUE=0;
}
