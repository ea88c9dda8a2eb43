/*
 * Runs an in-app browser inside a fragment as a stack of WebTab objects, each owning a WebView in
 * entertainmentWebContainer; only the selected tab is visible and running. loadHomePage creates
 * the first tab on homeUrl when the fragment has a view and is enabled and shown. closeTab,
 * navigateBack and resetState tear tabs down through destroyTab. The static checks
 * shouldOverrideUrlLoading, isHttpsUrl and isExternalScheme decide which loads stay in the WebView
 * and which go to launchExternalIntent, using each tab's pending URL, userInitiated flag and touch
 * state. updateProgress and showMessage mirror the current tab in the overlay views, and
 * applyTopInset pads the title bar.
 */
package com.weltatra.ztdh.app.fragment;

import browser.BoundsTouchListener;
import browser.ChromeClient;
import browser.FeaturedWebViewClient;
import browser.InsetsListener;
import browser.LayoutListener;
import browser.SessionUtils;
import browser.TabDownloadListener;
import browser.WebSettingsCompat;
import browser.WebTab;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.webkit.CookieManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.b;
import com.weltatra.ztdh.app.databinding.FragmentEntertainmentBinding;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import util.ToastUtils;

import task.TabRunnable;

public class EntertainmentFragment extends Fragment {
   public static final int DEFAULT_FLAG = 0;
   public FragmentEntertainmentBinding binding;
   /**
    * The selected tab's WebView. Null means no tab is shown, which is the state loadHomePage
    * requires before it creates a new home tab.
    */
   public WebView currentWebView;
   /**
    * Gates loading and isTabActive. While it is false, onCreateView shows a message instead of
    * loading homeUrl.
    */
   public boolean enabled;
   /**
    * acceptThirdPartyCookies, jsCanOpenWindows, autoplayEnabled and multipleWindowsEnabled are
    * applied by applyWebSettings when a tab is created, so later changes reach existing WebViews
    * only if it is called again.
    */
   public boolean acceptThirdPartyCookies;
   public boolean jsCanOpenWindows;
   /**
    * Checked by both shouldOverrideUrlLoading and launchExternalIntent; while it is false no URL
    * is handed to another app.
    */
   public boolean externalLaunchEnabled;
   public boolean autoplayEnabled;
   public boolean multipleWindowsEnabled;
   /**
    * loadHomePage does nothing while this is set; resetState clears it.
    */
   public boolean loadFailed;
   public boolean errorShown;
   public int generation;
   public LayoutListener layoutChangeListener;
   /**
    * Ordered stack of open tabs. closeTab never removes index 0 unless that tab is a popup, and it
    * removes the chosen tab together with every tab after it.
    */
   public final ArrayList<WebTab> tabs = new ArrayList<>();
   public String homeUrl = "";
   /**
    * volatile, so the static navigation check sees the latest value written from any thread.
    * Main-frame https blocking in shouldOverrideUrlLoading happens only while this is false.
    */
   public volatile boolean strictNavigation = true;

   /**
    * Always clears the tab's pending URL and touch times, detaches the WebView from its parent and
    * destroys it. With keepAlive false it also stops loading, pauses, drops the touch, download
    * and chrome listeners and child views, and swaps in a plain WebViewClient, so
    * FeaturedWebViewClient stops receiving callbacks during teardown.
    */
   public static void destroyTab(@NonNull WebTab tab, boolean keepAlive) {
      WebView webView = tab.webView;
      tab.pendingUrl.set(null);
      tab.touchDownTime = 0L;
      tab.touchUpTime = 0L;
      if (!keepAlive) {
         webView.stopLoading();
         webView.onPause();
      }

      // WebView.destroy expects the view to be out of the view hierarchy already, so the removal
      // comes before it.
      if (webView.getParent() instanceof ViewGroup) {
         ((ViewGroup)webView.getParent()).removeView(webView);
      }

      if (!keepAlive) {
         webView.setOnTouchListener(null);
         webView.setDownloadListener(null);
         webView.setWebChromeClient(null);
         webView.setWebViewClient(new WebViewClient());
         webView.removeAllViews();
      }

      webView.destroy();
   }

