package com.weltatra.ztdh.app.read.page.provider;

import android.graphics.ImageDecoder;
import android.graphics.Typeface;
import android.view.WindowManager;
import android.view.textclassifier.TextSelection;

/**
 * Callers must check the SDK level first. Cutout mode, ImageDecoder and weighted Typeface.create
 * need API 28, and TextSelection.Request needs API 26.
 */
public abstract class PlatformCompat {
    public static void disableCutoutMode(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = 0;
    }

    public static void disableMemorySizeLimit(ImageDecoder imageDecoder) {
        imageDecoder.setMemorySizePolicy(0);
    }

    public static Typeface createLightTypeface(Typeface typeface) {
        // Weight 300 is the light weight. The last argument keeps the face upright.
        return Typeface.create(typeface, 300, false);
    }

    public static TextSelection.Request.Builder newSelectionRequestBuilder(CharSequence charSequence, int start, int end) {
        return new TextSelection.Request.Builder(charSequence, start, end);
    }

    public static void useHardwareAllocator(ImageDecoder imageDecoder) {
        // 3 is ALLOCATOR_HARDWARE. Such bitmaps are immutable and cannot be drawn into a software
        // Canvas.
        imageDecoder.setAllocator(3);
    }

    public static void useSharedMemoryAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(1);
    }
}
