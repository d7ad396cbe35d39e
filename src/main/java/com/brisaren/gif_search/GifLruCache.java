/*
 * An LRU cache that passes each removed or replaced value, cast to a query/results pair, to a
 * weakly held search task.
 */
package com.brisaren.gif_search;

import android.support.v4.util.LruCache;
import android.support.v4.util.Pair;

import java.lang.ref.WeakReference;
import java.util.List;

public final class GifLruCache<K, V> extends LruCache<K,V> {
    /**
     * Held weakly so the cache does not keep a finished task alive; when it is unset or cleared,
     * removals notify no one.
     */
    WeakReference<GifSearchProvider.SearchTask> listener;

    public GifLruCache(int i){
        super(i);
    }

    // Hands the removed entry's old value to the listening task.
    @Override
    protected final void entryRemoved(boolean evicted, K k, V v1, V v2) {
        super.entryRemoved(evicted, k, v1, v2);
        if (this.listener != null) {
            Object listener = this.listener.get();
            if (listener != null) {
                ((GifSearchProvider.SearchTask) listener).onResult((Pair<String, List<GifItem>>) v1);
            }
        }

    }
}