   /**
    * Pushes the fragment's flags onto one WebView; autoplay is set inversely because the setting
    * asks whether playback needs a user gesture. createTab calls it after its fixed settings.
    */
   public final void applyWebSettings(@NonNull WebView view) {
      WebSettings settings = view.getSettings();
      settings.setJavaScriptCanOpenWindowsAutomatically(this.jsCanOpenWindows);
      settings.setSupportMultipleWindows(this.multipleWindowsEnabled);
      settings.setMediaPlaybackRequiresUserGesture(!this.autoplayEnabled);
      CookieManager.getInstance().setAcceptThirdPartyCookies(view, this.acceptThirdPartyCookies);
   }

   /**
    * Handles a back action and returns whether it was consumed. With history, the entry goBack
    * will show is recorded as the pending URL with a ten-second deadline, and userInitiated is
    * set, on the tab returned by a.d(tabs, 1); the isPendingUrl test in shouldOverrideUrlLoading
    * can then match that load. With no history, a popup tab is closed and the result is true while
    * any tab remains; a non-popup tab gives false.
    */
   public final boolean navigateBack() {
      WebView webView = this.currentWebView;
      if (webView == null) {
         return false;
      } else if (webView.canGoBack()) {
         WebBackForwardList history = this.currentWebView.copyBackForwardList();
         // index is the entry goBack will show. Example: at history index 2 it is 1. The guard
         // skips the recording if it would be negative, but goBack still runs.
         int index = history.getCurrentIndex() - 1;
         if (index >= 0) {
            WebTab currentTab = (WebTab)androidx.camera.core.impl.utils.a.d(this.tabs, 1);
            currentTab.userInitiated = true;
            currentTab.url = history.getItemAtIndex(index).getUrl();
            String url = history.getItemAtIndex(index).getUrl();
            // Expect this URL within the next ten seconds
            currentTab.pendingDeadline = System.nanoTime() + 10000000000L;
            currentTab.pendingUrl.set(url);
         }

         this.currentWebView.goBack();
         return true;
      } else {
         WebTab currentTab = (WebTab)androidx.camera.core.impl.utils.a.d(this.tabs, 1);
         if (currentTab.popup) {
            this.closeTab(currentTab);
            return !this.tabs.isEmpty();
         } else {
            return false;
         }
      }
   }

   public static boolean isHttpsUrl(@Nullable String url) {
      boolean https = false;
      try {
         URI uri = URI.create(url);
         if ("https".equalsIgnoreCase(uri.getScheme()) && uri.getHost() != null && uri.getUserInfo() == null
                 && uri.getPort() <= 65535) {
            https = true;
         }
      } catch (Exception e) {
      }
      return https;
   }

   /**
    * Records the error on the tab so updateProgress can show it again after a tab switch. It shows
    * the message right away only when the tab is the visible one.
    */
   public static void setTabMessage(EntertainmentFragment fragment, WebTab tab, String message) {
      tab.hasError = true;
      tab.errorMessage = message;
      if (tab.webView == fragment.currentWebView) {
         fragment.showMessage(message);
      }

   }

   // Returns true when the WebView must not load the URL itself.
   public static boolean shouldOverrideUrlLoading(EntertainmentFragment fragment, WebTab tab, String url,
           boolean mainFrame, boolean hasGesture, boolean redirect) {
      // blocked starts true, so a tab no longer in tabs never loads anything.
      boolean blocked = true;
      if (fragment.tabs.contains(tab)) {
         if (isHttpsUrl(url)) {
            // A main-frame https load is refused only while strictNavigation is false. Even then
            // it passes when it is a redirect of a user-initiated load or matches the tab's
            // pending URL. Example: a tap on a link while userInitiated is false is blocked, and a
            // toast appears only if there was a gesture on the visible tab.
            if (mainFrame && !fragment.strictNavigation && (!tab.userInitiated || !redirect) && !tab.isPendingUrl(url)) {
               if (hasGesture) {
                  View webView = tab.webView;
                  if (webView == fragment.currentWebView) {
                     ToastUtils.show(webView.getContext(), "网页内跳转已关闭");
                     return blocked;
                  }
               }
               return blocked;
            }
            // Only main-frame loads update tab.url, so subframes never change the tab's recorded
            // URL.
            if (mainFrame) {
               tab.url = url;
            }
         } else if (!mainFrame || !tab.popup || !tab.userInitiated || !"about:blank".equals(url)) {
            // The toast appears only for a main-frame load on the active tab with a gesture or
            // recent touch, and only if external launch is off or launchExternalIntent returned
            // false. Because of the condition order, launchExternalIntent runs only when the
            // earlier tests pass.
            if (mainFrame && fragment.isTabActive(tab) && (hasGesture || tab.hasRecentTouch())
                    && (!fragment.externalLaunchEnabled || !fragment.launchExternalIntent(tab, url, false))) {
               ToastUtils.show(tab.webView.getContext(),
                       fragment.externalLaunchEnabled
                       ? "该链接暂不支持打开，或未安装对应应用"
                       : "外部应用跳转已关闭");
            }
            return blocked;
         }
         // Reached by allowed https loads and by the popup about:blank case; returning false lets
         // the WebView load the URL itself.
         blocked = false;
      }
      return blocked;
   }

