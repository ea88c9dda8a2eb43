package core;

import membership.MembershipApi;

/** Cover addresses of channel works are relative to the backend's base address. */
final class MembershipCover {
    private MembershipCover() {
    }

    static String url(String cover) {
        return cover.startsWith("http") ? cover : MembershipApi.url(cover).toString();
    }
}
