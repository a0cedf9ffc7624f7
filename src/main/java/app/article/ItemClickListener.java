/*
 * Click listener bound to one card position. Each click calls the handlers' closeClick with that
 * position boxed as an Integer and ignores the clicked view.
 */
package app.article;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final ArticleDetailItemClicks clickHandlers;
    public final int position;
    public ItemClickListener(ArticleDetailItemClicks clickHandlers, int position) {
        this.clickHandlers = clickHandlers;
        this.position = position;
    }
    @Override
    public final void onClick(View view) {
        ArticleDetailItemClicks clickHandlers = this.clickHandlers;
        Intrinsics.checkNotNullParameter(clickHandlers, "$clickHandlers");
        Integer position = this.position;
        clickHandlers.closeClick.invoke(position);
    }
}