   /**
    * True only while the fragment is enabled, has a view, is added, resumed and not hidden, and
    * the tab is in tabs, is the current one, and its WebView is shown with window focus.
    * launchExternalIntent and the toast path depend on this, so neither acts for a hidden or
    * background tab.
    */
   public final boolean isTabActive(@NonNull WebTab tab) {
      if (this.enabled && this.binding != null && tab.webView == this.currentWebView && this.tabs.contains(tab) && this.isAdded() && this.isResumed() && !this.isHidden()) {
         View webView = tab.webView;
         if (webView.isShown() && webView.hasWindowFocus()) {
            return true;
         }
      }

      return false;
   }

   /**
    * Shows the given tab and hides every other one, pausing them and clearing their touch times so
    * no touch state carries over from a hidden tab. The selected view resumes only while the
    * fragment is resumed and visible, otherwise it is paused. The overlay is then refreshed for
    * the new tab.
    */
   public final void selectTab(@NonNull WebTab tab) {
      this.tabs.forEach((other) -> {
         boolean selected;
         if (other == tab) {
            selected = true;
         } else {
            selected = false;
         }

         other.webView.setVisibility(selected ? View.VISIBLE : View.GONE);
         if (!selected) {
            other.touchDownTime = 0L;
            other.touchUpTime = 0L;
            other.webView.onPause();
         }

      });
      this.currentWebView = tab.webView;
      if (this.isResumed() && !this.isHidden()) {
         this.currentWebView.onResume();
      } else {
         this.currentWebView.onPause();
      }

      this.updateProgress(tab);
   }

   /**
    * Decides whether a URL may be sent to another app. Anything over 8192 characters or containing
    * a control character is refused, and https is always accepted. When the second argument is
    * true nothing else passes. Otherwise the scheme must exist, match the 2 to 64 character
    * pattern after lowercasing, have no user info, and not be one of the web or in-browser schemes
    * below. Example: tel:123 gives true; javascript:x gives false.
    */
   public static boolean isExternalScheme(@Nullable String url, boolean isIntent) {
      if (url != null && url.length() <= 8192 && !url.matches("(?s).*\\p{Cntrl}.*")) {
         if (isHttpsUrl(url)) {
            return true;
         } else if (isIntent) {
            return false;
         } else {
            try {
               URI uri = URI.create(url);
               String scheme = uri.getScheme();
               if (scheme != null && uri.getUserInfo() == null) {
                  scheme = scheme.toLowerCase(Locale.ROOT);
                  if (!scheme.matches("[a-z][a-z0-9+.-]{1,63}")) {
                     return false;
                  } else {
                     switch (scheme) {
                        case "http":
                        case "https":
                        case "file":
                        case "content":
                        case "javascript":
                        case "data":
                        case "blob":
                        case "about":
                        case "intent":
                        case "android-app":
                        case "chrome":
                        case "chrome-native":
                        case "devtools":
                        case "ftp":
                        case "ws":
                        case "wss":
                           return false;
                        default:
                           return true;
                     }
                  }
               } else {
                  return false;
               }
            } catch (Exception e) {
               return false;
            }
         }
      } else {
         return false;
      }
   }

