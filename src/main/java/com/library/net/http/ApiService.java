/*
 * The backend's HTTP interface as Retrofit calls it: paths are relative to the configured base
 * URL, and every answer is a BaseResponse envelope delivered as an RxJava Observable.
 */
package com.library.net.http;

import com.library.net.bean.BalanceBean;
import com.library.net.bean.ChargeBean;
import com.library.net.bean.IncomeBean;
import com.library.net.bean.InviteBean;
import com.library.net.bean.BasePageBean;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.BuyBodyBean;
import com.library.net.bean.CheckTypeBack;
import com.library.net.bean.CollectRequestBean;
import com.library.net.bean.DetailBodyBean;
import com.library.net.bean.FeedBackBody;
import com.library.net.bean.FinishWatchAdBean;
import com.library.net.bean.HelpBack;
import com.library.net.bean.HistoryRequestBean;
import com.library.net.bean.HotSearchBack;
import com.library.net.bean.IntroduceBodyBean;
import com.library.net.bean.ListBack;
import com.library.net.bean.RankListBack;
import com.library.net.bean.SearchTipsBack;
import com.library.net.bean.OpenVipBean;
import com.library.net.bean.PlatFormBack;
import com.library.net.bean.PraiseBack;
import com.library.net.bean.PraiseRequestBean;
import com.library.net.bean.ProtocolBack;
import com.library.net.bean.RecommendListBack;
import com.library.net.bean.SwitchConfig;
import com.library.net.bean.TaskConfigBean;
import com.library.net.bean.TaskIdsBack;
import com.library.net.bean.TokenBack;
import com.library.net.bean.TokenBean;
import com.library.net.bean.UpdateUserInfoBean;
import com.library.net.bean.UserInfoBean;
import com.library.net.bean.VersionBack;
import com.library.net.bean.VideoBack;
import com.library.net.bean.VideoDetailBack;
import com.library.net.bean.VideoDetailRecommendBack;
import com.library.net.bean.VideoIntroduceBack;
import com.library.net.bean.VipListBack;
import com.library.net.bean.VisitorBack;
import com.library.net.bean.WatchAdRequestBean;
import com.library.net.bean.WelfareBean;
import com.library.net.bean.WithdrawalConfig;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit turns each method into a request when the interface comes from a Retrofit built by
 * ApiFactory. Paths have no leading slash, so they resolve under the base URL's path, which
 * configuredBaseUrl always ends with "/". With RxJava2CallAdapterFactory.create() each Observable
 * is cold and runs its call synchronously on the subscribing thread, so callers choose the thread
 * with subscribeOn. It emits one value and completes, or errors, for example with HttpException on
 * a non-2xx status.
 */
public interface ApiService {

    // start-up configuration

    @GET("api/task/baseConfig")
    Observable<BaseResponse<List<TaskConfigBean>>> getTaskBaseConfig();

    /**
     * This has the same answer type as getTaskId below but is reached on its own path.
     */
    @GET("api/task/photoAds")
    Observable<BaseResponse<TaskIdsBack>> getPhotoAds();

    @GET("api/task/ids")
    Observable<BaseResponse<TaskIdsBack>> getTaskId();

    @GET("api/config/platform")
    Observable<BaseResponse<PlatFormBack>> getPlatform();

    @GET("api/config/switch")
    Observable<BaseResponse<SwitchConfig>> getSwitchConfig();

    @GET("api/config/withdrawal")
    Observable<BaseResponse<WithdrawalConfig>> getWithdrawalConfig();

    @GET("api/config/protocol")
    Observable<BaseResponse<List<ProtocolBack>>> getProtocol();

    @GET("api/config/article")
    Observable<BaseResponse<ProtocolBack>> getArticel(@QueryMap Map<String, String> params);

    /**
     * Values are typed Object and are turned into strings for the query, so a map {versionCode=12}
     * gives ?versionCode=12.
     */
    @GET("api/config/version")
    Observable<BaseResponse<VersionBack>> getVersion(@QueryMap Map<String, Object> params);

    @GET("api/config/help")
    Observable<BaseResponse<List<HelpBack>>> helpCenter();

    @POST("api/ads/watch")
    Observable<BaseResponse<Object>> addAdsWatch(@Body Map<String, Object> params);

    @POST("api/ads/reward")
    Observable<BaseResponse<Object>> watchAd(@Body WatchAdRequestBean bean);

    // accounts

