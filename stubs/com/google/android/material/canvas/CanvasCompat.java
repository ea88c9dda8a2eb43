// Stand-in for Material Components' CanvasCompat (added after the material 1.4 in use): only its
// CanvasOperation callback, a drawing step run on a canvas.
package com.google.android.material.canvas;

import android.graphics.Canvas;

public final class CanvasCompat {
    private CanvasCompat() {
    }

    public interface CanvasOperation {
        void run(Canvas canvas);
    }
}
