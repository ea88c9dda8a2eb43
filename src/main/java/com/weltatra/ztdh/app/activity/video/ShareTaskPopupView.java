/*
 * Bottom popup that shows a share image and a QR code for a share link, with close, copy-link and
 * share buttons. onCreate finds the views, attaches click and long-click listeners and then calls
 * loadShareContent. loadShareContent reads shareImg and shareUrl from the host's shareInfo, so
 * that data must be present when the popup is created. The mode only decides which host class is
 * cast and which listener class is attached; the layout and view ids are the same in every mode.
 */
package com.weltatra.ztdh.app.activity.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lxj.xpopup.core.BottomPopupView;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.fragment.RankContentFragment;

import share.RankShareClickListener;
import util.SdkHolder;

// Mode 0 shares from a VideoTypeListActivity host, any other mode from a RankContentFragment host
public final class ShareTaskPopupView extends BottomPopupView {
    public static final int MODE_SHARE = 0;
    public final int mode;
    /**
     * Cast to a concrete class in every mode-dependent method, so a host that does not match the
     * mode throws ClassCastException during onCreate.
     */
    public final Object host;
    public LinearLayout contentLayout;
    public ImageView thumbView;
    public ImageView codeView;

    public ShareTaskPopupView(int mode, Context context, Object host) {
        super(context);
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final int getImplLayoutId() {
        // Every mode returns the same layout, so the view lookups in onCreate hold for both
        // branches.
        switch (mode) {
            case MODE_SHARE:
            default:
                return R.layout.dialog_sharetask;
        }
    }

    @Override
    public final void onCreate() {
        switch (mode) {
            case MODE_SHARE:
                contentLayout = findViewById(R.id.ll_content);
                thumbView = findViewById(R.id.iv_thumb);
                codeView = findViewById(R.id.iv_code);

                findViewById(R.id.iv_close).setOnClickListener(new SharePopupClickListener(this, 0));
                // The long-press listener receives 0 in mode 0 and 1 in any other mode, matching
                // the host type.
                findViewById(R.id.iv_code).setOnLongClickListener(new ShareCodeLongClickListener(this, 0));
                findViewById(R.id.tv_copy).setOnClickListener(new SharePopupClickListener(this, 1));
                findViewById(R.id.tv_share).setOnClickListener(new SharePopupClickListener(this, 2));

                // Must run after the views are found, because it loads into thumbView and
                // codeView.
                loadShareContent();
                break;
            default:
                contentLayout = findViewById(R.id.ll_content);
                thumbView = findViewById(R.id.iv_thumb);
                codeView = findViewById(R.id.iv_code);

                findViewById(R.id.iv_close).setOnClickListener(new RankShareClickListener(this, 0));
                findViewById(R.id.iv_code).setOnLongClickListener(new ShareCodeLongClickListener(this, 1));
                findViewById(R.id.tv_copy).setOnClickListener(new RankShareClickListener(this, 1));
                findViewById(R.id.tv_share).setOnClickListener(new RankShareClickListener(this, 2));

                loadShareContent();
                break;
        }
    }

    public final void loadShareContent() {
        switch (mode) {
            case MODE_SHARE:
                com.bumptech.glide.RequestManager
                        requestManager = com.bumptech.glide.Glide.with(getContext());
                String path = ((VideoTypeListActivity) host).shareInfo.shareImg;

                // Glide loads the image asynchronously into thumbView, tied to the popup context.
                requestManager.load(path).into(thumbView);

                thumbView.requestLayout();
                String codeUrl = ((VideoTypeListActivity) host).shareInfo.shareUrl;
                // No QR code is made for a null or empty link, and codeView keeps what the layout
                // gives it.
                if (!TextUtils.isEmpty(codeUrl)) {
                    // The QR bitmap side is 90 dp in pixels, for example 270 px on a screen with
                    // density 3.
                    int size = com.bumptech.glide.ScreenHelpers.dpToPx(getContext(), 90.0F);
                    Bitmap bitmap = SdkHolder.generateQRCode(size, codeUrl);
                    com.bumptech.glide.Glide.with(getContext())
                            .load(bitmap)
                            .into(codeView);
                }
                break;
            default:
                com.bumptech.glide.RequestManager
                        requestManager1 = com.bumptech.glide.Glide.with(getContext());
                // Same steps as mode 0, but the image and link come from a RankContentFragment
                // host.
                String path1 = ((RankContentFragment) host).shareInfo.shareImg;

                requestManager1.load(path1).into(thumbView);

                thumbView.requestLayout();
                String codeUrl1 = ((RankContentFragment) host).shareInfo.shareUrl;
                if (!TextUtils.isEmpty(codeUrl1)) {
                    int size = com.bumptech.glide.ScreenHelpers.dpToPx(getContext(), 90.0F);
                    Bitmap bitmap = SdkHolder.generateQRCode(size, codeUrl1);
                    com.bumptech.glide.Glide.with(getContext())
                            .load(bitmap)
                            .into(codeView);
                }
                break;
        }
    }
}
