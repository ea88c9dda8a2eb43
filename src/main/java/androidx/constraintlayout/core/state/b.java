/*
 * Turns the backend's "data" into membership, catalogue, playback and order objects chosen by
 * kind. Anything that is not a JSONObject is read as an empty object, so each field gets its
 * default. Unlisted kinds return the input untouched. The static helpers are shared: order serves
 * kinds 15, 16 and 22, plan serves plans and order, and work serves kinds 17 and 19.
 * onDateSelected has an empty body.
 */
package androidx.constraintlayout.core.state;

import com.github.gzuliyujiang.wheelpicker.contract.OnDateSelectedListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import checkout.WorkEntitlement;
import core.ContentItem;
import core.ContentPage;
import playback.PlayInfo;
import membership.DownloadStatus;
import membership.MemberPlan;
import membership.MemberPlanInfo;
import membership.MembershipPlanInfo;
import membership.OrderPage;
import membership.PaymentOrder;
import membership.PlanBenefits;
import membership.ResponseParser;

import java.util.ArrayList;

/**
 * The app's answer parsers for the membership client, moved here by the shrinker; [kind] picks
 * what "data" becomes: 12/13 status, 14 plans, 15 order page, 16 work checkout, 17 channel work,
 * 18 episode page, 19 work page, 20 favourite flag, 21 play info, 22 payment order,
 * 23/25/26 download authorization or preparation. Kind 5 is the profile date wheel's listener,
 * which keeps no state of its own (the popup's OK button reads the wheel), and kind 7 is the
 * checkout poller's key.
 */
public final class b implements ResponseParser, OnDateSelectedListener {
    /**
     * Fixed at construction; parse's switch reads it to pick the result type.
     */
    public final int kind;

    public b(int kind) {
        this.kind = kind;
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
    }

    @Override
    public Object parse(Object data) throws JSONException {
        // Null, arrays or strings become an empty object: kind 20 then gives false, and kind 14 a
        // plan info that is unavailable with no plans.
        JSONObject json = data instanceof JSONObject ? (JSONObject) data : new JSONObject();
        switch (kind) {
            case 12:
            case 13:
                return status(json);
            case 14:
                return plans(json);
            case 15: {
                OrderPage page = new OrderPage();
                JSONArray items = json.optJSONArray("items");
                // A missing "items" array gives an empty page; an element that is not an object
                // makes getJSONObject throw JSONException, which parse passes on.
                for (int i = 0; items != null && i < items.length(); i++) {
                    page.items.add(order(items.getJSONObject(i)));
                }
                page.nextCursor = optString(json, "nextCursor");
                return page;
            }
            case 16: {
                WorkEntitlement entitlement = new WorkEntitlement();
                entitlement.workId = optString(json, "workId");
                entitlement.productId = optString(json, "productId");
                entitlement.productName = optString(json, "productName");
                entitlement.amount = optString(json, "amount");
                entitlement.onSale = json.optBoolean("onSale");
                entitlement.owned = json.optBoolean("owned");
                entitlement.member = json.optBoolean("member");
                JSONObject order = json.optJSONObject("order");
                // optJSONObject yields null both for an absent key and for JSON null, so either
                // leaves order null.
                entitlement.order = order == null ? null : order(order);
                return entitlement;
            }
            case 17:
                return work(json);
            case 18:
            case 19: {
                ContentPage page = new ContentPage();
                // The page number defaults to 1 when the answer omits it; hasMore defaults to
                // false.
                page.page = json.optInt("page", 1);
                page.hasMore = json.optBoolean("hasMore");
                JSONArray items = json.optJSONArray("items");
                for (int i = 0; items != null && i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    // Kind 18 lists episodes built field by field; kind 19 lists works built by
                    // work().
                    if (kind == 18) {
                        ContentItem episode = new ContentItem();
                        episode.workId = optString(item, "workId");
                        episode.episodeId = optString(item, "episodeId");
                        episode.episodeNumber = item.optInt("number");
                        episode.title = optString(item, "title");
                        page.items.add(episode);
                    } else {
                        page.items.add(work(item));
                    }
                }
                return page;
            }
            case 20:
                return json.optBoolean("favorite");
            case 21: {
                PlayInfo info = new PlayInfo();
                info.channelType = optString(json, "channelType");
                info.episodeId = optString(json, "episodeId");
                info.workId = optString(json, "workId");
                info.title = optString(json, "title");
                info.nextEpisodeId = optString(json, "nextEpisodeId");
                info.url = optString(json, "url");
                info.trial = json.optBoolean("trial");
                // Seconds become milliseconds here: trialSeconds 30 gives 30000, and a missing
                // value gives 0.
                info.trialMs = json.optLong("trialSeconds") * 1000L;
                info.durationMs = json.optLong("durationSeconds") * 1000L;
                // The lifetime comes in seconds relative to now and is handed to
                // PlayInfo.expiryFromNow; a missing value passes 0.
                info.expiresAt = PlayInfo.expiryFromNow(json.optLong("expiresInSeconds"));
                return info;
            }
            case 22:
                return order(json);
            case 23:
            case 25:
            case 26:
                return DownloadStatus.fromJson(json);
            default:
                // The original argument is returned, not the empty object substituted above.
                return data;
        }
    }

