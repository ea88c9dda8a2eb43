/*
 * Each call creates a new, empty SparseArray, usable as a factory function.
 */
package ui.listener

import android.util.SparseArray

object SparseArrayFactory : () -> SparseArray<Any?> {
    override fun invoke(): SparseArray<Any?> = SparseArray<Any?>()
}