    @POST("api/user/visitor")
    Observable<BaseResponse<VisitorBack>> getVisitorInfo();

    @GET("api/user/info")
    Observable<BaseResponse<UserInfoBean>> getUserInfo();

    @POST("api/user/update")
    Observable<BaseResponse<Object>> updateInfo(@Body UpdateUserInfoBean bean);

    @POST("api/user/logout")
    Observable<BaseResponse<Object>> logOut();

    @POST("api/sms/code")
    Observable<BaseResponse<Object>> getPhoneCode(@Body Map<String, String> params);

    @POST("api/user/bindPhone")
    Observable<BaseResponse<Object>> bingPhone(@Body Map<String, String> params);

    @POST("api/login/sdkToken")
    Observable<BaseResponse<TokenBack>> getToken(@Body TokenBean bean);

    @POST("api/login/quick")
    Observable<BaseResponse<String>> quickLogin(@Query("recommend") String recommend, @Body Map<String, String> params);

    @POST("api/login/code")
    Observable<BaseResponse<String>> phoneLogin(@Query("recommend") String recommend, @Body Map<String, String> params);

    @POST("api/login/account")
    Observable<BaseResponse<String>> accountLogin(@Body Map<String, String> params);

    @POST("api/user/register")
    Observable<BaseResponse<String>> register(@Query("recommend") String recommend, @Body Map<String, String> params);

    @POST("api/user/resetPassword")
    Observable<BaseResponse<Object>> resetPassword(@Body Map<String, String> params);

    /**
     * Unlike the other logins, the answer's data is a free-form map, which Gson fills with its
     * default types, such as Double for every JSON number.
     */
    @POST("api/login/wechat")
    Observable<BaseResponse<Map<String, Object>>> wxLogin(@Body Map<String, String> params);

    @POST("api/user/logoff")
    Observable<BaseResponse<Object>> logOff();

    @POST("api/user/cancelLogoff")
    Observable<BaseResponse<Object>> cancelLogOff();

    /**
     * The caller builds the whole MultipartBody.Part, including its form field and file name, and
     * the answer's data is a String.
     */
    @Multipart
    @POST("api/file/upload")
    Observable<BaseResponse<String>> uploadOss(@Part MultipartBody.Part file);

    @POST("api/feedback")
    Observable<BaseResponse<Object>> feedBack(@Body FeedBackBody body);

    // catalogue

    @GET("api/movie/checkTypes")
    Observable<BaseResponse<List<CheckTypeBack>>> checkTypeList();

    @GET("api/movie/recommendTabs")
    Observable<BaseResponse<List<RecommendListBack>>> recommendList();

    @GET("api/search/hot")
    Observable<BaseResponse<List<HotSearchBack>>> hotSearch();

    /**
     * search and typeList take their criteria as a map and answer with the same ListBack page of
     * VideoBack as flowList.
     */
    @POST("api/search")
    Observable<BaseResponse<ListBack<VideoBack>>> search(@Body Map<String, Object> params);

    @GET("api/search/tips")
    Observable<BaseResponse<List<SearchTipsBack>>> searchTips(@Query("keyword") String keyword);

    /**
     * board is a primitive int, so it is always sent, while a null typeId or classify is left out
     * of the query.
     */
    @GET("api/movie/rank")
    Observable<BaseResponse<List<RankListBack>>> rankList(@Query("typeId") String typeId, @Query("board") int board,
                                                        @Query("classify") String classify);

    @POST("api/movie/typeList")
    Observable<BaseResponse<ListBack<VideoBack>>> typeList(@Body Map<String, Object> params);

    /**
     * The paged lists that take a BasePageBean body answer with one ListBack page per request.
     * Here that means flowList, collectList, historyList, thumbsUpList, vipPage and the money
     * lists.
     */
    @POST("api/movie/flow")
    Observable<BaseResponse<ListBack<VideoBack>>> flowList(@Body BasePageBean page);

    @POST("api/movie/detail")
    Observable<BaseResponse<VideoDetailBack>> videoDetail(@Body DetailBodyBean body);

    @POST("api/movie/desc")
    Observable<BaseResponse<VideoIntroduceBack>> movieDesc(@Body IntroduceBodyBean body);

    @POST("api/movie/moreLike")
    Observable<BaseResponse<List<VideoDetailRecommendBack>>> moreLike(@Body Map<String, Object> params);

