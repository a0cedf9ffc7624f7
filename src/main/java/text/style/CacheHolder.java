/*
 * Wraps an LruCache holding at most 20 entries; DEFAULT is one shared instance.
 */
package text.style;

import androidx.collection.LruCache;

public final class CacheHolder {
   public static final CacheHolder DEFAULT = new CacheHolder();
   public final LruCache cache;

   public CacheHolder() {
      this.cache = new LruCache(20);
   }
}
