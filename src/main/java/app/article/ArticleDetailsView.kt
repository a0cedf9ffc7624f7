/*
 * Shows one article inside a card, moving between loading, error and content states according to
 * the ArticleLoadState given to bind. bind stores the state, position, docsOnly flag and click
 * handlers in fields, and the click and rating callbacks read those fields later, so they act on
 * whatever was bound most recently. On success the article web view reports back when it finishes.
 * The view then either shows the content with rating handlers attached through observeFeedback, or
 * falls back to the loader. showLoading and showContent flip visibility between the web view,
 * loader and error view. Koin lookups go through the scope returned by KoinHelper.scopeFor.
 */
package app.article

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import ratingbar.RatingCallbacks
import org.koin.core.component.KoinComponent
import org.koin.core.Koin
import app.reflect.KoinHelper
import app.ui.extensions.gone
import app.ui.extensions.invisible
import app.ui.extensions.layoutInflater
import app.ui.extensions.padding
import app.ui.extensions.visible
import app.ui.extensions.visibleIf
import android.view.View.OnTouchListener
import attachments.StringResolver
import beacon.ui.binding.ArticleDetailsBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.melvinia.beacon.internal.presentation.common.widget.BeaconLoadingView
import com.melvinia.beacon.internal.presentation.common.widget.ErrorView
import com.melvinia.beacon.internal.presentation.common.widget.ErrorView.ErrorAction
import com.melvinia.beacon.internal.presentation.common.widget.ErrorView.ErrorType.ArticleDetailError
import com.melvinia.beacon.internal.presentation.ui.article.ArticleWebView
import com.melvinia.beacon.internal.presentation.ui.article.rating.ArticleRatingView
import com.melvinia.beacon.ui.R
import kotlin.properties.Delegates

internal class ArticleDetailsView @JvmOverloads constructor(
  context: Context
) : FrameLayout(context, null, 0), KoinComponent {

  /**
   * The resolver is looked up on first use, so Koin is only consulted once an error state is
   * bound.
   */
  private val stringResolver by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<StringResolver>() }
  @JvmField val binding: ArticleDetailsBinding

  /**
   * Reading article or clickHandlers before bind has run throws.
   */
  lateinit var article: ArticleLoadState
  lateinit var clickHandlers: ArticleDetailItemClicks

  /**
   * Delegates.notNull throws IllegalStateException if read before bind assigns it, and
   * observeFeedback reads docsOnly.
   */
  private var articlePos: Int by Delegates.notNull()
  private var docsOnly: Boolean by Delegates.notNull()

  init {
    // The layout is inflated with attachToRoot false and then added by hand; this view supplies
    // only the layout params.
    val view = layoutInflater().inflate(R.layout.hs_beacon_article_details, this, false)
    addView(view)

    // Fails on the first bound child that is missing from the inflated layout
    fun <T : View> requireChild(id: Int): T =
      ViewBindings.findChildViewById<T>(view, id)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    // Arguments are passed positionally, so their order must match the binding constructor.
    binding = ArticleDetailsBinding(
      requireChild<CardView>(R.id.articleCardView),
      requireChild<FloatingActionButton>(R.id.articleClose),
      requireChild<LinearLayout>(R.id.articleContainer),
      requireChild<ErrorView>(R.id.articleErrorView),
      requireChild<BeaconLoadingView>(R.id.articleLoadingView),
      requireChild<TextView>(R.id.articleTitle),
      requireChild<ArticleWebView>(R.id.articleWebView),
      requireChild<ArticleRatingView>(R.id.ratingView)
    )
  }

  override fun getKoin(): Koin {
    return KoinHelper.scopeFor()
  }

  fun bind(
    article: ArticleLoadState,
    position: Int,
    docsOnly: Boolean,
    clickHandlers: ArticleDetailItemClicks
  ) {
    this.article = article
    this.articlePos = position
    this.docsOnly = docsOnly
    this.clickHandlers = clickHandlers

    // Touches on the rating view's animation space are re-dispatched to the article container
    // instead of stopping there.
    binding.ratingView.binding.animationSpace.setOnTouchListener(OnTouchListener { _, event -> binding.articleContainer.dispatchTouchEvent(event) })
    binding.articleClose.setOnClickListener(ItemClickListener(clickHandlers, position))

    // The card is hidden only while loading; every other state keeps it visible.
    binding.articleCardView.visibleIf(article !is ArticleLoadingState)
    when (article) {
      is ArticleLoadingState -> {
        showLoading()
      }
      is ArticleLoadingError -> {
        val defaultErrorText = stringResolver.resolve(
          R.string.hs_beacon_error_article,
          stringResolver.config.docsArticleErrorText,
          "There was a problem retrieving this article. Please double-check your internet connection and try again."
        )

        // The action reads this.article when tapped rather than capturing the current value, so a
        // rebind changes what gets reloaded.
        val errorAction = ErrorAction {
          this.clickHandlers.reloadArticleClick(this.article)
        }
        val errorType = ArticleDetailError(defaultErrorText, errorAction)
        binding.articleErrorView.setErrorType(errorType).visible()

        // The error view stays visible, because showContent hides only the loader and never the
        // error view.
        showContent()
      }
      is ArticleNotFound -> {
        val defaultErrorText = stringResolver.context.getString(R.string.hs_beacon_error_article_not_found)
        val errorActionText =
          stringResolver.context.getString(R.string.hs_beacon_error_article_not_found_go_back)

        // Going back simulates a tap on the close button, so it reuses the same ItemClickListener
        // and position.
        val errorAction = ErrorAction(errorActionText) {
          binding.articleClose.performClick()
        }
        val errorType = ArticleDetailError(defaultErrorText, errorAction)
        binding.articleErrorView.setErrorType(errorType).visible()

        showContent()
      }
      is ArticleLoadSuccess -> {
        val api = article.detailsApi

        binding.articleTitle.text = api.name

        binding.articleWebView.loadArticle(
          api,
          { url: String -> this.clickHandlers.linkClick(url, api.allLinkedArticleUrls) },
          { error: Boolean ->
            if (error) {
              // When loading fails the view returns to the loader, not the error view.
              showLoading()
            } else {
              binding.articleWebView.scrollTo(0, 0)
              // Only an explicit false shows the rating view; a null value falls to the else
              // branch and hides it.
              if (api.deviceHasLeftFeedback == false) {
                binding.articleContainer.padding(bottom = 74)
                observeFeedback(this@ArticleDetailsView)
              } else {
                binding.ratingView.gone()
              }
              showContent()
            }
          }
        )
      }
    }
  }

  fun showContent() {
    binding.articleWebView.visible()
    binding.articleLoadingView.gone()
  }

  /**
   * Unlike showContent, this also hides the error view, so a state that first showed an error and
   * is then bound as loading starts from a clean screen.
   */
  fun showLoading() {
    binding.articleWebView.invisible()
    binding.articleErrorView.gone()
    binding.articleLoadingView.visible()
  }

  companion object {

    /**
     * Each callback reads view.article and view.clickHandlers when it fires, not when it is
     * registered.
     */
    internal fun observeFeedback(view: ArticleDetailsView) {
      view.binding.ratingView.bindRatingHandlers(
        view.docsOnly, RatingCallbacks(
          { view.clickHandlers.positiveRatingClick(view.article) },
          { view.clickHandlers.negativeRatingClick(view.article) },
          { view.clickHandlers.onKeepSearchingClick(view.article) },
          { view.clickHandlers.onTalkToUsClick(view.article) }
        )
      )
    }
  }
}
