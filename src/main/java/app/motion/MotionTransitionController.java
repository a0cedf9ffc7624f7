package app.motion;

import java.util.HashMap;
import java.util.Map;

import app.article.ArticleLoadState;

/**
 * The article screen's cache: each opened article's latest state by the id it was requested with,
 * and how many cards on the stack show it.
 */
public final class MotionTransitionController {
    public final Map<String, ArticleLoadState> items = new HashMap<>();
    public final Map<String, Integer> counts = new HashMap<>();
}
