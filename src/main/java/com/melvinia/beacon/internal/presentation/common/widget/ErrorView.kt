/*
 * A compound error widget whose constructor inflates its layout and binds a title, description,
 * image and action button. setErrorType then turns an ErrorType into the text, icon and optional
 * button that are shown. Strings come either from the caller's ErrorType or from resources through
 * an injected StringResolver, which is resolved from KoinHelper's Koin instance the first time a
 * branch needs it. Calling setErrorType again overwrites every view, so one ErrorView can switch
 * between errors.
 */
package com.melvinia.beacon.internal.presentation.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import attachments.StringResolver
import com.melvinia.beacon.ui.R
import org.koin.core.component.KoinComponent
import databinding.HsBeaconViewErrorBinding
import app.reflect.KoinHelper
import extensions.hide
import extensions.layoutInflater
import extensions.show
import extensions.visible
import app.cancellation.ApiException
import org.koin.core.Koin
import org.koin.core.component.inject
import java.io.IOException
import java.net.SocketTimeoutException

class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Points inject() below at the Koin instance that KoinHelper returns.
     */
    override fun getKoin(): Koin = KoinHelper.getKoin()

    /**
     * Resolved lazily by inject(), so Koin is first asked for it when setErrorType reads it, not
     * when the view is built.
     */
    private val stringResolver: StringResolver by inject()
    private val binding: HsBeaconViewErrorBinding

    /**
     * Each child is looked up in turn, and the first one that is missing stops the chain.
     */
    init {
        val view = layoutInflater.inflate(R.layout.hs_beacon_view_error, this, false)
        addView(view)
        binding = run {
            // id always holds the ID currently being looked up, so when a lookup fails the
            // exception on the throw line names exactly that view, for example errorDescription if
            // the button was found but the description was not.
            var id = R.id.errorActionButton
            val errorActionButton = ViewBindings.findChildViewById<Button>(view, id)
            if (errorActionButton != null) {
                id = R.id.errorDescription
                val errorDescription = ViewBindings.findChildViewById<TextView>(view, id)
                if (errorDescription != null) {
                    id = R.id.errorImage
                    val errorImage = ViewBindings.findChildViewById<ImageView>(view, id)
                    if (errorImage != null) {
                        id = R.id.errorTitle
                        val errorTitle = ViewBindings.findChildViewById<TextView>(view, id)
                        if (errorTitle != null) {
                            // the inflated layout root has to be a ScrollView
                            view as ScrollView
                            return@run HsBeaconViewErrorBinding(errorActionButton, errorDescription, errorImage, errorTitle)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }


    /**
     * A null or empty buttonText makes setErrorType show a resolved "try again" label instead.
     */
    data class ErrorAction(
        val buttonText: String? = null,
        val onButtonClick: () -> Unit
    ) {
    }

    /**
     * Because the class is sealed, the when in setErrorType must cover every subtype, and each
     * branch has to assign title, description and errorAction.
     */
    sealed class ErrorType {
        data class ArticleDetailError(
            val description: String,
            val errorAction: ErrorAction? = null
        ) : ErrorType()

        data class BeaconViewStateError(
            val throwable: Throwable,
            val errorAction: ErrorAction? = null
        ) : ErrorType()

        data class NoResults(
            val title: String,
            val description: String,
            val errorAction: ErrorAction? = null
        ) : ErrorType()

        data class GeneralError(
            val title: String? = null,
            val description: String,
            val errorAction: ErrorAction? = null
        ) : ErrorType()

        /**
         * Carries no data, because its title, description and icon all come from resources.
         */
        object MisconfigurationError : ErrorType()
    }

    /**
     * apply returns this ErrorView, so the call can be chained.
     */
    internal fun setErrorType(errorType: ErrorType) = apply {
        val title: String
        val description: String
        // This default is kept only by GeneralError and BeaconViewStateError, since the other
        // branches replace it.
        var icon: Int = R.drawable.hs_beacon_error_blocks
        val errorAction: ErrorAction?

        when (errorType) {
            is ErrorType.MisconfigurationError -> {
                title = stringResolver.context.resources.getString(
                    R.string.hs_beacon_error_config_title
                )
                description = stringResolver.context.resources.getString(
                    R.string.hs_beacon_error_config
                )
                icon = R.drawable.hs_beacon_ic_config_error
                errorAction = null
            }
            is ErrorType.ArticleDetailError -> {
                title = stringResolver.context.resources.getString(
                    R.string.hs_beacon_error_article_error_title
                )
                description = errorType.description

                icon = R.drawable.hs_beacon_ic_article_error
                errorAction = errorType.errorAction
            }
            is ErrorType.NoResults -> {
                title = errorType.title
                description = errorType.description

                icon = R.drawable.hs_beacon_ic_search_empty
                errorAction = errorType.errorAction
            }
            is ErrorType.GeneralError -> {
                // A missing title hides the title view below, so the error shows only a
                // description.
                title = errorType.title ?: ""
                description = errorType.description
                errorAction = errorType.errorAction
            }
            is ErrorType.BeaconViewStateError -> {
                // An empty title hides the title view, so these errors show only the mapped
                // description.
                title = ""
                // Order matters: SocketTimeoutException is a subclass of IOException, so it has to
                // be tested first. Otherwise a timeout would show the network message.
                val descriptionRes = when (errorType.throwable) {
                    is SocketTimeoutException -> {
                        R.string.hs_beacon_error_timeout
                    }
                    is IOException -> {
                        R.string.hs_beacon_error_network
                    }
                    is ApiException -> {
                        R.string.hs_beacon_error_server
                    }
                    else -> {
                        R.string.hs_beacon_error_unknown
                    }
                }
                description = stringResolver.context.resources.getString(descriptionRes)
                errorAction = errorType.errorAction
            }
        }

        binding.errorTitle.run {
            text = title
            // isNotBlank also hides a title made only of whitespace, such as " ".
            visible = title.isNotBlank()
        }

        binding.errorDescription.run {
            text = description
            show()
        }

        binding.errorImage.setImageResource(icon)

        // The button is shown only when an action exists. Otherwise it is hidden, so an earlier
        // action's button does not stay visible.
        binding.errorActionButton.run {
            if (errorAction != null) {
                val buttonText = errorAction.buttonText
                setText(
                    if (buttonText.isNullOrEmpty()) {
                        stringResolver.resolve(
                            R.string.hs_beacon_try_again,
                            stringResolver.config.tryAgain,
                            "Try again"
                        )
                    } else {
                        buttonText
                    }
                )
                // setOnClickListener replaces any listener from an earlier setErrorType call, so a
                // click only runs the current action.
                setOnClickListener {
                    errorAction.onButtonClick.invoke()
                }
                show()
            } else {
                hide()
            }
        }
    }
}