    /**
     * playerId is always sent. url is percent-encoded as a query value, so a full address travels
     * as a single parameter.
     */
    @GET("api/movie/playUrl")
    Observable<BaseResponse<String>> analysisMovieUrl(@Query("url") String url, @Query("playerId") int playerId);

    @POST("api/movie/totalPraise")
    Observable<BaseResponse<PraiseBack>> totalPraise(@Body Map<String, Object> params);

    @POST("api/movie/praise")
    Observable<BaseResponse<Object>> doPraise(@Body PraiseRequestBean body);

    @POST("api/movie/collect")
    Observable<BaseResponse<Object>> collectMovie(@Body CollectRequestBean body);

    @POST("api/movie/share")
    Observable<BaseResponse<Object>> addShare(@Body Map<String, Object> params);

    @POST("api/movie/history")
    Observable<BaseResponse<Object>> commitHistotyMovie(@Body HistoryRequestBean body);

    @POST("api/movie/collectList")
    Observable<BaseResponse<ListBack<VideoBack>>> collectList(@Body BasePageBean page);

    @POST("api/movie/historyList")
    Observable<BaseResponse<ListBack<VideoBack>>> historyList(@Body BasePageBean page);

    @POST("api/movie/praiseList/delete")
    Observable<BaseResponse<Object>> deleteLikes(@Body Map<String, Object> params);

    @POST("api/movie/history/delete")
    Observable<BaseResponse<Object>> deleteHistory(@Body Map<String, Object> params);

    @POST("api/movie/praiseList")
    Observable<BaseResponse<ListBack<VideoBack>>> thumbsUpList(@Body BasePageBean page);

    @Streaming
    @GET("api/book/file")
    Observable<ResponseBody> bookFile(@Query("typeId") String typeId, @Query("id") String id);

    @Streaming
    @GET
    Observable<ResponseBody> comicFile(@Url String url, @Query("episodeId") String episodeId);

    @POST("api/short/buy")
    Observable<BaseResponse<String>> buyEpisode(@Body BuyBodyBean body);

    // VIP and money

    @POST("api/vip/page")
    Observable<BaseResponse<ListBack<VipListBack>>> vipPage(@Body BasePageBean page);

    /**
     * The data field is a JSON array read into String[].
     */
    @GET("api/vip/payTypes")
    Observable<BaseResponse<String[]>> payList();

    @POST("api/vip/open")
    Observable<BaseResponse<String>> vipOpen(@Body OpenVipBean body);

    @POST("api/withdraw/orders")
    Observable<BaseResponse<ListBack<BalanceBean>>> getWithdrawOrderList(@Body BasePageBean page);

    // welfare (coins and check-ins)

    @GET("api/welfare/list")
    Observable<BaseResponse<List<WelfareBean>>> getWelfareList();

    /**
     * Gson leaves the Long null, not 0, when the data field is null or missing.
     */
    @GET("api/welfare/boxTime")
    Observable<BaseResponse<Long>> getBoxTime();

    @POST("api/welfare/sign")
    Observable<BaseResponse<Object>> sign();

    @POST("api/welfare/repairSign")
    Observable<BaseResponse<Object>> finishWelfareRepairSign(@Body Map<String, Object> params);

    @POST("api/welfare/signEat")
    Observable<BaseResponse<Object>> finishWelfareSignEat();

    @POST("api/welfare/repairSignEat")
    Observable<BaseResponse<Object>> finishWelfareRepairSignEat(@Body Map<String, Object> params);

    @POST("api/welfare/watchAd")
    Observable<BaseResponse<Object>> finishWelfareWatchAd(@Body FinishWatchAdBean body);

    @POST("api/welfare/newUser")
    Observable<BaseResponse<Object>> finishWelfareNewUser();

    @POST("api/welfare/openBox")
    Observable<BaseResponse<Object>> openBox();

    @POST("api/withdraw/apply")
    Observable<BaseResponse<Object>> withdraw(@Body Map<String, Object> params);

    /**
     * incomeList, inviteList and chargeList each return one page per BasePageBean sent. Nothing
     * here keeps paging state, so the caller tracks which page to ask for next.
     */
    @POST("api/user/incomeList")
    Observable<BaseResponse<ListBack<IncomeBean>>> incomeList(@Body BasePageBean page);

    @POST("api/user/inviteList")
    Observable<BaseResponse<ListBack<InviteBean>>> inviteList(@Body BasePageBean page);

    @POST("api/vip/orders")
    Observable<BaseResponse<ListBack<ChargeBean>>> chargeList(@Body BasePageBean page);
}
