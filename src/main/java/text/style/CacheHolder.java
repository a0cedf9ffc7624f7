package text.style;

import cache.ArticleRetryAction;

public final class CacheHolder {
   /**
    * DEFAULT is one shared instance, and each new holder builds its own cache.
    */
   public static final CacheHolder DEFAULT = new CacheHolder();
   public final ArticleRetryAction cache;

   public CacheHolder() {
      this.cache = new ArticleRetryAction(20);
   }
}
