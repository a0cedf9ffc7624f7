/*
 * Builds a ViewBinding for one of nine Beacon activity layouts. The integer kind picks the layout,
 * which is inflated with the activity's inflater. Its required child views are then looked up by
 * id and passed to the matching binding class. Kinds 0 through 7 each have their own branch, and
 * any other value falls to the compose-reply layout. Most branches run a chain of nested null
 * checks that reuses one id variable, so the NullPointerException thrown after the chain names the
 * first view found missing. The factory keeps only the activity and kind, so every call inflates a
 * new view tree that is not attached to anything.
 */
package app.actions

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.appcompat.app.AppCompatActivity
import beacon.ui.binding.ArticleBinding
import beacon.ui.binding.ChatBinding
import beacon.ui.binding.ComposerBinding
import beacon.ui.binding.ConversationBinding
import beacon.ui.binding.DataRefreshBinding
import beacon.ui.binding.FullScreenImageBinding
import beacon.ui.binding.HomeBinding
import beacon.ui.binding.LoadingErrorBinding
import beacon.ui.binding.SendMessageBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.melvinia.beacon.internal.presentation.common.widget.AgentsView
import com.melvinia.beacon.internal.presentation.common.widget.BeaconComposerBottomBar
import com.melvinia.beacon.internal.presentation.common.widget.BeaconDataView
import com.melvinia.beacon.internal.presentation.common.widget.BeaconLoadingView
import com.melvinia.beacon.internal.presentation.common.widget.EmailPromptView
import com.melvinia.beacon.internal.presentation.common.widget.EndedView
import com.melvinia.beacon.internal.presentation.common.widget.ErrorView
import com.melvinia.beacon.internal.presentation.common.widget.MessageFormView
import com.melvinia.beacon.internal.presentation.common.widget.StaticViewPager
import com.melvinia.beacon.internal.presentation.common.widget.attachment.AttachmentsContainerView
import com.melvinia.beacon.internal.presentation.common.widget.refreshlayout.DelegatedSwipeRefreshLayout
import com.melvinia.beacon.internal.presentation.common.widget.stack.CardStackRecyclerView
import com.melvinia.beacon.internal.presentation.ui.home.AnswersView
import com.melvinia.beacon.internal.presentation.ui.home.AskChooserView
import com.melvinia.beacon.ui.R
import external.com.github.chrisbanes.photoview.PhotoView

