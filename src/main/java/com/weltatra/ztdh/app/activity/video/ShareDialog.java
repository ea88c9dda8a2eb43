/*
 * Bottom sheet that draws the share link as a 160dp QR code and offers two actions. The copy
 * button puts the same link on the clipboard and leaves the sheet open. The share button hands the
 * link to the system chooser and then closes the sheet. The title is read once in onCreate from
 * the activity's current videoBack, so it does not follow a title change while the sheet is open.
 */
package com.weltatra.ztdh.app.activity.video;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.weltatra.ztdh.app.R;

import util.SdkHolder;

/**
 * The paid short-video pager's share sheet: a QR code of the share link, which can be copied or
 * sent through the system share sheet. type 0 shares the app, any other type the playing title.
 */
public final class ShareDialog extends BottomPopupView {
    public final LocalVipShortVideoActivity activity;
    public final String shareUrl;
    public final int type;

    public ShareDialog(LocalVipShortVideoActivity activity, Context context, String shareUrl, int type) {
        super(context);
        this.activity = activity;
        this.shareUrl = shareUrl;
        this.type = type;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_short_share;
    }

    @Override
    protected void onCreate() {
        TextView title = findViewById(R.id.title);
        // Falls back to the app name when nothing is playing (videoBack null), not only for type
        // 0.
        title.setText(type == 0 || activity.videoBack == null ? getContext().getString(R.string.app_name) : activity.videoBack.name);
        ImageView code = findViewById(R.id.iv_code);
        // With a null or empty link no QR code is drawn, and the image view keeps whatever its
        // layout gives it.
        if (shareUrl != null && !shareUrl.isEmpty()) {
            Bitmap bitmap = SdkHolder.generateQRCode(com.bumptech.glide.ScreenHelpers.dpToPx(getContext(), 160f), shareUrl);
            code.setImageBitmap(bitmap);
        }
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_copy).setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("share", shareUrl));
            com.bumptech.glide.AppHelpers.toast(getContext(), "复制成功");
        });
        findViewById(R.id.tv_share).setOnClickListener(v -> {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareUrl);
            // Starts the chooser from the activity rather than the popup's context, and dismisses
            // only after it has been launched.
            activity.startActivity(Intent.createChooser(send, null));
            dismiss();
        });
    }
}
