/*
 * Holds three distinct shared instances of this Q.b_2 subclass, each created once in the static
 * initializer. The class adds no fields of its own, so the three differ only by identity.
 */
package beacon.customer;

public final class ArticleClickHandlers extends Q.b_2 {
    public static final ArticleClickHandlers first;
    public static final ArticleClickHandlers second;
    public static final ArticleClickHandlers third;

    static {
        ArticleClickHandlers articleClickHandlers1 = new ArticleClickHandlers();
        first = articleClickHandlers1;
        ArticleClickHandlers articleClickHandlers2 = new ArticleClickHandlers();
        second = articleClickHandlers2;
        third = new ArticleClickHandlers();
    }
}