// Inflates the view binding of one of the Beacon activity layouts, chosen by kind.
class BindingFactory(
    private val activity: AppCompatActivity,
    private val kind: Int
) : () -> ViewBinding {
    /**
     * Makes the factory usable as a plain () -> ViewBinding function. Calling it is the same as
     * calling createBinding, and nothing is cached, so two invocations return two separate
     * bindings over two separate view trees.
     */
    override fun invoke(): ViewBinding = createBinding()

    /**
     * Returns a binding or throws; there is no fallback value. A missing required view raises
     * NullPointerException naming its resource. A root element of an unexpected type raises
     * ClassCastException at the cast into the binding's root type. Kind 2 leaves its checks to
     * ChatBinding.bind.
     */
    fun createBinding(): ViewBinding {
        // Taken from the activity, so inflated views resolve their attributes against the
        // activity's context and theme.
        val layoutInflater = activity.layoutInflater
        // Worked mapping: kind 3 inflates the single-conversation layout and kind 4 the
        // conversations list. A kind of 8 or -1 matches no numbered branch and gets the
        // compose-reply layout from else.
        when (kind) {
            0 -> {
                // Inflated with a null parent and attachToRoot false. The returned root stays
                // detached, and the root element's layout_ attributes are not resolved against any
                // container.
                val rootView = layoutInflater.inflate(
                    R.layout.hs_beacon_activity_full_screen_image, null,
                    false
                )
                // id is reassigned just before each lookup. When a lookup fails and control drops
                // out of the nested ifs, id still holds the id that failed. Example: if the app
                // bar and attachmentGif are found but attachmentImage is not, id equals
                // R.id.attachmentImage at the throw below.
                var id = R.id.appBarLayout
                // The app bar only has to exist. Its result is not kept and it is not passed to
                // FullScreenImageBinding.
                if(ViewBindings.findChildViewById<AppBarLayout>(rootView, id) != null) {
                    id = R.id.attachmentGif
                    val attachmentGif = ViewBindings.findChildViewById<ImageView>(rootView, id)
                    if (attachmentGif != null) {
                        id = R.id.attachmentImage
                        // attachmentGif is a plain ImageView and attachmentImage a PhotoView. Both
                        // must be present before the binding can be built.
                        val attachmentImage = ViewBindings.findChildViewById<PhotoView>(rootView, id)
                        if (attachmentImage != null) {
                            id = R.id.loadingIndicator
                            val loadingIndicator = ViewBindings.findChildViewById<ProgressBar>(rootView, id)
                            if (loadingIndicator != null) {
                                id = R.id.toolbar
                                val toolbar = ViewBindings.findChildViewById<Toolbar>(rootView, id)
                                if (toolbar != null) {
                                    // Reached only after all five lookups succeed. The cast
                                    // requires a RelativeLayout root element; the other four found
                                    // views go to the constructor in lookup order.
                                    return FullScreenImageBinding(
                                        rootView as RelativeLayout,
                                        attachmentGif, attachmentImage, loadingIndicator, toolbar
                                    )
                                }
                            }
                        }
                    }
                }

                // getResourceName turns the numeric id into its full package:type/entry name, so
                // the message names the view rather than a raw number. It throws
                // Resources.NotFoundException if the id cannot be resolved.
                val missingId = rootView.resources.getResourceName(id)
                // Every explicit missing-view check in this method throws this same exception type
                // with this same message prefix.
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            // Article screen, with a single required view.
            1 -> {
                val rootView = layoutInflater.inflate(R.layout.hs_beacon_activity_article, null, false)

                // With only one lookup, a reassignable id is not needed. The elvis operator throws
                // right after that lookup, with the same message format as the chained branches.
                val id = R.id.articleCardStackView
                val articleCardStackView = ViewBindings.findChildViewById<CardStackRecyclerView>(rootView, id)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
                    )

                // Like kind 0, this needs a RelativeLayout root, or the cast throws
                // ClassCastException.
                return ArticleBinding(rootView as RelativeLayout, articleCardStackView)
            }

            // Chat screen. This is the only branch that passes the inflated root to a bind method
            // on the binding class instead of looking up views here.
            2 -> {
                val rootView = layoutInflater.inflate(R.layout.hs_beacon_activity_chat, null, false)
                // Which ids are required, and how a missing one surfaces, are decided inside
                // ChatBinding.bind, not by the checks used in the other branches.
                return ChatBinding.bind(rootView)
            }

            // Single-conversation screen: eight lookups, seven of which reach ConversationBinding.
            3 -> {
                val rootView = layoutInflater.inflate(
                    R.layout.hs_beacon_activity_conversation, null,
                    false
                )
                // buttonsBarrier is only required to exist and is not passed on. A failure at any
                // step leaves id on that step. For example, a missing conversationTitle is
                // reported even when all seven earlier lookups succeeded.
                var id = R.id.buttonsBarrier
                if(ViewBindings.findChildViewById<Barrier>(rootView, id) != null) {
                    id = R.id.conversationCloseImage
                    val closeImage = ViewBindings.findChildViewById<ImageView>(rootView, id)
                    if (closeImage != null) {
                        id = R.id.conversationDataView
                        val dataView = ViewBindings.findChildViewById<BeaconDataView>(rootView, id)
                        if (dataView != null) {
                            id = R.id.conversationOpenDraftReplyButton
                            // The draft-reply and reply buttons are both Buttons. They are told
                            // apart only by id, and the constructor call below must keep them in
                            // parameter order.
                            val openDraftReplyButton = ViewBindings.findChildViewById<Button>(rootView, id)
                            if (openDraftReplyButton != null) {
                                id = R.id.conversationOpenReplyButton
                                val openReplyButton = ViewBindings.findChildViewById<Button>(rootView, id)
                                if (openReplyButton != null) {
                                    id = R.id.conversationRefreshLayout
                                    // The refresh layout is looked up by its concrete
                                    // DelegatedSwipeRefreshLayout type, as the binding expects.
                                    val refreshLayout =
                                        ViewBindings.findChildViewById<DelegatedSwipeRefreshLayout>(rootView, id)
                                    if (refreshLayout != null) {
                                        id = R.id.conversationScrollableContentShadow
                                        // Looked up as a plain View, so any view type carrying
                                        // this id satisfies the check.
                                        val scrollableContentShadow = ViewBindings.findChildViewById<View>(rootView, id)
                                        if (scrollableContentShadow != null) {
                                            id = R.id.conversationTitle
                                            val title = ViewBindings.findChildViewById<TextView>(rootView, id)
                                            if (title != null) {
                                                // The root must be a LinearLayout. The two Button
                                                // arguments share a type, so swapping them here
                                                // would still compile; their order has to follow the
                                                // constructor's parameters.
                                                return ConversationBinding(
                                                    rootView as LinearLayout,
                                                    closeImage, dataView, openDraftReplyButton,
                                                    openReplyButton, refreshLayout, scrollableContentShadow, title
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }


                // Reached when any lookup in the chain returned null. id names the first missing
                // view, because the assignments after it never ran.
                val missingId = rootView.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            // Conversations list screen. It is built into DataRefreshBinding, and only the data
            // view, refresh layout and email prompt are handed over.
            4 -> {
                val rootView = layoutInflater.inflate(
                    R.layout.hs_beacon_activity_conversations,
                    null, false
                )
                // The app bar and the toolbar are checked only for presence. Of the five lookups,
                // three reach the binding.
                var id = R.id.conversationsAppBarLayout
                if (ViewBindings.findChildViewById<AppBarLayout>(rootView, id) != null) {
                    id = R.id.conversationsDataView
                    val dataView = ViewBindings.findChildViewById<BeaconDataView>(rootView, id)
                    if(dataView != null) {
                        id = R.id.conversationsRefreshLayout
                        val refreshLayout = ViewBindings.findChildViewById<DelegatedSwipeRefreshLayout>(rootView, id)
                        if (refreshLayout != null) {
                            id = R.id.emailPrompt
                            val emailPrompt = ViewBindings.findChildViewById<EmailPromptView>(rootView, id)
                            if (emailPrompt != null) {
                                // The toolbar is checked last. A layout missing both emailPrompt
                                // and toolbar therefore reports emailPrompt, since the chain stops
                                // there.
                                id = R.id.toolbar
                                if(ViewBindings.findChildViewById<Toolbar>(rootView, id) != null) {
                                    // The root must be a CoordinatorLayout for this cast.
                                    return DataRefreshBinding(
                                        rootView as CoordinatorLayout,
                                        dataView, refreshLayout, emailPrompt
                                    )
                                }
                            }
                        }
                    }
                }

                // id holds whichever of the five ids was being checked when its lookup returned
                // null.
                val missingId = rootView.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            // Home screen: ten lookups, with the askPage ScrollView the only one not passed to
            // HomeBinding.
            5 -> {
                val rootView = layoutInflater.inflate(R.layout.hs_beacon_activity_home, null, false)
                // askPage is checked first, so a layout without it fails here before any of the
                // nine views the binding keeps is looked up.
                var id = R.id.askPage
                if(ViewBindings.findChildViewById<ScrollView>(rootView, id) != null) {
                    id = R.id.homeAnswersView
                    val answersView = ViewBindings.findChildViewById<AnswersView>(rootView, id)
                    if (answersView != null) {
                        id = R.id.homeAppBarContainer
                        val appbarContainer = ViewBindings.findChildViewById<FrameLayout>(rootView, id)
                        if (appbarContainer != null) {
                            id = R.id.homeAppBarExitButton
                            val appbarExitButton = ViewBindings.findChildViewById<ImageView>(rootView, id)
                            if (appbarExitButton != null) {
                                id = R.id.homeAskChooserView
                                val askChooserView = ViewBindings.findChildViewById<AskChooserView>(rootView, id)
                                if(askChooserView != null) {
                                    id = R.id.homeErrorView
                                    val errorView = ViewBindings.findChildViewById<ErrorView>(rootView, id)
                                    if (errorView != null) {
                                        id = R.id.homeLoading
                                        val loading = ViewBindings.findChildViewById<BeaconLoadingView>(rootView, id)
                                        if(loading != null) {
                                            id = R.id.homeNoTabsTitle
                                            // noTabsTitle is required even though the tabs are
                                            // required too; both must exist in the layout for the
                                            // binding to be built.
                                            val noTabsTitle = ViewBindings.findChildViewById<TextView>(rootView, id)
                                            if (noTabsTitle != null) {
                                                id = R.id.homeTabs
                                                val tabs = ViewBindings.findChildViewById<TabLayout>(rootView, id)
                                                if (tabs != null) {
                                                    id = R.id.homeViewPager
                                                    val viewPager = ViewBindings.findChildViewById<StaticViewPager>(rootView, id)
                                                    if (viewPager != null) {
                                                        // The root must be a LinearLayout. The nine
                                                        // arguments follow lookup order, from answersView
                                                        // through viewPager.
                                                        return HomeBinding(
                                                            rootView as LinearLayout, answersView,
                                                            appbarContainer, appbarExitButton, askChooserView, errorView,
                                                            loading, noTabsTitle, tabs, viewPager
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Names the first of the ten home ids whose lookup failed.
                val missingId = rootView.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            // Send-message screen, with the longest chain: seventeen lookups. Unlike in kind 0 and
            // the compose-reply branch, the app bar is kept here and passed to the binding.
            6 -> {
                val rootView = layoutInflater.inflate(
                    R.layout.hs_beacon_activity_send_message,
                    null, false
                )
                // The chain starts with a kept result, since agentsHeader is the first constructor
                // argument.
                var id = R.id.agentsHeader
                val agentsHeader = ViewBindings.findChildViewById<AgentsView>(rootView, id)
                if (agentsHeader != null) {
                    id = R.id.appBarLayout
                    val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(rootView, id)
                    if (appBarLayout != null) {
                        id = R.id.beaconBottomBar
                        val beaconBottomBar = ViewBindings.findChildViewById<BeaconComposerBottomBar>(rootView, id)
                        if (beaconBottomBar != null) {
                            id = R.id.beaconLoading
                            val beaconLoading = ViewBindings.findChildViewById<BeaconLoadingView>(rootView, id)
                            if (beaconLoading != null) {
                                id = R.id.collapsingToolbar
                                val collapsingToolbar =
                                    ViewBindings.findChildViewById<CollapsingToolbarLayout>(rootView, id)
                                if (collapsingToolbar != null) {
                                    id = R.id.errorView
                                    val errorView = ViewBindings.findChildViewById<ErrorView>(rootView, id)
                                    if (errorView != null) {
                                        id = R.id.message
                                        val message = ViewBindings.findChildViewById<TextView>(rootView, id)
                                        if (message != null) {
                                            id = R.id.messageContainer
                                            val messageContainer =
                                                ViewBindings.findChildViewById<LinearLayout>(rootView, id)
                                            if (messageContainer != null) {
                                                id = R.id.messageForm
                                                val messageForm =
                                                    ViewBindings.findChildViewById<MessageFormView>(rootView, id)
                                                if (messageForm != null) {
                                                    id = R.id.messageScrollableContentShadow
                                                    val messageScrollableContentShadow =
                                                        ViewBindings.findChildViewById<View>(rootView, id)
                                                    if (messageScrollableContentShadow != null) {
                                                        id = R.id.messageSentView
                                                        val messageSentView =
                                                            ViewBindings.findChildViewById<EndedView>(rootView, id)
                                                        if (messageSentView != null) {
                                                            id = R.id.scrollView
                                                            val scrollView =
                                                                ViewBindings.findChildViewById<NestedScrollView>(rootView, id)
                                                            if (scrollView != null) {
                                                                id = R.id.toolbar
                                                                // The toolbar is the only presence-only check in
                                                                // this chain. It sits in the middle, so a missing
                                                                // toolbar is reported before any of the four toolbar
                                                                // text views after it are tried.
                                                                if (ViewBindings.findChildViewById<Toolbar>(rootView, id) != null) {
                                                                    id = R.id.toolbarExpandedContent
                                                                    val toolbarExpandedContent =
                                                                        ViewBindings.findChildViewById<LinearLayout>(rootView, id)
                                                                    if (toolbarExpandedContent != null) {
                                                                        id = R.id.toolbarExpandedTitle
                                                                        val toolbarExpandedTitle =
                                                                            ViewBindings.findChildViewById<TextView>(rootView, id)
                                                                        if (toolbarExpandedTitle != null) {
                                                                            id = R.id.toolbarSubtitle
                                                                            val toolbarSubtitle =
                                                                                ViewBindings.findChildViewById<TextView>(rootView, id)
                                                                            if (toolbarSubtitle != null) {
                                                                                // toolbarSubtitle and toolbarSubtitle2 are separate
                                                                                // ids, and both are required. A layout with only the
                                                                                // first still fails, reporting
                                                                                // R.id.toolbarSubtitle2.
                                                                                id =
                                                                                    R.id.toolbarSubtitle2
                                                                                val toolbarSubtitle2 =
                                                                                    ViewBindings.findChildViewById<TextView>(rootView, id)
                                                                                if (toolbarSubtitle2 != null) {
                                                                                    // The root must be a ConstraintLayout. Four
                                                                                    // TextViews (message, toolbarExpandedTitle,
                                                                                    // toolbarSubtitle, toolbarSubtitle2) and two
                                                                                    // LinearLayouts share types, so the compiler cannot
                                                                                    // catch them being passed in the wrong order.
                                                                                    return SendMessageBinding(
                                                                                        rootView as ConstraintLayout,
                                                                                        agentsHeader, appBarLayout,
                                                                                        beaconBottomBar, beaconLoading,
                                                                                        collapsingToolbar,
                                                                                        errorView, message,
                                                                                        messageContainer, messageForm,
                                                                                        messageScrollableContentShadow,
                                                                                        messageSentView, scrollView,
                                                                                        toolbarExpandedContent,
                                                                                        toolbarExpandedTitle,
                                                                                        toolbarSubtitle,
                                                                                        toolbarSubtitle2
                                                                                    )
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Reports the first of the seventeen ids whose lookup returned null.
                val missingId = rootView.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            // Custom-navigate screen: two required views. Each has its own id constant and elvis
            // throw instead of the shared reassigned id.
            7 -> {
                // The cast to FrameLayout happens right at inflation. A root of another type
                // therefore fails with ClassCastException before either view is looked up. The
                // other branches cast only after every lookup has succeeded.
                val rootView = layoutInflater.inflate(
                    R.layout.hs_beacon_activity_custom_navigate,
                    null, false
                ) as FrameLayout
                val errorViewId = R.id.customNavigateErrorView
                // The error view is required first; the throw ends the branch before the loading
                // view is tried.
                val customNavigateErrorView = ViewBindings.findChildViewById<ErrorView>(rootView, errorViewId)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(rootView.resources.getResourceName(errorViewId))
                    )

                // A separate loadingViewId keeps each error message tied to the view it failed to find. The
                // error view is checked first, so when both are missing, only
                // customNavigateErrorView is reported.
                val loadingViewId = R.id.customNavigateLoadingView
                val customNavigateLoadingView = ViewBindings.findChildViewById<BeaconLoadingView>(rootView, loadingViewId)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(rootView.resources.getResourceName(loadingViewId))
                    )

                // rootView is already a FrameLayout from the cast at inflation, so it is passed
                // without a second cast.
                return LoadingErrorBinding(rootView, customNavigateErrorView, customNavigateLoadingView)
            }

            else -> {
                // Any kind other than 0 through 7, including negative values, inflates the
                // compose-reply layout. An unexpected kind therefore yields a composer binding
                // rather than an error.
                val rootView = layoutInflater.inflate(R.layout.hs_beacon_activity_compose_reply, null, false)
                // The app bar and the toolbar are presence-only checks at the two ends of the
                // chain. The six views between them reach ComposerBinding.
                var id = R.id.appBarLayout
                if (ViewBindings.findChildViewById<AppBarLayout>(rootView, id) != null) {
                     id = R.id.attachmentContainerView
                    // The attachments container is looked up by its concrete
                    // AttachmentsContainerView type.
                    val attachmentContainerView = ViewBindings.findChildViewById<AttachmentsContainerView>(rootView, id)
                    if(attachmentContainerView != null) {
                        id = R.id.beaconLoading
                        val beaconLoading = ViewBindings.findChildViewById<BeaconLoadingView>(rootView, id)
                        if (beaconLoading != null) {
                            id = R.id.errorView
                            val errorView = ViewBindings.findChildViewById<ErrorView>(rootView, id)
                            if (errorView != null) {
                                id = R.id.replyBottomBar
                                val replyBottomBar =
                                    ViewBindings.findChildViewById<BeaconComposerBottomBar>(rootView, id)
                                if (replyBottomBar != null) {
                                    id = R.id.replyMessage
                                    val replyMessage =
                                        ViewBindings.findChildViewById<TextInputEditText>(rootView, id)
                                    // The edit field and its input layout have separate ids. Both
                                    // must be present, and both are passed to the binding.
                                    if (replyMessage != null) {
                                        id = R.id.replyMessageInputLayout
                                        val replyMessageInputLayout =
                                            ViewBindings.findChildViewById<TextInputLayout>(rootView, id)
                                        if (replyMessageInputLayout != null) {
                                            id = R.id.toolbar
                                            // The toolbar is checked last. A layout missing it
                                            // still fails, even though every view passed to the
                                            // binding was found.
                                            if (ViewBindings.findChildViewById<Toolbar>(rootView, id) != null) {
                                                // The root must be a ConstraintLayout. The six
                                                // arguments follow lookup order, from the
                                                // attachments container through the input layout.
                                                return ComposerBinding(
                                                    rootView as ConstraintLayout,
                                                    attachmentContainerView, beaconLoading, errorView,
                                                    replyBottomBar, replyMessage, replyMessageInputLayout
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Names the first of the eight compose-reply ids that was not found.
                val missingId = rootView.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
        }
    }
}
