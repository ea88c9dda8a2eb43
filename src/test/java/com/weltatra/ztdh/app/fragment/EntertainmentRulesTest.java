/*
 * Each test method checks one static URL helper of EntertainmentFragment against fixed example
 * addresses, and the tests share no state.
 */
package com.weltatra.ztdh.app.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The in-app browser's rules for which addresses stay in the WebView and which go to another app. */
public class EntertainmentRulesTest {

    @Test
    public void onlyPlainHttpsAddressesCountAsWeb() {
        assertTrue(EntertainmentFragment.isHttpsUrl("https://www.example.com/page?x=1"));
        assertFalse(EntertainmentFragment.isHttpsUrl("http://www.example.com/"));
        // An https address that has user info before the host is still rejected.
        assertFalse(EntertainmentFragment.isHttpsUrl("https://user@www.example.com/"));
        assertFalse(EntertainmentFragment.isHttpsUrl("not a url"));
        // A null address gives false rather than an exception.
        assertFalse(EntertainmentFragment.isHttpsUrl(null));
    }

    @Test
    public void appSchemesGoOutButBrowserSchemesStay() {
        assertTrue(EntertainmentFragment.isExternalScheme("tel:123", false));
        assertTrue(EntertainmentFragment.isExternalScheme("weixin://dl/business", false));
        // The boolean flips the verdict: with true, an https address counts as external and a tel:
        // address does not.
        assertTrue(EntertainmentFragment.isExternalScheme("https://www.example.com/", true));
        assertFalse(EntertainmentFragment.isExternalScheme("tel:123", true));
        // These stay inside even with false: javascript:, intent:, file:, and a tel: address with
        // a line break in it.
        assertFalse(EntertainmentFragment.isExternalScheme("javascript:alert(1)", false));
        assertFalse(EntertainmentFragment.isExternalScheme("intent://x#Intent;end", false));
        assertFalse(EntertainmentFragment.isExternalScheme("file:///sdcard/a", false));
        assertFalse(EntertainmentFragment.isExternalScheme("tel:1\n23", false));
    }

    @Test
    public void sameOriginComparesHostPortPathAndQuery() {
        // An omitted port and path match an explicit :443 and a root path.
        assertTrue(EntertainmentFragment.isSameOrigin("https://a.example.com", "https://a.example.com:443/"));
        assertFalse(EntertainmentFragment.isSameOrigin("https://a.example.com/x", "https://a.example.com/y"));
        // Two identical plain http addresses are still not treated as the same origin.
        assertFalse(EntertainmentFragment.isSameOrigin("http://a.example.com/", "http://a.example.com/"));
    }
}
