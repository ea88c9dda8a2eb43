package com.weltatra.ztdh.app.read;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/** Small view helpers shared by the lists: text built from a number, and images that fade in. */
public final class ImageLoadHelper {
    private ImageLoadHelper() {
    }

    /** Appends value and suffix to builder and shows the result in textView. */
    public static void appendAndSetText(StringBuilder builder, Object value, String suffix, TextView textView) {
        builder.append(value);
        builder.append(suffix);
        textView.setText(builder.toString());
    }

    /** Loads request into imageView, fading the image in over fadeMillis. */
    public static void loadInto(int fadeMillis, RequestBuilder<Drawable> request, ImageView imageView) {
        request.transition(DrawableTransitionOptions.withCrossFade(fadeMillis)).into(imageView);
    }
}
