/*
 * Bound one-argument function references that forward UI callbacks from chat, conversations and
 * home screens to their view models. The receiver is the activity instance, stored by
 * FunctionReferenceImpl, and each branch casts it to the activity its kind expects. Kind 0 retries
 * a failed attachment, kind 1 sends a picked Uri, kind 2 logs in with an email, and kind 3 or
 * above opens an article. Every call returns Unit.
 */
package app.chat4

import app.conversation.LoginAction
import app.conversation.OpenArticle
import app.conversation.OpenArticleLink
import android.net.Uri
import com.melvinia.beacon.internal.domain.model.ArticleDocUI
import com.melvinia.beacon.internal.domain.model.ArticleLinkUI
import com.melvinia.beacon.internal.domain.model.ArticleUI
import com.melvinia.beacon.internal.presentation.ui.chat.ChatActivity
import com.melvinia.beacon.internal.presentation.ui.conversations.ConversationsActivity
import com.melvinia.beacon.internal.presentation.ui.home.HomeActivity
import kotlin.jvm.internal.FunctionReferenceImpl
import app.chat3.ChatMediaUi
import views.hideKeyboard

/**
 * The three when blocks only supply reflective metadata, namely owner class, member name and JVM
 * signature, for the referenced member. invoke ignores them and switches on kind by itself.
 */
class ChatFunctionReference(receiver: Any?, val kind: Int) : FunctionReferenceImpl(
    1,
    receiver,
    when (kind) {
        1 -> ChatActivity::class.java
        2 -> ConversationsActivity::class.java
        3 -> HomeActivity::class.java
        else -> ChatActivity::class.java
    },
    when (kind) {
        1 -> "sendKeyboardAttachment"
        2 -> "onEmailAdded"
        3 -> "openSuggestion"
        else -> "onAttachmentRetry"
    },
    when (kind) {
        1 -> "sendKeyboardAttachment(Landroid/net/Uri;)V"
        2 -> "onEmailAdded(Ljava/lang/String;)V"
        3 -> "openSuggestion(Lcom/melvinia/beacon/internal/domain/model/ArticleUI;)V"
        else -> "onAttachmentRetry(Lcom/melvinia/beacon/internal/presentation/ui/chat/model/ChatMediaUi;)V"
    },
    0
), Function1<Any?, Any?> {
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            // Only the media item's id travels to the view model, not the whole ChatMediaUi.
            0 -> (receiver as ChatActivity).chatViewModel.dispatch(ResendFailedAttachment((argument as ChatMediaUi).id))
            1 -> (receiver as ChatActivity).chatViewModel.dispatch(SendSelectedAttachment(argument as Uri))
            2 -> {
                val email = argument as String
                val activity = receiver as ConversationsActivity
                // The keyboard is closed from the email prompt before the login action is
                // dispatched.
                hideKeyboard(activity.binding.emailPrompt)
                activity.viewModel.dispatch(LoginAction(email))
            }
            else -> {
                // An ArticleUI that is neither a link nor a doc passes both checks below and
                // dispatches nothing.
                argument as ArticleUI
                val activity = receiver as HomeActivity
                if (argument is ArticleLinkUI) {
                    activity.viewModel.dispatch(OpenArticleLink(argument.url))
                } else if (argument is ArticleDocUI) {
                    activity.viewModel.dispatch(OpenArticle(argument.id))
                }
            }
        }
        // Unit is returned for every kind, so callers that treat this as a Function1 always get
        // Unit.
        return Unit
    }
}