   public static boolean isSameOrigin(@NonNull String left, @NonNull String right) {
      if (isHttpsUrl(left) && isHttpsUrl(right)) {
         URI leftUri = URI.create(left).normalize();
         URI rightUri = URI.create(right).normalize();
         String leftPath = leftUri.getRawPath();
         String rightPath = rightUri.getRawPath();
         if (leftPath == null || leftPath.isEmpty()) {
            leftPath = "/";
         }

         if (rightPath == null || rightPath.isEmpty()) {
            rightPath = "/";
         }

         int leftPort;
         if (leftUri.getPort() == -1) {
            leftPort = 443;
         } else {
            leftPort = leftUri.getPort();
         }

         int rightPort;
         if (rightUri.getPort() == -1) {
            rightPort = 443;
         } else {
            rightPort = rightUri.getPort();
         }

         if (leftUri.getHost().equalsIgnoreCase(rightUri.getHost()) && leftPort == rightPort && leftPath.equals(rightPath)) {
            return Objects.equals(leftUri.getRawQuery(), rightUri.getRawQuery());
         }
      }

      return false;
   }

   /**
    * Pads the title view so its content sits below the status bar and display cutout, and grows
    * its height by the same amount so titleHeight stays the content height. It acts only on this
    * fragment's root and only when insets are non-null.
    */
   public final void applyTopInset(
           @NonNull View view,
           @NonNull View titleView,
           int titleHeight,
           @Nullable WindowInsets insets) {

      if (binding != null
              && binding.getRoot() == view
              && insets != null) {

         int topInset;

         // From API 30 the inset is read ignoring visibility, so the padding stays the same when
         // the bar hides. Older versions take the larger of the stable and system-window top
         // insets, and from API 28 also the cutout's safe inset.
         if (Build.VERSION.SDK_INT >= 30) {

            topInset = insets.getInsetsIgnoringVisibility(
                    WindowInsets.Type.statusBars()
                            | WindowInsets.Type.displayCutout()
            ).top;

         } else {

            topInset = Math.max(insets.getStableInsetTop(), insets.getSystemWindowInsetTop());

            if (Build.VERSION.SDK_INT >= 28 && insets.getDisplayCutout() != null) {

               topInset = Math.max(
                       topInset,
                       insets.getDisplayCutout().getSafeInsetTop()
               );

            }

         }

         int[] location = new int[2];
         titleView.getLocationInWindow(location);

         // Only the part of the inset not already covered by the title's position in the window is
         // padded. Example: an inset of 80 with the title at y 0 gives 80; at y 80 or lower it
         // gives 0, never a negative value.
         int topPadding = Math.max(0, topInset - location[1]);

         // Both comparisons skip setPadding and setLayoutParams when nothing changed, since each
         // of those calls requests another layout pass.
         if (titleView.getPaddingTop() != topPadding) {

            titleView.setPadding(
                    titleView.getPaddingLeft(),
                    topPadding,
                    titleView.getPaddingRight(),
                    titleView.getPaddingBottom()
            );

         }

         ViewGroup.LayoutParams params = titleView.getLayoutParams();

         // Example: a titleHeight of 120 with padding 80 gives 200.
         int targetHeight = titleHeight + topPadding;

         if (params.height != targetHeight) {

            params.height = targetHeight;
            titleView.setLayoutParams(params);

         }

      }
   }