    /**
     * Unlike kind 21, trialSeconds stays in seconds here; description comes from "desc" and the
     * episode count from "episodes".
     */
    public static ContentItem work(JSONObject json) {
        ContentItem work = new ContentItem();
        work.channel = optString(json, "channel");
        work.workId = optString(json, "workId");
        work.title = optString(json, "title");
        work.cover = optString(json, "cover");
        work.description = optString(json, "desc");
        work.episodeCount = json.optInt("episodes");
        work.trialSeconds = json.optLong("trialSeconds");
        work.favorite = json.optBoolean("favorite");
        return work;
    }

    /**
     * startsAt and expiresAt use optLong below, so they are null when missing, while the quota
     * counts fall back to 0.
     */
    public static MembershipPlanInfo status(JSONObject json) {
        MembershipPlanInfo status = new MembershipPlanInfo();
        status.active = json.optBoolean("active");
        status.planId = optString(json, "planId");
        status.planName = optString(json, "planName");
        status.startsAt = optLong(json, "startsAt");
        status.expiresAt = optLong(json, "expiresAt");
        status.payOpen = json.optBoolean("payOpen");
        status.redeemOpen = json.optBoolean("redeemOpen");
        status.downloadQuota = json.optInt("downloadQuota");
        status.downloadsUsed = json.optInt("downloadsUsed");
        return status;
    }

    public static MemberPlanInfo plans(JSONObject json) throws JSONException {
        MemberPlanInfo info = new MemberPlanInfo();
        info.available = json.optBoolean("available");
        info.purchaseEnabled = json.optBoolean("purchaseEnabled");
        // enabled and canBuy copy available and purchaseEnabled.
        info.enabled = info.available;
        info.canBuy = info.purchaseEnabled;
        JSONArray plans = json.optJSONArray("plans");
        for (int i = 0; plans != null && i < plans.length(); i++) {
            info.plans.add(plan(plans.getJSONObject(i)));
        }
        return info;
    }

    public static MemberPlan plan(JSONObject json) {
        MemberPlan plan = new MemberPlan();
        plan.planId = optString(json, "planId");
        plan.name = optString(json, "name");
        plan.priceCents = json.optLong("priceCents");
        plan.days = json.optInt("days");
        JSONObject benefits = json.optJSONObject("benefits");
        // benefits stays null when the plan has none; when present, its items list is always
        // created, empty if "items" is missing.
        if (benefits != null) {
            plan.benefits = new PlanBenefits();
            plan.benefits.planId = optString(benefits, "planId");
            plan.benefits.manualReview = benefits.optBoolean("manualReview");
            plan.benefits.items = new ArrayList<>();
            JSONArray items = benefits.optJSONArray("items");
            for (int i = 0; items != null && i < items.length(); i++) {
                plan.benefits.items.add(items.optString(i));
            }
        }
        return plan;
    }

    /**
     * createdAt falls back to 0 when missing, while expiresAt may be null; payable is read from
     * "isPayable".
     */
    public static PaymentOrder order(JSONObject json) {
        PaymentOrder order = new PaymentOrder();
        order.orderId = optString(json, "orderId");
        order.orderNo = optString(json, "orderNo");
        order.requestId = optString(json, "requestId");
        order.intentId = optString(json, "intentId");
        order.productId = optString(json, "productId");
        order.productName = optString(json, "productName");
        order.workId = optString(json, "workId");
        JSONObject plan = json.optJSONObject("plan");
        order.plan = plan == null ? null : plan(plan);
        order.amount = optString(json, "amount");
        order.status = optString(json, "status");
        order.payable = json.optBoolean("isPayable");
        order.expired = json.optBoolean("expired");
        order.createdAt = json.optLong("createdAt");
        order.expiresAt = optLong(json, "expiresAt");
        return order;
    }

    public static String optString(JSONObject json, String key) {
        // isNull is true for an absent key and for JSON null, so both give null; other values are
        // turned into text, e.g. an amount of 9.9 becomes "9.9".
        return json.isNull(key) ? null : json.optString(key, null);
    }

    public static Long optLong(JSONObject json, String key) {
        // Gives null for an absent key or JSON null, so callers can tell "no time" from 0; a
        // non-numeric value gives 0.
        return json.isNull(key) ? null : json.optLong(key);
    }
}
