package com.weltatra.ztdh.app.read

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import java.io.File

/**
 * The cover shown for a book that has none: the image file set in "defaultCover", or a plain grey
 * cover. Loaded when the object is first touched, which startupTask does off the main thread.
 */
object BookCover {

    private const val KEY_DEFAULT_COVER = "defaultCover"

    var defaultDrawable: Drawable = loadDefaultDrawable()
        private set

    private fun loadDefaultDrawable(): Drawable {
        val context = AppContextHolder.getContext()
        val path = PreferenceUtils.getPrefs(context).getString(KEY_DEFAULT_COVER, null)
        if (!path.isNullOrEmpty() && File(path).isFile) {
            val bitmap = BitmapFactory.decodeFile(path)
            if (bitmap != null) {
                return BitmapDrawable(context.resources, bitmap)
            }
        }
        return ColorDrawable(Color.LTGRAY)
    }
}
