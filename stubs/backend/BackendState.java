/*
 * Stand-in for the app's backend service: the in-memory state behind BackendServer (accounts and
 * tokens, SMS codes, catalogue, collections, likes, history, coins and check-ins, VIP plans and
 * unpaid orders, withdrawals), seeded from seed.json. Every operation works on this state;
 * failures are ApiError with the envelope code the app reads.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.library.net.bean.BalanceBean;
import com.library.net.bean.ChargeBean;
import com.library.net.bean.CheckTypeBack;
import com.library.net.bean.HelpBack;
import com.library.net.bean.HotSearchBack;
import com.library.net.bean.IncomeBean;
import com.library.net.bean.InviteBean;
import com.library.net.bean.ListBack;
import com.library.net.bean.PlatFormBack;
import com.library.net.bean.PraiseBack;
import com.library.net.bean.ProtocolBack;
import com.library.net.bean.RankListBack;
import com.library.net.bean.RecommendListBack;
import com.library.net.bean.SearchTipsBack;
import com.library.net.bean.SwitchConfig;
import com.library.net.bean.TaskConfigBean;
import com.library.net.bean.TaskIdsBack;
import com.library.net.bean.TokenBack;
import com.library.net.bean.UserInfoBean;
import com.library.net.bean.VersionBack;
import com.library.net.bean.VideoBack;
import com.library.net.bean.VideoDetailBack;
import com.library.net.bean.VideoDetailRecommendBack;
import com.library.net.bean.VideoIntroduceBack;
import com.library.net.bean.VipListBack;
import com.library.net.bean.VisitorBack;
import com.library.net.bean.WelfareBean;
import com.library.net.bean.WithdrawalConfig;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BackendState {
    public static final int OK = 200;
    public static final int BAD_REQUEST = 400;
    /** Refused: no token or a token this backend never issued. */
    public static final int NOT_SIGNED_IN = 403;
    /** A token this backend issued whose lifetime has run out. */
    public static final int TOKEN_EXPIRED = 401;
    public static final int NOT_FOUND = 404;
    /** Phone number already bound to another account. */
    public static final int CONFLICT = 500;
    /** The requested episode is locked for this user. */
    public static final int EPISODE_LOCKED = 1017;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final long SMS_CODE_MILLIS = 5 * 60 * 1000L;

    public static final class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static final class User {
        public int id;
        public String userName;
        public String nickName;
        public String avatar;
        public String phone;
        public String sex;
        public String birthday;
        public int userType;
        public long gold;
        public long vipUntil;
        public String weChatOpenId;
        public String oneKeySubject;
        public String password;
        public boolean loggedOff;
        public String inviter;
        public final Set<String> collected = new LinkedHashSet<>();
        public final Set<String> liked = new LinkedHashSet<>();
        public final LinkedHashMap<String, HistoryEntry> history = new LinkedHashMap<>();
        public final Set<String> unlocked = new HashSet<>();
        // welfare
        public LocalDate signCycleStart;
        public final Set<Integer> signedDays = new HashSet<>();
        public LocalDate mealDate;
        public final Set<Integer> mealsClaimed = new HashSet<>();
        public LocalDate adDate;
        public int adsWatched;
        public final Set<Integer> adTiersRewarded = new HashSet<>();
        public boolean newUserRewarded;
        public LocalDate watchDate;
        public long watchSecondsToday;
        public long comicSecondsToday;
        public final Set<Integer> comicTiersRewarded = new HashSet<>();
        public boolean shortRewardedToday;
        public long lastBoxTime;
        public final List<IncomeBean> incomes = new ArrayList<>();
    }

    public static final class HistoryEntry {
        public int id;
        public String typeId;
        public String episode;
        public int playerId;
        public long watchDuration;
        public long updatedAt;
    }

    public static final class Order {
        public String orderNo;
        public int userId;
        public String kind;
        public String subject;
        public String amount;
        public String payType;
        public String status;
        public String createTime;
    }

    private static final class Title {
        int id;
        String typeId;
        String name;
        String cover;
        String desc;
        String classify;
        String filings;
        String director;
        String star;
        String area;
        String year;
        String score;
        String hotNum;
        int source;
        long thirdPlayId;
        int[] tabs;
        List<VideoBack.LabelListBean> labels;
        int episodes;
        int freeEpisodes;
        String episodePrice;
        List<VideoDetailBack.SourceDTO> sources;
        int baseLikes;
        int baseCollects;
        int baseWatch;
        int shares;

        String key() {
            return typeId + ":" + id;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    /** token -> {user id, expiry millis} */
    private final Map<String, long[]> tokens = new HashMap<>();
    private final long tokenMillis;
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<String, Title> titles = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<BalanceBean> withdrawals = new ArrayList<>();
    private final Map<BalanceBean, Integer> withdrawalOwners = new HashMap<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Integer> adEvents = new HashMap<>();
    private int nextUserId = 20001;
    private int nextOrder = 1;
    public final MembershipState membership;
    /** The hour of day the meal windows are judged by; -1 follows the clock (tests fix it). */
    public volatile int hourOfDay = -1;
    /** The release the version check offers instead of the seed's (tests offer a newer one). */
    public volatile VersionBack offeredVersion;

    public BackendState(JsonObject seed) {
        this.seed = seed;
        this.tokenMillis = seed.get("tokenDays").getAsLong() * 86_400_000L;
        for (JsonElement element : seed.getAsJsonArray("users")) {
            JsonObject json = element.getAsJsonObject();
            User user = new User();
            user.id = json.get("id").getAsInt();
            user.userName = str(json, "userName");
            user.nickName = str(json, "nickName");
            user.phone = str(json, "phone");
            user.sex = str(json, "sex");
            user.birthday = str(json, "birthday");
            user.password = str(json, "password");
            user.userType = json.get("userType").getAsInt();
            user.gold = json.get("gold").getAsLong();
            int vipDays = json.get("vipDays").getAsInt();
            user.vipUntil = vipDays > 0 ? System.currentTimeMillis() + vipDays * 86_400_000L : 0;
            users.put(user.id, user);
            tokens.put(str(json, "token"), new long[]{user.id, System.currentTimeMillis() + tokenMillis});
            if (json.has("expiredToken")) {
                tokens.put(str(json, "expiredToken"), new long[]{user.id, System.currentTimeMillis() - 1});
            }
            nextUserId = Math.max(nextUserId, user.id + 1);
        }
        for (JsonElement element : seed.getAsJsonArray("titles")) {
            JsonObject json = element.getAsJsonObject();
            Title title = new Title();
            title.id = json.get("id").getAsInt();
            title.typeId = str(json, "typeId");
            title.name = str(json, "name");
            title.cover = str(json, "cover");
            title.desc = str(json, "desc");
            title.classify = str(json, "classify");
            title.filings = str(json, "filings");
            title.director = str(json, "director");
            title.star = str(json, "star");
            title.area = str(json, "area");
            title.year = str(json, "year");
            title.score = str(json, "score");
            title.hotNum = str(json, "hotNum");
            title.source = json.get("source").getAsInt();
            title.thirdPlayId = json.has("thirdPlayId") ? json.get("thirdPlayId").getAsLong() : 0;
            title.tabs = gson.fromJson(json.get("tabs"), int[].class);
            title.labels = new ArrayList<>();
            for (JsonElement label : json.getAsJsonArray("labels")) {
                title.labels.add(gson.fromJson(label, VideoBack.LabelListBean.class));
            }
            title.episodes = json.get("episodes").getAsInt();
            title.freeEpisodes = json.get("freeEpisodes").getAsInt();
            title.episodePrice = str(json, "episodePrice");
            title.sources = new ArrayList<>();
            for (JsonElement source : json.getAsJsonArray("sources")) {
                title.sources.add(gson.fromJson(source, VideoDetailBack.SourceDTO.class));
            }
            title.baseLikes = json.get("baseLikes").getAsInt();
            title.baseCollects = json.get("baseCollects").getAsInt();
            title.baseWatch = json.get("baseWatch").getAsInt();
            titles.put(title.key(), title);
        }
        for (JsonElement element : seed.getAsJsonArray("withdrawals")) {
            JsonObject json = element.getAsJsonObject();
            BalanceBean record = new BalanceBean();
            record.amount = str(json, "amount");
            record.status = str(json, "status");
            record.createTime = str(json, "createTime");
            withdrawals.add(record);
            withdrawalOwners.put(record, json.get("userId").getAsInt());
        }
        membership = new MembershipState(this, seed.getAsJsonObject("membership"));
    }

    // ---------------------------------------------------------------- accounts and tokens

    /** The user a header token belongs to, or the refusal the app expects. */
    public synchronized User requireUser(String token) {
        if (token == null || token.isEmpty()) {
            throw new ApiError(NOT_SIGNED_IN, "请先登录");
        }
        long[] entry = tokens.get(token);
        if (entry == null) {
            throw new ApiError(NOT_SIGNED_IN, "请先登录");
        }
        if (entry[1] <= System.currentTimeMillis()) {
            throw new ApiError(TOKEN_EXPIRED, "登录已过期，请重新登录");
        }
        return users.get((int) entry[0]);
    }

    /** The user of a valid token, or null: for calls that also serve anonymous requests. */
    public synchronized User optionalUser(String token) {
        long[] entry = token == null ? null : tokens.get(token);
        return entry == null || entry[1] <= System.currentTimeMillis() ? null : users.get((int) entry[0]);
    }

    public synchronized VisitorBack createVisitor() {
        User user = newUser(0);
        user.nickName = "游客" + user.id;
        user.userName = "visitor" + user.id;
        VisitorBack back = new VisitorBack();
        back.id = user.id;
        back.token = issueToken(user);
        return back;
    }

    public synchronized UserInfoBean userInfo(User user) {
        UserInfoBean bean = new UserInfoBean();
        bean.id = user.id;
        bean.userName = user.userName;
        bean.nickName = user.nickName;
        bean.avatar = user.avatar;
        bean.phone = user.phone;
        bean.sex = user.sex;
        bean.birthday = user.birthday;
        bean.userType = user.userType;
        bean.isVip = isVip(user) ? 1 : 0;
        bean.vipExpireTime = user.vipUntil > 0 ? format(user.vipUntil) : null;
        bean.goldBalance = String.valueOf(user.gold);
        bean.balance = coinsToYuan(user.gold);
        return bean;
    }

    public synchronized void updateUser(User user, JsonObject body) {
        String nickName = str(body, "nickName");
        if (nickName != null) {
            if (nickName.trim().isEmpty()) {
                throw new ApiError(BAD_REQUEST, "昵称不能为空");
            }
            user.nickName = nickName.trim();
        }
        if (str(body, "avatar") != null) user.avatar = str(body, "avatar");
        if (str(body, "sex") != null) user.sex = str(body, "sex");
        if (str(body, "birthday") != null) user.birthday = str(body, "birthday");
    }

    public synchronized void logOut(String token) {
        requireUser(token);
        tokens.remove(token);
    }

    /** Generates a code for the phone and prints it, as an SMS gateway would deliver it. */
    public synchronized void sendSmsCode(String phone) {
        requirePhone(phone);
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + SMS_CODE_MILLIS)});
        System.out.println("[backend] SMS code for " + phone + ": " + code);
    }

    /** The last code sent to the phone (for tests, as a user would read it from the SMS). */
    public synchronized String lastSmsCode(String phone) {
        String[] entry = smsCodes.get(phone);
        return entry == null ? null : entry[0];
    }

    private void checkSmsCode(String phone, String code) {
        String[] entry = smsCodes.get(phone);
        if (entry == null || Long.parseLong(entry[1]) < System.currentTimeMillis()) {
            throw new ApiError(BAD_REQUEST, "验证码已失效，请重新获取");
        }
        if (!entry[0].equals(code)) {
            throw new ApiError(BAD_REQUEST, "验证码错误");
        }
        smsCodes.remove(phone);
    }

    public synchronized void bindPhone(User user, String phone, String code) {
        requirePhone(phone);
        checkSmsCode(phone, code);
        User owner = findByPhone(phone);
        if (owner != null && owner != user) {
            throw new ApiError(CONFLICT, "该手机号已绑定其他账号");
        }
        user.phone = phone;
        user.userType = 1;
    }

    public synchronized TokenBack sdkToken(JsonObject body) {
        if (str(body, "packageName") == null || str(body, "packageName").isEmpty()) {
            throw new ApiError(BAD_REQUEST, "缺少包名");
        }
        TokenBack back = new TokenBack();
        back.Model = "sdk-" + Long.toHexString(random.nextLong());
        return back;
    }

    /** One-key login: the SDK's verify token ("onekey-..."), with the phone number it carries if any. */
    public synchronized String quickLogin(String verifyToken, String recommend) {
        if (verifyToken == null || !verifyToken.startsWith("onekey-") || verifyToken.length() <= "onekey-".length()) {
            throw new ApiError(BAD_REQUEST, "一键登录校验失败");
        }
        String subject = verifyToken.substring("onekey-".length());
        String phone = subject.replaceAll("\\D", "");
        phone = phone.length() >= 11 ? phone.substring(0, 11) : null;
        User user = phone != null ? findByPhone(phone) : null;
        if (user == null) {
            for (User candidate : users.values()) {
                if (subject.equals(candidate.oneKeySubject)) {
                    user = candidate;
                }
            }
        }
        if (user == null) {
            user = newUser(1);
            user.phone = phone;
            user.oneKeySubject = subject;
            user.nickName = "用户" + user.id;
            user.userName = phone != null ? phone : "user" + user.id;
            user.inviter = recommend == null || recommend.isEmpty() ? null : recommend;
        }
        user.userType = 1;
        return issueToken(user);
    }

    /** WeChat login with the authorisation code ("wx-...") the WeChat SDK hands back. */
    public synchronized Map<String, Object> weChatLogin(String code) {
        if (code == null || !code.startsWith("wx-") || code.length() <= 3) {
            throw new ApiError(BAD_REQUEST, "微信授权失败");
        }
        String openId = "openid-" + code.substring(3);
        User user = null;
        for (User candidate : users.values()) {
            if (openId.equals(candidate.weChatOpenId)) {
                user = candidate;
            }
        }
        if (user == null) {
            user = newUser(1);
            user.weChatOpenId = openId;
            user.nickName = "微信用户" + user.id;
            user.userName = "wx" + user.id;
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("token", issueToken(user));
        result.put("phoneBound", user.phone != null);
        return result;
    }

    private User newUser(int userType) {
        User user = new User();
        user.id = nextUserId++;
        user.userType = userType;
        users.put(user.id, user);
        return user;
    }

    /** Phone and SMS code login: the code the SMS gateway printed; a new phone gets a new account. */
    public synchronized String codeLogin(String phone, String code, String recommend) {
        requirePhone(phone);
        checkSmsCode(phone, code);
        User user = findByPhone(phone);
        if (user == null) {
            user = newUser(1);
            user.phone = phone;
            user.nickName = "用户" + user.id;
            user.userName = phone;
            user.inviter = recommend == null || recommend.isEmpty() ? null : recommend;
        }
        return issueToken(user);
    }

    public synchronized String accountLogin(String phone, String password) {
        User user = phone == null ? null : findByPhone(phone);
        if (user == null || user.password == null || !user.password.equals(password)) {
            throw new ApiError(BAD_REQUEST, "账号或密码错误");
        }
        return issueToken(user);
    }

    public synchronized String register(String phone, String password, String recommend) {
        requirePhone(phone);
        requirePassword(password);
        if (findByPhone(phone) != null) {
            throw new ApiError(CONFLICT, "该手机号已注册");
        }
        User user = newUser(1);
        user.phone = phone;
        user.password = password;
        user.nickName = "用户" + user.id;
        user.userName = phone;
        user.inviter = recommend == null || recommend.isEmpty() ? null : recommend;
        return issueToken(user);
    }

    public synchronized void resetPassword(String phone, String password) {
        requirePhone(phone);
        requirePassword(password);
        User user = findByPhone(phone);
        if (user == null) {
            throw new ApiError(NOT_FOUND, "账号不存在");
        }
        user.password = password;
    }

    private static void requirePassword(String password) {
        if (password == null || password.length() < 6) {
            throw new ApiError(BAD_REQUEST, "密码至少6位");
        }
    }

    /** Log-off request: the account is marked for removal until the request is withdrawn. */
    public synchronized void logOff(User user) {
        if (user.userType == 0) {
            throw new ApiError(BAD_REQUEST, "游客账号无需注销");
        }
        if (user.loggedOff) {
            throw new ApiError(BAD_REQUEST, "已提交注销申请");
        }
        user.loggedOff = true;
    }

    public synchronized void cancelLogOff(User user) {
        if (!user.loggedOff) {
            throw new ApiError(BAD_REQUEST, "账号未申请注销");
        }
        user.loggedOff = false;
    }

    private String issueToken(User user) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, new long[]{user.id, System.currentTimeMillis() + tokenMillis});
        return token;
    }

    private User findByPhone(String phone) {
        for (User user : users.values()) {
            if (phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    private static void requirePhone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new ApiError(BAD_REQUEST, "请输入正确的手机号");
        }
    }

    boolean isVip(User user) {
        return user.vipUntil > System.currentTimeMillis();
    }

    public synchronized User userById(int id) {
        return users.get(id);
    }

    // ---------------------------------------------------------------- configuration

    public PlatFormBack platform(String base) {
        PlatFormBack back = gson.fromJson(seed.get("platform"), PlatFormBack.class);
        back.customerImg = absolute(base, back.customerImg);
        back.shareImg = absolute(base, back.shareImg);
        back.shareUrl = absolute(base, back.shareUrl);
        return back;
    }

    public SwitchConfig switches() {
        return gson.fromJson(seed.get("switches"), SwitchConfig.class);
    }

    public synchronized WithdrawalConfig withdrawalConfig(User user) {
        WithdrawalConfig config = gson.fromJson(seed.get("withdrawal"), WithdrawalConfig.class);
        if (user != null) {
            String today = LocalDate.now().toString();
            for (BalanceBean record : withdrawals) {
                if (withdrawalOwners.get(record) == user.id && "SUCCESS".equals(record.status)) {
                    config.sucWithdrawalNum++;
                    if (record.createTime.startsWith(today)) {
                        config.sucRealWithdrawalNum++;
                    }
                }
            }
        }
        return config;
    }

    public List<ProtocolBack> protocols() {
        return list(seed.getAsJsonArray("protocols"), ProtocolBack.class);
    }

    public ProtocolBack article(String flag) {
        for (ProtocolBack back : list(seed.getAsJsonArray("articles"), ProtocolBack.class)) {
            if (back.flag.equals(flag)) {
                return back;
            }
        }
        throw new ApiError(NOT_FOUND, "文章不存在");
    }

    public VersionBack version(String phoneEnum, String base) {
        if (phoneEnum != null && !"ANDROID".equals(phoneEnum)) {
            throw new ApiError(BAD_REQUEST, "不支持的平台");
        }
        VersionBack back = gson.fromJson(offeredVersion != null ? gson.toJsonTree(offeredVersion) : seed.get("version"), VersionBack.class);
        back.veriosnNum = back.versionNum;
        back.loadUrl = absolute(base, back.loadUrl);
        return back;
    }

    public List<HelpBack> help() {
        return list(seed.getAsJsonArray("help"), HelpBack.class);
    }

    public List<TaskConfigBean> taskConfig() {
        return list(seed.getAsJsonArray("taskConfig"), TaskConfigBean.class);
    }

    public TaskIdsBack taskIds() {
        return gson.fromJson(seed.get("taskIds"), TaskIdsBack.class);
    }

    public TaskIdsBack photoAds(String base) {
        TaskIdsBack back = gson.fromJson(seed.get("photoAds"), TaskIdsBack.class);
        for (TaskIdsBack.IdGroup group : back.groups) {
            for (TaskIdsBack.IdEntry entry : group.entries) {
                if (entry.pics != null) {
                    entry.pics.forEach(pic -> pic.ad.url = absolute(base, pic.ad.url));
                }
            }
        }
        return back;
    }

    public synchronized int recordAdEvent(String kind, int configId) {
        return adEvents.merge(kind + ":" + configId, 1, Integer::sum);
    }

    public synchronized int adEventCount(String kind, int configId) {
        return adEvents.getOrDefault(kind + ":" + configId, 0);
    }

    public synchronized void feedback(User user, JsonObject body) {
        String content = str(body, "content");
        if (content == null || content.trim().isEmpty()) {
            throw new ApiError(BAD_REQUEST, "请填写反馈内容");
        }
        body.addProperty("userId", user.id);
        feedbacks.add(body);
    }

    public synchronized int feedbackCount() {
        return feedbacks.size();
    }

    public synchronized String storeFile(String name, byte[] bytes) {
        String id = Long.toHexString(random.nextLong()) + "-" + (name == null ? "upload" : name.replaceAll("[^A-Za-z0-9._-]", "_"));
        files.put(id, bytes);
        return "files/" + id;
    }

    public synchronized byte[] file(String id) {
        return files.get(id);
    }

    // ---------------------------------------------------------------- catalogue

    public List<CheckTypeBack> checkTypes() {
        return list(seed.getAsJsonArray("checkTypes"), CheckTypeBack.class);
    }

    public List<RecommendListBack> recommendTabs() {
        return list(seed.getAsJsonArray("recommendTabs"), RecommendListBack.class);
    }

    public List<HotSearchBack> hotSearch() {
        List<HotSearchBack> result = new ArrayList<>();
        int id = 1;
        for (JsonElement word : seed.getAsJsonArray("hotSearch")) {
            HotSearchBack back = new HotSearchBack();
            back.id = id++;
            back.value = word.getAsString();
            result.add(back);
        }
        return result;
    }

    /** Short-drama feed: mode 0 all short dramas, otherwise those of recommend tab "mode". */
    public synchronized ListBack<VideoBack> flow(int pageNum, int pageSize, int mode, String base) {
        List<VideoBack> all = new ArrayList<>();
        for (Title title : titles.values()) {
            if (title.typeId.startsWith("S") && (mode == 0 || contains(title.tabs, mode))) {
                all.add(videoBack(title, base));
            }
        }
        if (mode == 0 && seed.has("flowClips")) {
            // The all-shorts feed goes on with single later episodes of its titles.
            for (JsonElement element : seed.getAsJsonArray("flowClips")) {
                JsonObject clip = element.getAsJsonObject();
                Title title = title(clip.get("id").getAsInt(), clip.get("typeId").getAsString());
                VideoBack back = videoBack(title, base);
                back.url = mediaUrl(base, title, clip.get("episode").getAsInt() - 1);
                all.add(back);
            }
        }
        return page(all, pageNum, pageSize);
    }

    public synchronized VideoDetailBack detail(User user, int id, String typeId, int idSource, String episodeIndex,
                                               String episodeId, String playerId, String base) {
        Title title;
        try {
            title = idSource == 1 ? dramaTitle(id) : title(id, typeId);
        } catch (ApiError notOwnId) {
            // The drama feed asks by the drama SDK's id, which is a title's thirdPlayId.
            title = dramaTitle(id);
        }
        int index = -1;
        if (episodeIndex != null && !episodeIndex.isEmpty()) {
            index = parseInt(episodeIndex, -1);
        } else if (episodeId != null && !episodeId.isEmpty()) {
            index = parseInt(episodeId, 0) - episodeIdBase(title);
        }
        HistoryEntry last = user == null ? null : user.history.get(title.key());
        if (index < 0) {
            index = last == null ? 0 : Math.max(0, episodeNumber(last.episode) - 1);
        }
        if (index >= title.episodes) {
            throw new ApiError(NOT_FOUND, "剧集不存在");
        }
        if (isLocked(user, title, index) && (episodeIndex != null && !episodeIndex.isEmpty()
                || episodeId != null && !episodeId.isEmpty())) {
            throw new ApiError(EPISODE_LOCKED, "该集需要解锁后观看");
        }
        int source = title.sources.get(0).id;
        int requested = parseInt(playerId, last == null ? -1 : last.playerId);
        for (VideoDetailBack.SourceDTO dto : title.sources) {
            if (dto.id == requested) {
                source = requested;
            }
        }
        VideoDetailBack back = new VideoDetailBack();
        back.id = title.id;
        back.name = title.name;
        back.cover = absolute(base, title.cover);
        back.desc = title.desc;
        back.classify = title.classify;
        back.filings = title.filings;
        back.typeId = title.typeId;
        back.source = title.source;
        back.thirdPlayId = title.thirdPlayId;
        back.episodePrice = title.episodePrice;
        back.totalEpisode = title.episodes;
        back.episodeIndex = index;
        back.playerId = source;
        back.episodeList = new ArrayList<>();
        for (int i = 0; i < title.episodes; i++) {
            VideoDetailBack.EpisodeListDTO episode = new VideoDetailBack.EpisodeListDTO();
            episode.id = episodeIdBase(title) + i;
            episode.episode = episodeLabel(title, i);
            episode.lock = isLocked(user, title, i);
            episode.url = episode.lock ? null : mediaUrl(base, title, i);
            back.episodeList.add(episode);
        }
        VideoDetailBack.CurrentEpisodeDTO current = new VideoDetailBack.CurrentEpisodeDTO();
        current.id = episodeIdBase(title) + index;
        current.episode = episodeLabel(title, index);
        current.lock = isLocked(user, title, index);
        current.url = current.lock ? null : mediaUrl(base, title, index);
        back.currentEpisode = current;
        back.url = current.url;
        back.moviePlayerList = new ArrayList<>();
        for (VideoDetailBack.SourceDTO dto : title.sources) {
            VideoDetailBack.SourceDTO copy = new VideoDetailBack.SourceDTO();
            copy.id = dto.id;
            copy.name = dto.name;
            copy.setSelect(dto.id == source);
            back.moviePlayerList.add(copy);
        }
        return back;
    }

    /**
     * The kind (typeId letter) a search asks for: its typeId when given, else that of check type
     * "type" (0 or unknown: all kinds).
     */
    public String kindOfCheckType(String typeId, int type) {
        if (typeId != null && !typeId.isEmpty()) {
            return typeId;
        }
        for (JsonElement element : seed.getAsJsonArray("checkTypes")) {
            JsonObject checkType = element.getAsJsonObject();
            if (type > 0 && checkType.get("id").getAsInt() == type && checkType.has("typeId")) {
                return checkType.get("typeId").getAsString();
            }
        }
        return "";
    }

    /** Titles whose name, category or description contains the keyword, optionally of one kind. */
    public synchronized ListBack<VideoBack> search(String keyword, String typeId, int pageNum, int pageSize, String base) {
        if (keyword == null || keyword.trim().isEmpty()) {
            throw new ApiError(BAD_REQUEST, "请输入搜索内容");
        }
        String word = keyword.trim();
        List<VideoBack> all = new ArrayList<>();
        for (Title title : titles.values()) {
            boolean kind = typeId == null || typeId.isEmpty() || title.typeId.charAt(0) == typeId.charAt(0);
            if (kind && (title.name.contains(word) || title.classify.contains(word) || title.desc.contains(word))) {
                all.add(videoBack(title, base));
            }
        }
        return page(all, pageNum, pageSize);
    }

    public synchronized List<SearchTipsBack> searchTips(String keyword) {
        List<SearchTipsBack> tips = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) {
            return tips;
        }
        for (Title title : titles.values()) {
            if (title.name.contains(keyword.trim())) {
                SearchTipsBack tip = new SearchTipsBack();
                tip.id = title.id;
                tip.value = title.name;
                tip.typeId = title.typeId;
                tips.add(tip);
            }
        }
        return tips;
    }

    /**
     * Ranking of one kind (first letter of typeId, all kinds when empty) on one board: 0 most
     * collected, 1 best scored, 2 most searched (heat), 3 most episodes, 4 newest; only titles of
     * the category classify when one is given ("全部" or empty: all).
     */
    public synchronized List<RankListBack> rank(String typeId, int board, String classify, String base) {
        List<Title> ranked = new ArrayList<>();
        for (Title title : titles.values()) {
            boolean category = classify == null || classify.isEmpty() || "全部".equals(classify) || classify.equals(title.classify);
            if (category && (typeId == null || typeId.isEmpty() || title.typeId.charAt(0) == typeId.charAt(0))) {
                ranked.add(title);
            }
        }
        switch (board) {
            case 1 -> ranked.sort((a, b) -> Double.compare(parseDouble(b.score), parseDouble(a.score)));
            case 2 -> ranked.sort((a, b) -> Double.compare(parseDouble(b.hotNum), parseDouble(a.hotNum)));
            case 3 -> ranked.sort((a, b) -> b.episodes - a.episodes);
            case 4 -> ranked.sort((a, b) -> b.id - a.id);
            default -> ranked.sort((a, b) -> collectCount(b) - collectCount(a));
        }
        List<RankListBack> result = new ArrayList<>();
        for (int i = 0; i < ranked.size(); i++) {
            Title title = ranked.get(i);
            RankListBack back = new RankListBack();
            back.movieId = title.id;
            back.typeId = title.typeId;
            back.name = title.name;
            back.cover = absolute(base, title.cover);
            back.hotNum = title.hotNum;
            back.rank = i + 1;
            result.add(back);
        }
        return result;
    }

    private static double parseDouble(String value) {
        if (value == null) {
            return 0;
        }
        String digits = value.replaceAll("[^0-9.]", "");
        try {
            return digits.isEmpty() ? 0 : Double.parseDouble(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Titles of a category (a check-type value name such as "都市"), all when empty; sort 0 most
     * collected first, 1 newest first.
     */
    public synchronized ListBack<VideoBack> typeList(String classify, String typeId, int sort, int pageNum, int pageSize, String base) {
        List<Title> matching = new ArrayList<>();
        for (Title title : titles.values()) {
            boolean kind = typeId == null || typeId.isEmpty() || title.typeId.charAt(0) == typeId.charAt(0);
            if (kind && (classify == null || classify.isEmpty() || "全部".equals(classify) || classify.equals(title.classify))) {
                matching.add(title);
            }
        }
        if (sort == 1) {
            matching.sort((a, b) -> b.id - a.id);
        } else {
            matching.sort((a, b) -> collectCount(b) - collectCount(a));
        }
        List<VideoBack> all = new ArrayList<>();
        for (Title title : matching) {
            all.add(videoBack(title, base));
        }
        return page(all, pageNum, pageSize);
    }

    /** Resolves an episode address for a play source into the address the player opens. */
    public synchronized String playUrl(String url, int playerId) {
        if (url == null || !url.contains("/media/")) {
            throw new ApiError(BAD_REQUEST, "无法解析播放地址");
        }
        return url + (url.contains("?") ? "&" : "?") + "line=" + playerId;
    }

    public synchronized VideoIntroduceBack introduce(int id, String typeId, String base) {
        Title title = title(id, typeId);
        VideoIntroduceBack back = new VideoIntroduceBack();
        back.id = title.id;
        back.name = title.name;
        back.cover = absolute(base, title.cover);
        back.classify = title.classify;
        back.filings = title.filings;
        back.director = title.director;
        back.star = title.star;
        back.area = title.area;
        back.year = title.year;
        back.score = title.score;
        back.introduce = title.desc;
        int watchers = title.baseWatch;
        for (User user : users.values()) {
            if (user.history.containsKey(title.key())) {
                watchers++;
            }
        }
        back.watch = String.valueOf(watchers);
        return back;
    }

    /** Titles of the same kind (first letter of typeId), most collected first, without the title itself. */
    public synchronized List<VideoDetailRecommendBack> moreLike(String typeId, int movieId, String base) {
        if (typeId == null || typeId.isEmpty()) {
            throw new ApiError(BAD_REQUEST, "缺少类型");
        }
        List<Title> similar = new ArrayList<>();
        for (Title title : titles.values()) {
            if (title.typeId.charAt(0) == typeId.charAt(0) && title.id != movieId) {
                similar.add(title);
            }
        }
        similar.sort((a, b) -> collectCount(b) - collectCount(a));
        List<VideoDetailRecommendBack> result = new ArrayList<>();
        for (Title title : similar) {
            VideoDetailRecommendBack back = new VideoDetailRecommendBack();
            back.movieId = String.valueOf(title.id);
            back.typeId = title.typeId;
            back.name = title.name;
            back.cover = absolute(base, title.cover);
            back.classify = title.classify;
            result.add(back);
        }
        return result;
    }

    public synchronized PraiseBack praiseState(User user, int id, String typeId, int episodeIndex) {
        Title title = title(id, typeId);
        PraiseBack back = new PraiseBack();
        String likeKey = title.key() + "#" + episodeIndex;
        back.total = title.baseLikes;
        for (User other : users.values()) {
            if (other.liked.contains(likeKey)) {
                back.total++;
            }
        }
        back.collectNum = collectCount(title);
        back.shareNum = title.shares;
        back.isPraise = user != null && user.liked.contains(likeKey);
        back.isCollect = user != null && user.collected.contains(title.key());
        return back;
    }

    public synchronized void praise(User user, int id, String typeId, int episodeIndex, int action) {
        Title title = title(id, typeId);
        String likeKey = title.key() + "#" + episodeIndex;
        if (action == 1) {
            user.liked.remove(likeKey);
            user.liked.add(likeKey);
        } else {
            user.liked.remove(likeKey);
        }
    }

    public synchronized void collect(User user, int id, String typeId, int action) {
        Title title = title(id, typeId);
        if (action == 1) {
            user.collected.remove(title.key());
            user.collected.add(title.key());
        } else {
            user.collected.remove(title.key());
        }
    }

    public synchronized int share(int id, String typeId) {
        return ++title(id, typeId).shares;
    }

    public synchronized void history(User user, JsonObject body) {
        Title title = title(intOf(body, "id", 0), str(body, "typeId"));
        HistoryEntry entry = user.history.remove(title.key());
        if (entry == null) {
            entry = new HistoryEntry();
            entry.id = title.id;
            entry.typeId = title.typeId;
        }
        String episode = str(body, "episode");
        if (episode != null && !episode.isEmpty()) {
            entry.episode = episode;
        }
        if (intOf(body, "playerId", 0) != 0) {
            entry.playerId = intOf(body, "playerId", 0);
        }
        long seconds = Math.max(0, intOf(body, "watchDuration", 0));
        entry.watchDuration += seconds;
        entry.updatedAt = System.currentTimeMillis();
        user.history.put(title.key(), entry);
        rollWelfareDay(user);
        if (title.typeId.startsWith("C")) {
            user.comicSecondsToday += seconds;
        } else {
            user.watchSecondsToday += seconds;
        }
    }

    public synchronized ListBack<VideoBack> collectList(User user, int pageNum, int pageSize, String base) {
        List<VideoBack> all = new ArrayList<>();
        List<String> keys = new ArrayList<>(user.collected);
        Collections.reverse(keys);
        for (String key : keys) {
            all.add(videoBack(titles.get(key), base));
        }
        return page(all, pageNum, pageSize);
    }

    public synchronized ListBack<VideoBack> likedList(User user, int pageNum, int pageSize, String base) {
        Set<String> keys = new LinkedHashSet<>();
        List<String> likes = new ArrayList<>(user.liked);
        Collections.reverse(likes);
        for (String like : likes) {
            keys.add(like.substring(0, like.indexOf('#')));
        }
        List<VideoBack> all = new ArrayList<>();
        for (String key : keys) {
            all.add(videoBack(titles.get(key), base));
        }
        return page(all, pageNum, pageSize);
    }

    /** Takes a title out of the liked list: every liked episode of it. */
    public synchronized void deleteLikes(User user, int id, String typeId) {
        String prefix = title(id, typeId).key() + "#";
        user.liked.removeIf(like -> like.startsWith(prefix));
    }

    public synchronized void deleteHistory(User user, int id, String typeId) {
        user.history.remove(title(id, typeId).key());
    }

    public synchronized ListBack<VideoBack> historyList(User user, int pageNum, int pageSize, String base) {
        List<HistoryEntry> entries = new ArrayList<>(user.history.values());
        entries.sort((a, b) -> Long.compare(b.updatedAt, a.updatedAt));
        List<VideoBack> all = new ArrayList<>();
        for (HistoryEntry entry : entries) {
            VideoBack back = videoBack(titles.get(entry.typeId + ":" + entry.id), base);
            if (entry.episode != null) {
                back.desc = "看到" + entry.episode;
            }
            all.add(back);
        }
        return page(all, pageNum, pageSize);
    }

    /** Creates an unpaid order to unlock episodes; the episodes unlock only once it is paid. */
    public synchronized String buyEpisode(User user, JsonObject body) {
        Title title = title(intOf(body, "shortId", 0), null);
        boolean all = body.has("allUnlock") && body.get("allUnlock").getAsBoolean();
        int index = parseInt(str(body, "episodeIndex"), -1);
        if (!all && (index < 0 || index >= title.episodes)) {
            throw new ApiError(BAD_REQUEST, "剧集不存在");
        }
        if (!all && !isLocked(user, title, index)) {
            throw new ApiError(BAD_REQUEST, "该集无需解锁");
        }
        int count = 0;
        for (int i = all ? title.freeEpisodes : index; i < (all ? title.episodes : index + 1); i++) {
            if (isLocked(user, title, i)) {
                count++;
            }
        }
        String amount = new BigDecimal(title.episodePrice).multiply(BigDecimal.valueOf(count))
                .setScale(2, RoundingMode.HALF_UP).toPlainString();
        Order order = newOrder(user, "EPISODE", title.name + (all ? " 全集解锁" : " " + episodeLabel(title, index)),
                amount, payType(body));
        return orderString(order);
    }

    private boolean isLocked(User user, Title title, int index) {
        if (index < title.freeEpisodes) {
            return false;
        }
        return user == null || !isVip(user) && !user.unlocked.contains(title.key() + "#" + index);
    }

    private Title title(int id, String typeId) {
        for (Title title : titles.values()) {
            if (title.id == id && (typeId == null || typeId.isEmpty() || title.typeId.equals(typeId))) {
                return title;
            }
        }
        throw new ApiError(NOT_FOUND, "内容不存在");
    }

    private Title dramaTitle(long thirdPlayId) {
        for (Title title : titles.values()) {
            if (title.thirdPlayId != 0 && title.thirdPlayId == thirdPlayId) {
                return title;
            }
        }
        throw new ApiError(NOT_FOUND, "内容不存在");
    }

    private int collectCount(Title title) {
        int count = title.baseCollects;
        for (User user : users.values()) {
            if (user.collected.contains(title.key())) {
                count++;
            }
        }
        return count;
    }

    private VideoBack videoBack(Title title, String base) {
        VideoBack back = new VideoBack();
        back.id = title.id;
        back.name = title.name;
        back.cover = absolute(base, title.cover);
        back.desc = title.desc;
        back.classify = title.classify;
        back.filings = title.filings;
        back.typeId = title.typeId;
        back.source = title.source;
        back.totalEpisode = title.episodes;
        back.url = mediaUrl(base, title, 0);
        back.hotNum = title.hotNum;
        back.rank = rankOf(title);
        back.labelList = title.labels;
        return back;
    }

    private int rankOf(Title title) {
        int rank = 1;
        for (Title other : titles.values()) {
            if (other.typeId.charAt(0) == title.typeId.charAt(0) && collectCount(other) > collectCount(title)) {
                rank++;
            }
        }
        return rank;
    }

    private static int episodeIdBase(Title title) {
        return title.id * 1000;
    }

    private static String episodeLabel(Title title, int index) {
        return (title.typeId.startsWith("N") || title.typeId.startsWith("C") ? "第" + (index + 1) + "章" : "第" + (index + 1) + "集");
    }

    private static int episodeNumber(String label) {
        String digits = label == null ? "" : label.replaceAll("\\D", "");
        return digits.isEmpty() ? 1 : Integer.parseInt(digits);
    }

    private static String mediaUrl(String base, Title title, int index) {
        if (title.typeId.startsWith("C")) {
            // A comic's episode address is its page file; the reader asks it with the episode id.
            return base + "api/comic/file?typeId=" + title.typeId + "&id=" + title.id;
        }
        return base + "media/" + title.typeId + "/" + title.id + "/" + (index + 1) + ".mp4";
    }

    /** A book's text: its name, its description, then one section per chapter. */
    public synchronized String bookText(int id, String typeId) {
        Title title = title(id, typeId);
        StringBuilder text = new StringBuilder(title.name).append('\n').append(title.desc == null ? "" : title.desc).append('\n');
        for (int i = 0; i < title.episodes; i++) {
            text.append('\n').append(episodeLabel(title, i)).append('\n')
                    .append(title.name).append(" · ").append(episodeLabel(title, i)).append('\n');
        }
        return text.toString();
    }

    /** A comic episode's pages, one image address a line; the episode is picked by its id. */
    public synchronized String comicPages(int id, String typeId, String episodeId, String base) {
        Title title = title(id, typeId);
        int index = parseInt(episodeId, episodeIdBase(title)) - episodeIdBase(title);
        if (index < 0 || index >= title.episodes) {
            throw new ApiError(NOT_FOUND, "章节不存在");
        }
        StringBuilder pages = new StringBuilder();
        for (int page = 1; page <= 3; page++) {
            pages.append(base).append("files/page-").append(title.typeId).append('-').append(title.id)
                    .append('-').append(index + 1).append('-').append(page).append(".png\n");
        }
        return pages.toString();
    }

    // ---------------------------------------------------------------- VIP, orders and money

    public List<VipListBack> vipPlans() {
        return list(seed.getAsJsonArray("vipPlans"), VipListBack.class);
    }

    public ListBack<VipListBack> vipPage(int pageNum, int pageSize) {
        return page(vipPlans(), pageNum, pageSize);
    }

    public String[] payTypes() {
        return gson.fromJson(seed.get("payTypes"), String[].class);
    }

    /** Creates an unpaid VIP order; the answer is the order string the payment SDK is started with. */
    public synchronized String openVip(User user, JsonObject body) {
        VipListBack plan = null;
        for (VipListBack candidate : vipPlans()) {
            if (candidate.id == intOf(body, "vipId", 0)) {
                plan = candidate;
            }
        }
        if (plan == null) {
            throw new ApiError(NOT_FOUND, "会员套餐不存在");
        }
        Order order = newOrder(user, "VIP", plan.name, plan.price, payType(body));
        return orderString(order);
    }

    public synchronized List<Order> ordersOf(User user) {
        List<Order> result = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.userId == user.id) {
                result.add(order);
            }
        }
        return result;
    }

    private String payType(JsonObject body) {
        String payType = str(body, "payTypeEnum");
        for (String known : payTypes()) {
            if (known.equals(payType)) {
                return payType;
            }
        }
        throw new ApiError(BAD_REQUEST, "不支持的支付方式");
    }

    private Order newOrder(User user, String kind, String subject, String amount, String payType) {
        Order order = new Order();
        order.orderNo = "O" + LocalDate.now().toString().replace("-", "") + String.format("%06d", nextOrder++);
        order.userId = user.id;
        order.kind = kind;
        order.subject = subject;
        order.amount = amount;
        order.payType = payType;
        order.status = "UNPAID";
        order.createTime = format(System.currentTimeMillis());
        orders.put(order.orderNo, order);
        return order;
    }

    private static String orderString(Order order) {
        return "out_trade_no=" + order.orderNo + "&total_amount=" + order.amount + "&subject=" + order.subject
                + "&pay_type=" + order.payType;
    }

    public synchronized ListBack<BalanceBean> withdrawOrders(User user, int pageNum, int pageSize) {
        List<BalanceBean> mine = new ArrayList<>();
        for (BalanceBean record : withdrawals) {
            if (withdrawalOwners.get(record) == user.id) {
                mine.add(record);
            }
        }
        Collections.reverse(mine);
        return page(mine, pageNum, pageSize);
    }

    String coinsToYuan(long coins) {
        WithdrawalConfig config = gson.fromJson(seed.get("withdrawal"), WithdrawalConfig.class);
        return new BigDecimal(coins).multiply(new BigDecimal(config.cnyRatioAmount))
                .divide(new BigDecimal(config.coinRatioAmount), 2, RoundingMode.DOWN).toPlainString();
    }

    // ---------------------------------------------------------------- welfare: coins and check-ins

    private JsonObject welfareSeed() {
        return seed.getAsJsonObject("welfare");
    }

    private void rollWelfareDay(User user) {
        LocalDate today = LocalDate.now();
        if (!today.equals(user.mealDate)) {
            user.mealDate = today;
            user.mealsClaimed.clear();
        }
        if (!today.equals(user.adDate)) {
            user.adDate = today;
            user.adsWatched = 0;
            user.adTiersRewarded.clear();
        }
        if (!today.equals(user.watchDate)) {
            user.watchDate = today;
            user.watchSecondsToday = 0;
            user.comicSecondsToday = 0;
            user.comicTiersRewarded.clear();
            user.shortRewardedToday = false;
        }
        int cycle = welfareSeed().getAsJsonArray("signRewards").size();
        if (user.signCycleStart == null || ChronoUnit.DAYS.between(user.signCycleStart, today) >= cycle) {
            user.signCycleStart = today;
            user.signedDays.clear();
        }
    }

    private int hourOfDay() {
        return hourOfDay >= 0 ? hourOfDay : LocalDateTime.now().getHour();
    }

    /** Day of the current sign-in cycle, 1-based. */
    private int signDay(User user) {
        return (int) ChronoUnit.DAYS.between(user.signCycleStart, LocalDate.now()) + 1;
    }

    public synchronized List<WelfareBean> welfareList(User user, String base) {
        rollWelfareDay(user);
        JsonObject config = welfareSeed();
        List<WelfareBean> list = new ArrayList<>();

        WelfareBean sign = welfare(1, "每日签到", "SIGN");
        sign.taskNum = str(config, "repairAdId");
        sign.extraProgress = signDay(user);
        sign.isDone = user.signedDays.contains(signDay(user));
        sign.taskList = new ArrayList<>();
        JsonArray signRewards = config.getAsJsonArray("signRewards");
        for (int day = 1; day <= signRewards.size(); day++) {
            WelfareBean.TaskBean task = new WelfareBean.TaskBean();
            task.configId = day;
            task.number = day;
            task.rewardNum = signRewards.get(day - 1).getAsInt();
            task.isDone = user.signedDays.contains(day);
            task.isReceive = task.isDone;
            sign.taskList.add(task);
        }
        sign.rewardCoin = String.valueOf(signRewards.get(signDay(user) - 1).getAsInt());
        list.add(sign);

        WelfareBean eat = welfare(2, "吃饭补贴", "SIGN_EAT");
        eat.taskNum = str(config, "repairAdId");
        eat.taskList = new ArrayList<>();
        int hour = hourOfDay();
        for (JsonElement element : config.getAsJsonArray("meals")) {
            JsonObject meal = element.getAsJsonObject();
            WelfareBean.TaskBean task = new WelfareBean.TaskBean();
            task.configId = meal.get("number").getAsInt();
            task.number = task.configId;
            task.start = meal.get("start").getAsInt();
            task.taskNum = meal.get("end").getAsInt();
            task.rewardNum = meal.get("reward").getAsInt();
            task.isDone = user.mealsClaimed.contains(task.number);
            task.isReceive = hour >= task.start && hour < task.taskNum;
            eat.taskList.add(task);
        }
        eat.isDone = eat.taskList.stream().allMatch(task -> task.isDone);
        // extraProgress is the end hour of the meal window open now (the app names that meal's
        // reward after a claim), or the hour now when none is open.
        eat.extraProgress = eat.taskList.stream().filter(task -> hour >= task.start && hour < task.taskNum)
                .mapToInt(task -> task.taskNum).findFirst().orElse(hour);
        list.add(eat);

        WelfareBean ads = welfare(3, "看视频赚金币", "WATCH_AD");
        ads.taskNum = str(config, "adAdId");
        ads.extraProgress = user.adsWatched;
        ads.taskList = new ArrayList<>();
        JsonArray tiers = config.getAsJsonArray("adTiers");
        for (int i = 0; i < tiers.size(); i++) {
            JsonObject tier = tiers.get(i).getAsJsonObject();
            WelfareBean.TaskBean task = new WelfareBean.TaskBean();
            task.configId = i + 1;
            task.number = i + 1;
            task.taskNum = tier.get("times").getAsInt();
            task.rewardNum = tier.get("reward").getAsInt();
            task.isDone = user.adTiersRewarded.contains(i + 1);
            task.isReceive = task.isDone;
            ads.taskList.add(task);
        }
        ads.isDone = ads.taskList.stream().allMatch(task -> task.isDone);
        list.add(ads);

        WelfareBean newUser = welfare(4, "新人福利", "NEW_USER");
        newUser.rewardCoin = String.valueOf(config.get("newUserReward").getAsInt());
        newUser.rewardCash = coinsToYuan(config.get("newUserReward").getAsInt());
        newUser.isDone = user.newUserRewarded;
        list.add(newUser);

        WelfareBean comic = welfare(5, "看漫画赚金币", "WATCH_COMIC");
        comic.extraNum = config.get("comicExtra").getAsInt();
        comic.extraProgress = (int) (user.comicSecondsToday / 60);
        comic.taskList = new ArrayList<>();
        JsonArray comicTiers = config.getAsJsonArray("comicTiers");
        for (int i = 0; i < comicTiers.size(); i++) {
            JsonObject tier = comicTiers.get(i).getAsJsonObject();
            WelfareBean.TaskBean task = new WelfareBean.TaskBean();
            task.configId = i + 1;
            task.number = i + 1;
            task.taskNum = tier.get("minutes").getAsInt();
            task.rewardNum = tier.get("reward").getAsInt();
            task.isDone = comic.extraProgress >= task.taskNum;
            if (task.isDone && user.comicTiersRewarded.add(i + 1)) {
                user.gold += task.rewardNum;
            }
            task.isReceive = task.isDone;
            comic.taskList.add(task);
        }
        comic.isDone = comic.taskList.stream().allMatch(task -> task.isDone);
        list.add(comic);

        WelfareBean shorts = welfare(6, "追剧赚金币", "HOT_SHORT");
        shorts.extraNum = config.get("shortReward").getAsInt();
        shorts.extraReached = config.get("shortMinutes").getAsInt();
        shorts.extraProgress = (int) Math.min(shorts.extraReached, user.watchSecondsToday / 60);
        shorts.watchedSeconds = user.watchSecondsToday;
        shorts.progressDate = LocalDate.now().toString();
        shorts.isDone = shorts.extraProgress >= shorts.extraReached;
        if (shorts.isDone && !user.shortRewardedToday) {
            user.shortRewardedToday = true;
            user.gold += shorts.extraNum;
        }
        shorts.rewardEligible = !shorts.isDone;
        shorts.rewardUserId = user.id;
        shorts.shortList = new ArrayList<>();
        for (JsonElement id : config.getAsJsonArray("shortIds")) {
            Title title = title(id.getAsInt(), null);
            WelfareBean.ShortBean item = new WelfareBean.ShortBean();
            item.id = title.id;
            item.name = title.name;
            item.cover = absolute(base, title.cover);
            shorts.shortList.add(item);
        }
        list.add(shorts);
        return list;
    }

    /** One welfare task of the list by its flag (e.g. "HOT_SHORT"). */
    public synchronized WelfareBean welfareItem(User user, String flag, String base) {
        for (WelfareBean bean : welfareList(user, base)) {
            if (bean.flag.equals(flag)) {
                return bean;
            }
        }
        throw new ApiError(NOT_FOUND, "任务不存在");
    }

    private static WelfareBean welfare(int id, String name, String flag) {
        WelfareBean bean = new WelfareBean();
        bean.id = id;
        bean.name = name;
        bean.flag = flag;
        return bean;
    }

    public synchronized long sign(User user) {
        rollWelfareDay(user);
        int day = signDay(user);
        if (!user.signedDays.add(day)) {
            throw new ApiError(BAD_REQUEST, "今日已签到");
        }
        return reward(user, welfareSeed().getAsJsonArray("signRewards").get(day - 1).getAsInt(), "每日签到");
    }

    /** Signs a missed earlier day of the current cycle (after the repair ad). */
    public synchronized long repairSign(User user, int day) {
        rollWelfareDay(user);
        if (day < 1 || day >= signDay(user)) {
            throw new ApiError(BAD_REQUEST, "只能补签之前的日期");
        }
        if (!user.signedDays.add(day)) {
            throw new ApiError(BAD_REQUEST, "该日已签到");
        }
        return reward(user, welfareSeed().getAsJsonArray("signRewards").get(day - 1).getAsInt(), "补签");
    }

    /** Claims the meal whose time window is open now. */
    public synchronized long signEat(User user) {
        rollWelfareDay(user);
        int hour = hourOfDay();
        for (JsonElement element : welfareSeed().getAsJsonArray("meals")) {
            JsonObject meal = element.getAsJsonObject();
            if (hour >= meal.get("start").getAsInt() && hour < meal.get("end").getAsInt()) {
                if (!user.mealsClaimed.add(meal.get("number").getAsInt())) {
                    throw new ApiError(BAD_REQUEST, "本时段补贴已领取");
                }
                return reward(user, meal.get("reward").getAsInt(), "吃饭补贴");
            }
        }
        throw new ApiError(BAD_REQUEST, "当前不在领取时段");
    }

    /** Claims a meal whose window has already passed today (after the repair ad). */
    public synchronized long repairSignEat(User user, int number) {
        rollWelfareDay(user);
        int hour = hourOfDay();
        for (JsonElement element : welfareSeed().getAsJsonArray("meals")) {
            JsonObject meal = element.getAsJsonObject();
            if (meal.get("number").getAsInt() == number) {
                if (hour < meal.get("end").getAsInt()) {
                    throw new ApiError(BAD_REQUEST, "该时段还未结束");
                }
                if (!user.mealsClaimed.add(number)) {
                    throw new ApiError(BAD_REQUEST, "该时段补贴已领取");
                }
                return reward(user, meal.get("reward").getAsInt(), "补领吃饭补贴");
            }
        }
        throw new ApiError(NOT_FOUND, "补贴时段不存在");
    }

    /** Counts a finished welfare ad and pays every tier that count reaches. */
    public synchronized long watchWelfareAd(User user, String adId) {
        rollWelfareDay(user);
        if (!str(welfareSeed(), "adAdId").equals(adId)) {
            throw new ApiError(BAD_REQUEST, "广告位不匹配");
        }
        user.adsWatched++;
        long paid = 0;
        JsonArray tiers = welfareSeed().getAsJsonArray("adTiers");
        for (int i = 0; i < tiers.size(); i++) {
            JsonObject tier = tiers.get(i).getAsJsonObject();
            if (user.adsWatched >= tier.get("times").getAsInt() && user.adTiersRewarded.add(i + 1)) {
                paid += reward(user, tier.get("reward").getAsInt(), "看视频奖励");
            }
        }
        return paid;
    }

    public synchronized long newUserReward(User user) {
        if (user.newUserRewarded) {
            throw new ApiError(BAD_REQUEST, "新人福利已领取");
        }
        user.newUserRewarded = true;
        return reward(user, welfareSeed().get("newUserReward").getAsInt(), "新人福利");
    }

    /** Milliseconds until the user's box can be opened again; 0 when it can be opened now. */
    public synchronized long boxTime(User user) {
        long readyAt = user.lastBoxTime + welfareSeed().get("boxSeconds").getAsLong() * 1000L;
        return Math.max(0L, readyAt - System.currentTimeMillis());
    }

    /** Opens the box once its wait is over and pays its coins; the wait then starts again. */
    public synchronized long openBox(User user) {
        if (boxTime(user) > 0) {
            throw new ApiError(BAD_REQUEST, "宝箱还未到开启时间");
        }
        user.lastBoxTime = System.currentTimeMillis();
        return reward(user, welfareSeed().get("boxReward").getAsInt(), "开宝箱");
    }

    private static long reward(User user, int coins, String title) {
        user.gold += coins;
        IncomeBean income = new IncomeBean();
        income.title = title;
        income.coins = coins;
        income.createTime = format(System.currentTimeMillis());
        user.incomes.add(income);
        return coins;
    }

    public synchronized ListBack<IncomeBean> incomeList(User user, int pageNum, int pageSize) {
        List<IncomeBean> newestFirst = new ArrayList<>(user.incomes);
        Collections.reverse(newestFirst);
        return page(newestFirst, pageNum, pageSize);
    }

    /** The users who signed up with this user's id as their invite code. */
    public synchronized ListBack<InviteBean> inviteList(User user, int pageNum, int pageSize) {
        List<InviteBean> invited = new ArrayList<>();
        for (User candidate : users.values()) {
            if (String.valueOf(user.id).equals(candidate.inviter)) {
                InviteBean bean = new InviteBean();
                bean.nickName = candidate.nickName;
                bean.avatar = candidate.avatar;
                invited.add(bean);
            }
        }
        return page(invited, pageNum, pageSize);
    }

    /** The user's orders paid with coins (mode 1, payType COIN) or with money (mode 2), newest first. */
    public synchronized ListBack<ChargeBean> chargeOrders(User user, int mode, int pageNum, int pageSize) {
        List<ChargeBean> result = new ArrayList<>();
        for (Order order : ordersOf(user)) {
            if ((mode == 1) == "COIN".equals(order.payType)) {
                ChargeBean bean = new ChargeBean();
                bean.orderNo = order.orderNo;
                bean.subject = order.subject;
                bean.amount = order.amount;
                bean.payType = order.payType;
                bean.status = order.status;
                bean.createTime = order.createTime;
                result.add(bean);
            }
        }
        Collections.reverse(result);
        return page(result, pageNum, pageSize);
    }

    /**
     * A withdrawal application of one of the offered amounts (yuan): refused while transfers are
     * closed, past the day's limit or beyond the balance; otherwise the coins are taken and the
     * application waits for review.
     */
    public synchronized BalanceBean withdraw(User user, String amount) {
        WithdrawalConfig config = gson.fromJson(seed.get("withdrawal"), WithdrawalConfig.class);
        if (!config.transferEnabled) {
            throw new ApiError(BAD_REQUEST, config.transferMessage);
        }
        if (amount == null || config.amounts == null || !config.amounts.contains(amount)) {
            throw new ApiError(BAD_REQUEST, "请选择提现金额");
        }
        String today = LocalDate.now().toString();
        int todayCount = 0;
        for (BalanceBean record : withdrawals) {
            if (withdrawalOwners.get(record) == user.id && record.createTime.startsWith(today)) {
                todayCount++;
            }
        }
        if (todayCount >= config.dayWithdrawalNum) {
            throw new ApiError(BAD_REQUEST, "今日提现次数已用完");
        }
        long coins = new BigDecimal(amount).multiply(new BigDecimal(config.coinRatioAmount))
                .divide(new BigDecimal(config.cnyRatioAmount), 0, RoundingMode.UP).longValue();
        if (user.gold < coins) {
            throw new ApiError(BAD_REQUEST, "余额不足");
        }
        user.gold -= coins;
        BalanceBean record = new BalanceBean();
        record.amount = amount;
        record.status = "AUDIT";
        record.createTime = format(System.currentTimeMillis());
        withdrawals.add(record);
        withdrawalOwners.put(record, user.id);
        return record;
    }

    // ---------------------------------------------------------------- helpers

    private <T> List<T> list(JsonArray array, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (JsonElement element : array) {
            result.add(gson.fromJson(element, type));
        }
        return result;
    }

    static <T> ListBack<T> page(List<T> all, int pageNum, int pageSize) {
        if (pageNum < 1) pageNum = 1;
        if (pageSize < 1) pageSize = 20;
        ListBack<T> back = new ListBack<>();
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        back.records = new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
        return back;
    }

    private static boolean contains(int[] values, int value) {
        for (int candidate : values) {
            if (candidate == value) {
                return true;
            }
        }
        return false;
    }

    static String absolute(String base, String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return base + path;
    }

    static String format(long millis) {
        return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(millis), ZoneId.systemDefault()).format(TIME);
    }

    static String str(JsonObject json, String key) {
        if (json == null || !json.has(key) || json.get(key).isJsonNull()) {
            return null;
        }
        return json.get(key).getAsString();
    }

    static int intOf(JsonObject json, String key, int fallback) {
        return parseInt(str(json, key), fallback);
    }

    static int parseInt(String value, int fallback) {
        if (value == null || value.trim().isEmpty()) {
            return fallback;
        }
        try {
            return new BigDecimal(value.trim()).intValue();
        } catch (NumberFormatException notNumber) {
            return fallback;
        }
    }

}
