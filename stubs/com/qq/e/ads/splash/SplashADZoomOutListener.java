// Stand-in for the Tencent GDT ad SDK's SplashADZoomOutListener: splash events plus zoom-out.
package com.qq.e.ads.splash;

public interface SplashADZoomOutListener extends SplashADListener {
    void onZoomOut();

    void onZoomOutPlayFinish();

    boolean isSupportZoomOut();
}