   /**
    * Tries to open a URL in another app and returns true once an activity has been started. It
    * requires external launch to be enabled, the tab to be active, and the URL to be at most 8192
    * characters with no control characters. Unless useWebFallback is set, an intent: URI is parsed
    * and replaced by its data string, keeping its package and its browser_fallback_url extra. With
    * useWebFallback set, only https URLs qualify.
    */
   public final boolean launchExternalIntent(@NonNull WebTab tab, @Nullable String intentUri, boolean useWebFallback) {
      if (this.externalLaunchEnabled && this.isTabActive(tab) && intentUri != null && intentUri.length() <= 8192
              && !intentUri.matches("(?s).*\\p{Cntrl}.*")) {
         try {
            String pkg;
            String browserFallbackUrl;
            if (!useWebFallback && intentUri.regionMatches(true, 0, "intent:", 0, 7)) {
               Intent intent = Intent.parseUri(intentUri, 1);
               String dataString = intent.getDataString();
               pkg = intent.getPackage();
               browserFallbackUrl = intent.getStringExtra("browser_fallback_url");
               // A package that isn't a dotted Java-style name rejects the whole launch. A package
               // equal to this app's own is refused below, so the intent can't target this app.
               if (pkg != null && !pkg.matches("[A-Za-z][A-Za-z0-9_]*(\\.[A-Za-z][A-Za-z0-9_]*)+")) {
                  return false;
               }

               intentUri = dataString;
            } else {
               browserFallbackUrl = null;
               pkg = null;
            }

            // externalIntent stays null when the target isn't external, which leaves only the
            // https fallback. When it is built, it is always a VIEW intent in the BROWSABLE
            // category.
            Intent externalIntent = null;
            if (isExternalScheme(intentUri, useWebFallback)) {
               externalIntent = new Intent("android.intent.action.VIEW", Uri.parse(intentUri));
               externalIntent.addCategory("android.intent.category.BROWSABLE");
               if (pkg != null) {
                  if (pkg.equals(this.requireContext().getPackageName())) {
                     return false;
                  }

                  externalIntent.setPackage(pkg);
               }
            }

            tab.touchDownTime = 0L;
            tab.touchUpTime = 0L;

            View webView = tab.webView;
            boolean popup = tab.popup;
            if (externalIntent != null) {
               try {
                  startActivity(externalIntent);
                  // After a successful launch, a user-initiated popup tab gets a TabRunnable
                  // posted to its WebView, so it runs after the current call returns.
                  if (popup && tab.userInitiated) {
                     webView.post(new TabRunnable(3, this, tab));
                  }
                  return true;
               } catch (ActivityNotFoundException e) {
                  // No app handles it, try the browser fallback below
               }
            }

            // Also reached after ActivityNotFoundException. A null or non-https fallback makes
            // isHttpsUrl false, and the method ends with false.
            if (isHttpsUrl(browserFallbackUrl)) {
               Intent fallback = new Intent("android.intent.action.VIEW", Uri.parse(browserFallbackUrl));
               fallback.addCategory("android.intent.category.BROWSABLE");
               startActivity(fallback);
               if (popup && tab.userInitiated) {
                  webView.post(new TabRunnable(3, this, tab));
               }
               return true;
            }
         } catch (URISyntaxException | ActivityNotFoundException | IllegalArgumentException | SecurityException e) {
            return false;
         }
      }

      return false;
   }

   /**
    * Builds a tab's WebView, or returns null when the WebView can't be constructed, in which case
    * loadHomePage shows a message. JavaScript and DOM storage are on and file and content access
    * are off. Then the fragment's flags and the tab's touch, client, chrome and download handlers
    * are attached. binding must be non-null. The caller must add the tab to tabs itself.
    */
   public final WebTab createTab(boolean popup) {
      WebView webView;
      try {
         webView = new WebView(this.requireContext());
      } catch (RuntimeException e) {
         return null;
      }

      WebTab tab = new WebTab(webView, popup);
      WebSettings settings = webView.getSettings();
      settings.setJavaScriptEnabled(true);
      settings.setDomStorageEnabled(true);
      settings.setAllowFileAccess(false);
      settings.setAllowContentAccess(false);
      settings.setAllowFileAccessFromFileURLs(false);
      settings.setAllowUniversalAccessFromFileURLs(false);
      settings.setMixedContentMode(1);
      if (Build.VERSION.SDK_INT >= 26) {
         WebSettingsCompat.applyApi26(settings);
      }

      this.applyWebSettings(webView);

      webView.setOnTouchListener(new BoundsTouchListener(tab));
      webView.setWebViewClient(new FeaturedWebViewClient(this, tab));
      webView.setWebChromeClient(new ChromeClient(this, tab));
      webView.setDownloadListener(new TabDownloadListener(this, tab, webView));
      // Index 0 puts the WebView beneath the container's existing children. It stays GONE until
      // selectTab shows it.
      this.binding.entertainmentWebContainer.addView(webView, 0, new FrameLayout.LayoutParams(-1, -1));
      webView.setVisibility(View.GONE);
      return tab;
   }

