/*
 * Inflates layout resources and keeps up to ten views in a least-recently-used cache keyed by
 * resource id, so repeat requests return the same View instance.
 */
package com.meldarex.gui.gui_cache

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.collection.LruCache

class GuiCacheInflater {
    private val cache = LruCache<Int, View>(10)

    fun inflate(context: Context, resource: Int): View {
        return cache[resource]
            ?: run {
                val view = LayoutInflater.from(context).inflate(resource, null)
                cache.put(resource, view)
                view
            }
    }
}
