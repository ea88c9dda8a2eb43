/*
 * Static wrappers around Android window, image decoding, typeface and text selection calls that
 * only newer platform levels offer.
 */
package com.weltatra.ztdh.app.read.page.provider;

import android.graphics.ImageDecoder;
import android.graphics.Typeface;
import android.view.WindowManager;
import android.view.textclassifier.TextSelection;

public abstract class PlatformCompat {
    public static void disableCutoutMode(WindowManager.LayoutParams layoutParams) {
        // DEFAULT lets content extend into a display cutout only when the cutout lies within a
        // system bar.
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
    }

    public static void useLowRamMemoryPolicy(ImageDecoder imageDecoder) {
        // The low-RAM policy lets the decoder pick a smaller pixel format to save memory.
        imageDecoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }

    public static Typeface createLightTypeface(Typeface typeface) {
        // Weight 300 is light on the 100 to 900 scale, and false keeps the face upright.
        return Typeface.create(typeface, 300, false);
    }

    public static TextSelection.Request.Builder newSelectionRequestBuilder(CharSequence charSequence, int start, int end) {
        return new TextSelection.Request.Builder(charSequence, start, end);
    }

    public static void useHardwareAllocator(ImageDecoder imageDecoder) {
        // Hardware bitmaps are immutable and cannot be drawn into a software Canvas.
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }

    public static void useSoftwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