   /**
    * Closes the tab and every tab after it, destroying them from the end of the list. Example:
    * with tabs home, p1 and p2, closing p1 removes p2 and then p1, and selects the tab returned by
    * a.d. Index 0 is kept unless it is a popup, and a tab not in the list is ignored.
    */
   public final void closeTab(@NonNull WebTab tab) {
      int index = this.tabs.indexOf(tab);
      if (index >= 0 && (index != 0 || tab.popup)) {
         // Cleared first because the current view may be among those destroyed. If tabs ends up
         // empty it stays null, so loadHomePage or refresh can start over.
         this.currentWebView = null;

         for(int i = this.tabs.size() - 1; i >= index; --i) {
            destroyTab(this.tabs.remove(i), false);
         }

         if (this.tabs.isEmpty()) {
            this.showMessage("网页已关闭，点击重新加载");
         } else {
            this.selectTab((WebTab)androidx.camera.core.impl.utils.a.d(this.tabs, 1));
         }

      }
   }

   /**
    * Brings the message view above the WebViews and hides the progress bar; it does nothing once
    * the view has been destroyed.
    */
   public final void showMessage(String text) {
      if (this.binding == null) {
         return;
      }
      this.binding.entertainmentMessage.setText(text);
      this.binding.entertainmentMessage.setVisibility(View.VISIBLE);
      this.binding.entertainmentMessage.bringToFront();
      this.binding.entertainmentProgress.setVisibility(View.GONE);
   }

   /**
    * Refreshes the overlay for the current tab only. A recorded error takes priority over
    * progress, and the bar hides once progress reaches 100.
    */
   public final void updateProgress(@NonNull WebTab tab) {
      if (this.binding != null && tab.webView == this.currentWebView) {
         if (tab.hasError) {
            this.showMessage(tab.errorMessage);
         } else {
            this.binding.entertainmentMessage.setVisibility(View.GONE);
            int progress = tab.webView.getProgress();
            this.binding.entertainmentProgress.setProgress(progress);
            this.binding.entertainmentProgress.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
         }

      }
   }

   /**
    * Creates, selects and loads a first tab only when no tab is current, the fragment has a view,
    * is enabled and added, and loadFailed is false. onCreateView, onResume and onHiddenChanged all
    * call it, and extra calls do nothing while a tab is current.
    */
   public final void loadHomePage() {
      if (this.currentWebView == null && this.binding != null && this.enabled && this.isAdded() && !this.loadFailed) {
         WebTab tab = this.createTab(false);
         if (tab == null) {
            this.showMessage("网页组件不可用，请更新系统 WebView 后重试");
         } else {
            this.tabs.add(tab);
            this.selectTab(tab);
            tab.url = this.homeUrl;
            tab.webView.loadUrl(this.homeUrl);
         }
      }
   }

   /**
    * Reloads the current page, or starts over through loadHomePage when no tab is current. Before
    * reloading it clears the tab's error, marks the current URL as pending with userInitiated set
    * so shouldOverrideUrlLoading's main-frame check lets the reload through, and clears the touch
    * times.
    */
   public final void refresh() {
      if (this.enabled && this.binding != null) {
         if (this.currentWebView == null) {
            this.loadHomePage();
         } else {
            WebTab tab = (WebTab)androidx.camera.core.impl.utils.a.d(this.tabs, 1);
            tab.hasError = false;
            tab.errorMessage = "";
            tab.userInitiated = true;
            tab.url = this.currentWebView.getUrl();
            String url = this.currentWebView.getUrl();
            // Expect this URL within the next ten seconds
            tab.pendingDeadline = System.nanoTime() + 10000000000L;
            tab.pendingUrl.set(url);
            tab.touchDownTime = 0L;
            tab.touchUpTime = 0L;
            this.binding.entertainmentMessage.setVisibility(View.GONE);
            this.currentWebView.reload();
         }
      }

   }

