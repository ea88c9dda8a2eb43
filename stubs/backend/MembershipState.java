/*
 * Stand-in for the backend's channel-membership service: plans, membership status per account,
 * payment orders that stay unpaid (PENDING until their deadline, then EXPIRED), redeem codes,
 * download authorisations against a quota and download preparations. State lives in memory and is
 * seeded from seed.json's "membership" object.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendState.User;

public final class MembershipState {
    public static final int DOWNLOAD_QUOTA = 20;
    public static final long PLAY_SECONDS = 600;
    private static final List<String> FILTERS = Arrays.asList("ALL", "UNPAID", "PAID", "EXPIRED", "FAILED");

    /** A refusal with its HTTP status and error code, e.g. 409 DOWNLOAD_QUOTA_EXCEEDED. */
    public static final class Refusal extends RuntimeException {
        public final int status;

        public Refusal(int status, String code) {
            super(code);
            this.status = status;
        }
    }

    public static final class Plan {
        public String planId;
        public String name;
        public long priceCents;
        public String price;
        public int days;
        public Benefits benefits;
    }

    /** What a plan grants; manualReview marks plans whose payouts are reviewed by hand. */
    public static final class Benefits {
        public String planId;
        public List<String> items;
        public boolean manualReview;
    }

    /** The plans answer: the plans on sale and whether the service and new purchases are open. */
    public static final class PlanList {
        public boolean available;
        public boolean purchaseEnabled;
        public List<Plan> plans;
    }

    public static final class Status {
        public int userId;
        public boolean active;
        public String planId;
        public String planName;
        public Long startsAt;
        public Long expiresAt;
        public boolean payOpen;
        public boolean redeemOpen;
        public int downloadQuota;
        public int downloadsUsed;
    }

    public static final class Order {
        public String orderId;
        public String orderNo;
        public String requestId;
        public String intentId;
        public String productId;
        public String productName;
        public String workId;
        public Plan plan;
        public String amount;
        public long amountCents;
        public String payChannel;
        public String status;
        public boolean isPayable;
        public boolean expired;
        public long createdAt;
        public Long expiresAt;
        transient int userId;
        transient long sequence;
    }

    public static final class OrderPage {
        public List<Order> items;
        public String nextCursor;
    }

    public static final class Download {
        public String requestId;
        public String contentKind;
        public String workId;
        public String episodeId;
        public String status;
        public String url;
        public long createdAt;
        public Long expiresAt;
        public int attempts;
        transient int userId;
    }

    private static final class Membership {
        String planId;
        long startsAt;
        long expiresAt;
        int downloadsUsed;
    }

    private final BackendState backend;
    private final List<Plan> plans = new ArrayList<>();
    private final Map<String, int[]> redeemCodes = new LinkedHashMap<>();
    private final Map<String, Integer> redeemedBy = new LinkedHashMap<>();
    private final Map<Integer, Membership> memberships = new LinkedHashMap<>();
    private final Map<String, Order> ordersByRequest = new LinkedHashMap<>();
    private final Map<String, Download> authorizations = new LinkedHashMap<>();
    private final Map<String, Download> preparations = new LinkedHashMap<>();
    private final long orderMillis;
    private long nextSequence = 1;
    private final List<Work> works = new ArrayList<>();
    private final Map<String, Boolean> favorites = new LinkedHashMap<>();

    MembershipState(BackendState backend, JsonObject seed) {
        this.backend = backend;
        for (JsonElement element : seed.getAsJsonArray("plans")) {
            JsonObject json = element.getAsJsonObject();
            Plan plan = new Plan();
            plan.planId = json.get("planId").getAsString();
            plan.name = json.get("name").getAsString();
            plan.priceCents = json.get("priceCents").getAsLong();
            plan.price = yuan(plan.priceCents);
            plan.days = json.get("days").getAsInt();
            plan.benefits = new Benefits();
            plan.benefits.planId = plan.planId;
            plan.benefits.items = Arrays.asList("会员专享内容", "离线下载 " + DOWNLOAD_QUOTA + " 部", plan.days + " 天有效");
            plans.add(plan);
        }
        for (JsonElement element : seed.getAsJsonArray("redeemCodes")) {
            JsonObject json = element.getAsJsonObject();
            redeemCodes.put(json.get("code").getAsString().toUpperCase(),
                    new int[]{json.get("days").getAsInt(), json.get("uses").getAsInt()});
        }
        orderMillis = seed.get("orderMinutes").getAsLong() * 60_000L;
        if (seed.has("works")) {
            for (JsonElement element : seed.getAsJsonArray("works")) {
                JsonObject json = element.getAsJsonObject();
                Work work = new Work();
                work.workId = json.get("workId").getAsLong();
                work.channel = json.get("channel").getAsString();
                work.title = json.get("title").getAsString();
                work.cover = json.get("cover").getAsString();
                work.desc = json.get("desc").getAsString();
                work.episodes = json.get("episodes").getAsInt();
                work.trialSeconds = json.get("trialSeconds").getAsLong();
                work.durationSeconds = json.get("durationSeconds").getAsLong();
                works.add(work);
            }
        }
    }

    public synchronized PlanList plans() {
        PlanList list = new PlanList();
        list.available = true;
        list.purchaseEnabled = true;
        list.plans = new ArrayList<>(plans);
        return list;
    }

    public synchronized Status status(User user) {
        Membership membership = memberships.get(user.id);
        long now = System.currentTimeMillis();
        Status status = new Status();
        status.userId = user.id;
        status.active = membership != null && membership.expiresAt > now;
        if (membership != null) {
            status.planId = membership.planId;
            status.planName = planName(membership.planId);
            status.startsAt = membership.startsAt;
            status.expiresAt = membership.expiresAt;
            status.downloadsUsed = membership.downloadsUsed;
        }
        status.downloadQuota = status.active ? DOWNLOAD_QUOTA : 0;
        status.payOpen = true;
        status.redeemOpen = true;
        return status;
    }

    /** Creates (or, for a repeated requestId, returns) an unpaid order for a plan or a short work. */
    public synchronized Order createOrder(User user, JsonObject body) {
        String requestId = BackendState.str(body, "requestId");
        requireRequestId(requestId, "INVALID_PAYMENT_REQUEST");
        Order existing = ordersByRequest.get(requestId);
        if (existing != null) {
            if (existing.userId != user.id) {
                throw new Refusal(409, "REQUEST_ID_CONFLICT");
            }
            return refresh(existing);
        }
        String planId = BackendState.str(body, "planId");
        String workId = BackendState.str(body, "workId");
        Order order = new Order();
        if (planId != null) {
            Plan plan = plan(planId);
            order.plan = plan;
            order.productId = plan.planId;
            order.productName = plan.name;
            order.amountCents = plan.priceCents;
        } else if (workId != null && !workId.trim().isEmpty()) {
            Checkout checkout = checkout(workId);
            order.productId = checkout.productId;
            order.productName = checkout.productName;
            order.workId = workId;
            order.amountCents = checkout.amountCents;
        } else {
            throw new Refusal(400, "INVALID_PAYMENT_REQUEST");
        }
        String payChannel = BackendState.str(body, "payChannel");
        order.payChannel = payChannel == null ? "ALIPAY" : payChannel;
        order.sequence = nextSequence++;
        order.orderId = String.valueOf(order.sequence);
        order.orderNo = "M" + (100000 + order.sequence);
        order.requestId = requestId;
        order.intentId = "intent-" + order.sequence;
        order.amount = yuan(order.amountCents);
        order.userId = user.id;
        order.createdAt = System.currentTimeMillis();
        order.expiresAt = order.createdAt + orderMillis;
        order.status = "PENDING";
        ordersByRequest.put(requestId, order);
        return refresh(order);
    }

    public synchronized Order orderByRequest(User user, String requestId) {
        requireRequestId(requestId, "INVALID_PAYMENT_REQUEST");
        Order order = ordersByRequest.get(requestId);
        if (order == null || order.userId != user.id) {
            throw new Refusal(404, "ORDER_NOT_FOUND");
        }
        return refresh(order);
    }

    /**
     * The account's orders, newest first, filtered; the cursor "createdAt:0:sequence" of the
     * last item continues after it.
     */
    public synchronized OrderPage orders(User user, String filter, int limit, String cursor) {
        if (filter == null) filter = "ALL";
        if (!FILTERS.contains(filter) || cursor != null && !cursor.matches("[0-9]{1,19}:[01]:[1-9][0-9]{0,18}")) {
            throw new Refusal(400, "INVALID_ORDER_QUERY");
        }
        if (limit < 1 || limit > 50) limit = 20;
        long afterTime = Long.MAX_VALUE;
        long afterSequence = Long.MAX_VALUE;
        if (cursor != null) {
            String[] parts = cursor.split(":");
            afterTime = Long.parseLong(parts[0]);
            afterSequence = Long.parseLong(parts[2]);
        }
        List<Order> mine = new ArrayList<>();
        for (Order order : ordersByRequest.values()) {
            if (order.userId == user.id) {
                refresh(order);
                boolean before = order.createdAt < afterTime || order.createdAt == afterTime && order.sequence < afterSequence;
                if (before && matches(order, filter)) {
                    mine.add(order);
                }
            }
        }
        mine.sort((a, b) -> a.createdAt != b.createdAt ? Long.compare(b.createdAt, a.createdAt) : Long.compare(b.sequence, a.sequence));
        OrderPage page = new OrderPage();
        page.items = new ArrayList<>(mine.subList(0, Math.min(limit, mine.size())));
        if (mine.size() > limit) {
            Order last = page.items.get(page.items.size() - 1);
            page.nextCursor = last.createdAt + ":0:" + last.sequence;
        }
        return page;
    }

    private static boolean matches(Order order, String filter) {
        switch (filter) {
            case "UNPAID":
                return "PENDING".equals(order.status);
            case "ALL":
                return true;
            default:
                return filter.equals(order.status);
        }
    }

    /** Orders stay unpaid; past its deadline a pending order becomes EXPIRED. */
    private Order refresh(Order order) {
        if ("PENDING".equals(order.status) && order.expiresAt != null && order.expiresAt <= System.currentTimeMillis()) {
            order.status = "EXPIRED";
        }
        order.expired = "EXPIRED".equals(order.status);
        order.isPayable = "PENDING".equals(order.status);
        return order;
    }

    /** Redeems a code: extends (or starts) the membership by the code's days. */
    public synchronized Status redeem(User user, JsonObject body) {
        String code = BackendState.str(body, "code");
        if (code == null || code.trim().isEmpty()) {
            throw new Refusal(400, "INVALID_REDEEM_CODE");
        }
        String key = code.trim().toUpperCase();
        int[] entry = redeemCodes.get(key);
        if (entry == null) {
            throw new Refusal(404, "REDEEM_CODE_NOT_FOUND");
        }
        String usedKey = key + "#" + user.id;
        if (redeemedBy.containsKey(usedKey)) {
            throw new Refusal(409, "REDEEM_CODE_ALREADY_USED");
        }
        if (entry[1] <= 0) {
            throw new Refusal(409, "REDEEM_CODE_EXHAUSTED");
        }
        entry[1]--;
        redeemedBy.put(usedKey, user.id);
        extend(user, plans.isEmpty() ? null : plans.get(0).planId, entry[0]);
        return status(user);
    }

    private void extend(User user, String planId, int days) {
        long now = System.currentTimeMillis();
        Membership membership = memberships.get(user.id);
        if (membership == null || membership.expiresAt <= now) {
            membership = new Membership();
            membership.startsAt = now;
            membership.expiresAt = now;
            memberships.put(user.id, membership);
        }
        membership.planId = planId;
        membership.expiresAt += days * 86_400_000L;
    }

    public static final class Checkout {
        public String workId;
        public String productId;
        public String productName;
        public String amount;
        public long amountCents;
        public boolean member;
        public boolean onSale;
        public boolean owned;
        public String planId;
        public Order order;
    }

    /**
     * The account's view of one work: its unlock price, whether it is on sale or already owned
     * (never, as orders stay unpaid), and the account's latest order for it.
     */
    public synchronized Checkout checkout(User user, String workId) {
        Checkout checkout = checkout(workId);
        checkout.member = status(user).active;
        checkout.onSale = true;
        Order latest = null;
        for (Order order : ordersByRequest.values()) {
            if (order.userId == user.id && workId.equals(order.workId)
                    && (latest == null || order.sequence > latest.sequence)) {
                latest = order;
            }
        }
        checkout.order = latest == null ? null : refresh(latest);
        checkout.owned = latest != null && "PAID".equals(latest.status);
        return checkout;
    }

    private Checkout checkout(String workId) {
        if (workId == null || !workId.matches("[1-9][0-9]{0,9}")) {
            throw new Refusal(400, "INVALID_WORK_ID");
        }
        Checkout checkout = new Checkout();
        checkout.workId = workId;
        checkout.productId = "work-" + workId;
        checkout.productName = "作品解锁 #" + workId;
        checkout.amountCents = 990;
        checkout.amount = yuan(checkout.amountCents);
        checkout.planId = plans.isEmpty() ? null : plans.get(0).planId;
        return checkout;
    }

    /** A work of a content channel; episode ids are workId * 1000 + episode number. */
    public static final class Work {
        public long workId;
        public String channel;
        public String title;
        public String cover;
        public String desc;
        public int episodes;
        public long trialSeconds;
        public long durationSeconds;
        public boolean favorite;
    }

    public static final class Episode {
        public String episodeId;
        public long workId;
        public int number;
        public String title;
    }

    public static final class Page<T> {
        public List<T> items;
        public int page;
        public boolean hasMore;
    }

    private static final int WORK_PAGE = 20;
    private static final int EPISODE_PAGE = 10;

    /** The channel's works whose title contains the keyword, or only the account's favourites. */
    public synchronized Page<Work> works(User user, String channel, String keyword, boolean favoritesOnly, int page) {
        List<Work> matching = new ArrayList<>();
        for (Work work : works) {
            if (work.channel.equals(channel)
                    && (isBlank(keyword) || work.title.contains(keyword.trim()))
                    && (!favoritesOnly || isFavorite(user, work.workId))) {
                matching.add(copy(user, work));
            }
        }
        return page(matching, page, WORK_PAGE);
    }

    public synchronized Work work(User user, String channel, String workId) {
        return copy(user, findWork(channel, workId));
    }

    public synchronized Page<Episode> episodes(String channel, String workId, int page) {
        Work work = findWork(channel, workId);
        List<Episode> episodes = new ArrayList<>();
        for (int number = 1; number <= work.episodes; number++) {
            episodes.add(episode(work, number));
        }
        return page(episodes, page, EPISODE_PAGE);
    }

    /** Reads (set null) or sets the account's favourite flag of a work. */
    public synchronized Work favorite(User user, String workId, Boolean set) {
        Work work = findWork(null, workId);
        if (set != null) {
            favorites.put(user.id + ":" + work.workId, set);
        }
        return copy(user, work);
    }

    private boolean isFavorite(User user, long workId) {
        return Boolean.TRUE.equals(favorites.get(user.id + ":" + workId));
    }

    private Work copy(User user, Work work) {
        Work copy = new Work();
        copy.workId = work.workId;
        copy.channel = work.channel;
        copy.title = work.title;
        copy.cover = work.cover;
        copy.desc = work.desc;
        copy.episodes = work.episodes;
        copy.trialSeconds = work.trialSeconds;
        copy.durationSeconds = work.durationSeconds;
        copy.favorite = isFavorite(user, work.workId);
        return copy;
    }

    private Work findWork(String channel, String workId) {
        if (workId == null || !workId.matches("[1-9][0-9]{0,18}")) {
            throw new Refusal(400, "INVALID_WORK_ID");
        }
        for (Work work : works) {
            if (String.valueOf(work.workId).equals(workId) && (channel == null || work.channel.equals(channel))) {
                return work;
            }
        }
        throw new Refusal(404, "WORK_NOT_FOUND");
    }

    private static Episode episode(Work work, int number) {
        Episode episode = new Episode();
        episode.episodeId = String.valueOf(work.workId * 1000 + number);
        episode.workId = work.workId;
        episode.number = number;
        episode.title = "第" + number + "集";
        return episode;
    }

    private static <T> Page<T> page(List<T> all, int page, int size) {
        if (page < 1) page = 1;
        Page<T> result = new Page<>();
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        result.items = new ArrayList<>(all.subList(from, to));
        result.page = page;
        result.hasMore = to < all.size();
        return result;
    }

    public static final class PlayInfo {
        public String channelType;
        public String episodeId;
        public String workId;
        public String title;
        public String nextEpisodeId;
        public String url;
        public boolean trial;
        public long trialSeconds;
        public long durationSeconds;
        public long expiresInSeconds;
        public long expiresAt;
    }

    /**
     * A short-lived play address for an episode. On the VIP channel an account without an active
     * membership gets a trial: the same address, limited to the work's trial seconds.
     */
    public synchronized PlayInfo playInfo(User user, String channelType, String episodeId, String base) {
        if (isBlank(channelType) || isBlank(episodeId) || !episodeId.matches("[1-9][0-9]{3,18}")) {
            throw new Refusal(400, "INVALID_PLAY_REQUEST");
        }
        long id = Long.parseLong(episodeId);
        Work work = findWork(channelType, String.valueOf(id / 1000));
        int number = (int) (id % 1000);
        if (number < 1 || number > work.episodes) {
            throw new Refusal(404, "EPISODE_NOT_FOUND");
        }
        PlayInfo info = new PlayInfo();
        info.channelType = channelType;
        info.episodeId = episodeId;
        info.workId = String.valueOf(work.workId);
        info.title = work.title + " " + episode(work, number).title;
        info.nextEpisodeId = number < work.episodes ? episode(work, number + 1).episodeId : null;
        info.trial = "VIP".equals(channelType) && !status(user).active;
        info.trialSeconds = info.trial ? work.trialSeconds : 0;
        info.durationSeconds = work.durationSeconds;
        info.expiresInSeconds = PLAY_SECONDS;
        info.expiresAt = System.currentTimeMillis() + PLAY_SECONDS * 1000L;
        info.url = base + "media/play/" + channelType + "/" + episodeId + ".mp4?expires=" + info.expiresAt;
        return info;
    }

    /**
     * Grants a download against the quota, which counts works: the first episode of a work in the
     * current membership takes one, further episodes and repeated requests take none.
     */
    public synchronized Download authorizeDownload(User user, JsonObject body) {
        Download request = downloadRequest(user, body);
        Download existing = authorizations.get(request.requestId);
        if (existing != null) {
            return existing;
        }
        Membership membership = memberships.get(user.id);
        if (membership == null || membership.expiresAt <= System.currentTimeMillis()) {
            throw new Refusal(403, "MEMBERSHIP_REQUIRED");
        }
        boolean workCounted = false;
        for (Download candidate : authorizations.values()) {
            if (candidate.userId == user.id && candidate.workId.equals(request.workId)
                    && candidate.createdAt >= membership.startsAt) {
                workCounted = true;
            }
        }
        if (!workCounted) {
            if (membership.downloadsUsed >= DOWNLOAD_QUOTA) {
                throw new Refusal(409, "DOWNLOAD_QUOTA_EXCEEDED");
            }
            membership.downloadsUsed++;
        }
        request.status = "AUTHORIZED";
        request.expiresAt = membership.expiresAt;
        Download preparation = preparations.get(request.requestId);
        request.url = preparation == null ? null : preparation.url;
        authorizations.put(request.requestId, request);
        return request;
    }

    /**
     * Starts (or retries) preparing a member's download file; the file is ready at once. The app
     * prepares first and asks for the quota once the file is ready.
     */
    public synchronized Download prepareDownload(User user, JsonObject body, String base) {
        Download request = downloadRequest(user, body);
        Membership membership = memberships.get(user.id);
        if (membership == null || membership.expiresAt <= System.currentTimeMillis()) {
            throw new Refusal(403, "MEMBERSHIP_REQUIRED");
        }
        Download existing = preparations.get(request.requestId);
        boolean retry = body.has("retry") && body.get("retry").getAsBoolean();
        if (existing != null && !retry) {
            return existing;
        }
        Download preparation = existing != null ? existing : request;
        preparation.attempts++;
        preparation.status = "READY";
        preparation.url = base + "media/download/" + preparation.contentKind + "/" + preparation.workId + "/"
                + preparation.episodeId + ".mp4";
        preparation.expiresAt = membership.expiresAt;
        preparations.put(preparation.requestId, preparation);
        return preparation;
    }

    public synchronized Download preparation(User user, String requestId) {
        requireRequestId(requestId, "INVALID_DOWNLOAD_REQUEST");
        Download preparation = preparations.get(requestId);
        if (preparation == null || preparation.userId != user.id) {
            throw new Refusal(404, "DOWNLOAD_NOT_FOUND");
        }
        return preparation;
    }

    public synchronized List<Download> downloads(User user) {
        List<Download> mine = new ArrayList<>();
        for (Download download : preparations.values()) {
            if (download.userId == user.id) {
                mine.add(download);
            }
        }
        return mine;
    }

    private Download downloadRequest(User user, JsonObject body) {
        Download request = new Download();
        request.requestId = BackendState.str(body, "requestId");
        request.contentKind = BackendState.str(body, "contentKind");
        request.workId = BackendState.str(body, "workId");
        request.episodeId = BackendState.str(body, "episodeId");
        requireRequestId(request.requestId, "INVALID_DOWNLOAD_REQUEST");
        if (isBlank(request.contentKind) || isBlank(request.workId) || isBlank(request.episodeId)) {
            throw new Refusal(400, "INVALID_DOWNLOAD_REQUEST");
        }
        request.userId = user.id;
        request.createdAt = System.currentTimeMillis();
        return request;
    }

    private Plan plan(String planId) {
        for (Plan plan : plans) {
            if (plan.planId.equals(planId)) {
                return plan;
            }
        }
        throw new Refusal(404, "PLAN_NOT_FOUND");
    }

    private String planName(String planId) {
        for (Plan plan : plans) {
            if (plan.planId.equals(planId)) {
                return plan.name;
            }
        }
        return null;
    }

    private static void requireRequestId(String requestId, String error) {
        if (requestId == null || !requestId.matches("[A-Za-z0-9_-]{1,64}")) {
            throw new Refusal(400, error);
        }
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    static String yuan(long cents) {
        return String.format("%d.%02d", cents / 100, cents % 100);
    }

    User requireUser(String token) {
        try {
            return backend.requireUser(token);
        } catch (BackendState.ApiError error) {
            throw new Refusal(401, error.code == BackendState.TOKEN_EXPIRED ? "TOKEN_EXPIRED" : "UNAUTHENTICATED");
        }
    }
}