   @Override
   public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      this.binding = FragmentEntertainmentBinding.inflate(inflater, container, false);
      LinearLayout root = this.binding.getRoot();
      FrameLayout titleView = this.binding.titleLayout.getRoot();
      // Base height without top padding, so applyTopInset can add the inset without it piling up
      // on repeated passes. Example: a height of 120 with padding 0 gives 120.
      int titleHeight = titleView.getLayoutParams().height - titleView.getPaddingTop();
      // The insets listener, the layout listener and a posted runnable each get the same root,
      // title view and base height. onDestroyView removes both listeners.
      root.setOnApplyWindowInsetsListener(new InsetsListener(this, root, titleView, titleHeight));
      this.layoutChangeListener = new LayoutListener(this, root, titleView, titleHeight);
      root.addOnLayoutChangeListener(this.layoutChangeListener);
      root.post(new b(this, root, titleView, titleHeight));
      this.binding.titleLayout.title.setText("娱乐");
      this.binding.titleLayout.leftIv.setContentDescription("返回上一网页");
      this.binding.titleLayout.leftIv.setOnClickListener(new SessionUtils(this, 0));
      this.binding.titleLayout.rightTv.setVisibility(View.VISIBLE);
      this.binding.titleLayout.rightTv.setText("刷新");
      this.binding.titleLayout.rightTv.setOnClickListener(new SessionUtils(this, 1));
      this.binding.entertainmentMessage.setOnClickListener(new SessionUtils(this, 2));
      // A hidden or disabled fragment only shows a message here; onResume and onHiddenChanged load
      // the page later.
      if (this.enabled && !this.isHidden()) {
         this.loadHomePage();
      } else {
         this.showMessage("娱乐暂未开放");
      }

      return this.binding.getRoot();
   }

   @Override
   public final void onDestroyView() {
      // The listeners come off before the binding is dropped, so they stop calling into a fragment
      // that has no view.
      if (this.binding != null) {
         this.binding.getRoot().setOnApplyWindowInsetsListener(null);
         if (this.layoutChangeListener != null) {
            this.binding.getRoot().removeOnLayoutChangeListener(this.layoutChangeListener);
         }
      }

      this.layoutChangeListener = null;
      // resetState destroys every tab while binding is still set. Nulling binding afterwards makes
      // showMessage, updateProgress and loadHomePage do nothing until the next onCreateView.
      this.resetState();
      this.binding = null;
      super.onDestroyView();
   }

   @Override
   public final void onHiddenChanged(boolean hidden) {
      super.onHiddenChanged(hidden);
      // Hiding pauses all WebViews and clears touch times. Showing reapplies insets, creates a
      // home tab if none exists, and resumes the current view only if the fragment is resumed.
      if (hidden) {
         this.tabs.forEach((tab) -> {
            tab.touchDownTime = 0L;
            tab.touchUpTime = 0L;
            tab.webView.onPause();
         });
      } else {
         if (this.binding != null) {
            this.binding.getRoot().requestApplyInsets();
         }

         this.loadHomePage();
         if (this.currentWebView != null && this.isResumed()) {
            this.currentWebView.onResume();
         }
      }

   }

   @Override
   public final void onPause() {
      // Every tab is paused, not just the current one, before the fragment itself pauses.
      this.tabs.forEach((tab) -> {
         tab.touchDownTime = 0L;
         tab.touchUpTime = 0L;
         tab.webView.onPause();
      });
      super.onPause();
   }

   @Override
   public final void onResume() {
      super.onResume();
      // A hidden fragment stays paused on resume; onHiddenChanged resumes it when it is shown.
      if (!this.isHidden()) {
         this.loadHomePage();
         if (this.currentWebView != null) {
            this.currentWebView.onResume();
         }
      }

   }

   /**
    * Drops every tab and the current selection, clears loadFailed and errorShown, and increments
    * generation. onDestroyView calls it, and it leaves loadHomePage free to start over.
    */
   public final void resetState() {
      ++this.generation;
      this.loadFailed = false;
      this.errorShown = false;
      this.currentWebView = null;

      while(!this.tabs.isEmpty()) {
         // Removing from the end avoids shifting the list and destroys the newest tabs first, in
         // the same order closeTab uses.
         destroyTab(this.tabs.remove(this.tabs.size() - 1), false);
      }

   }

}
