/*
 * Bottom-sheet dialog offering two follow-up choices, keep searching or talk to support, plus a
 * feedback-thanks view. The constructor inflates the layout, gathers every required child view
 * into an EscalationViewBinding, and stops with an error naming the first view it cannot find.
 * onCreate later fills the labels through a lazily obtained string resolver and tints both icons
 * with a lazily obtained theme. Both lazies are created in the constructor but are first evaluated
 * in onCreate, so the constructor itself needs neither. Koin lookups made through this dialog use
 * the container that getKoin returns.
 */
package app.dialog;

import kotlin.Lazy;

import kotlin.LazyKt;

import kotlin.LazyThreadSafetyMode;

import org.koin.core.component.KoinComponent;

import androidx.viewbinding.ViewBindings;

import app.reflect.KoinHelper;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.koin.core.Koin;

import app.ui.list.LazyInitializer;

import attachments.StringResolver;

import attachments.ThemeStyle;

import beacon.ui.binding.EscalationFeedbackThanksBinding;

import beacon.ui.binding.EscalationViewBinding;

import icons.IconTinter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melvinia.beacon.ui.R;

import kotlin.jvm.internal.Intrinsics;

public final class EscalationDialog extends BottomSheetDialog implements KoinComponent {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Set only after every required view is found, so any code running after construction can rely
     * on all of its views being present.
     */
    public final EscalationViewBinding binding;
    public final Lazy themeLazy;
    public final Lazy stringsLazy;

    public EscalationDialog(Context context) {
        super(context, R.style.hs_beacon_BottomSheetDialog);
        // Synchronized mode means that if several threads request a lazy value, only one of them
        // runs its initializer.
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        // The onCreate casts show that this lazy yields a StringResolver and the one below yields
        // a ThemeStyle; the numbers passed to LazyInitializer select which object each one builds.
        this.stringsLazy = LazyKt.lazy(lazyMode, new LazyInitializer(this, null, 21));
        this.themeLazy = LazyKt.lazy(lazyMode, new LazyInitializer(this, null, 22));
        // Inflated without a parent; the root becomes the dialog's content further down.
        View root = View.inflate(context, R.layout.hs_beacon_view_article_rating_bar_negative, null);
        // viewId always holds the most recent ID looked up, so if a lookup fails, the exception at
        // the end can name that exact view.
        int viewId = R.id.escalationCardSearch;
        CardView searchButton = (CardView) ViewBindings.findChildViewById(root, viewId);
        if (searchButton != null) {
            viewId = R.id.escalationCardSearchMessage;
            TextView searchMessage = (TextView) ViewBindings.findChildViewById(root, viewId);
            if (searchMessage != null) {
                viewId = R.id.escalationCardSearchTitle;
                TextView searchTitle = (TextView) ViewBindings.findChildViewById(root, viewId);
                if (searchTitle != null) {
                    viewId = R.id.escalationCardTalk;
                    CardView talkButton = (CardView) ViewBindings.findChildViewById(root, viewId);
                    if (talkButton != null) {
                        viewId = R.id.escalationCardTalkMessage;
                        TextView talkMessage = (TextView) ViewBindings.findChildViewById(root, viewId);
                        if (talkMessage != null) {
                            viewId = R.id.escalationCardTalkTitle;
                            TextView talkTitle = (TextView) ViewBindings.findChildViewById(root, viewId);
                            if (talkTitle != null) {
                                viewId = R.id.escalationFeedbackThanks;
                                View feedbackThanksView = ViewBindings.findChildViewById(root, viewId);
                                if (feedbackThanksView != null) {
                                    EscalationFeedbackThanksBinding feedbackThanks = EscalationFeedbackThanksBinding.bind(feedbackThanksView);
                                    viewId = R.id.escalationOptionsBarrier;
                                    // The barrier only has to exist; it is checked for presence
                                    // but not stored in the binding.
                                    if (((Barrier) ViewBindings.findChildViewById(root, viewId)) != null) {
                                        viewId = R.id.escalationSearchIcon;
                                        ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(root, viewId);
                                        if (searchIcon != null) {
                                            viewId = R.id.escalationTalkIcon;
                                            ImageView talkIcon = (ImageView) ViewBindings.findChildViewById(root, viewId);
                                            if (talkIcon != null) {
                                                viewId = R.id.escalationTitle;
                                                TextView title = (TextView) ViewBindings.findChildViewById(root, viewId);
                                                if (title != null) {
                                                    // The layout's root is expected to be a
                                                    // ConstraintLayout; any other root type throws a
                                                    // ClassCastException here.
                                                    ConstraintLayout constraintLayout = (ConstraintLayout) root;
                                                    this.binding = new EscalationViewBinding(constraintLayout, searchButton, searchMessage, searchTitle, talkButton, talkMessage, talkTitle, feedbackThanks, searchIcon, talkIcon, title);
                                                    setContentView(constraintLayout);
                                                    // Returning here skips the throw below, which is
                                                    // reached only when some lookup returned null.
                                                    return;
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
        // Reports the resource name of the first missing view, so a layout change that removes or
        // renames a required ID fails at construction rather than later.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
    }

    @Override
    public final Koin getKoin() {
        // Returns the Koin container from KoinHelper's scope rather than one held by this dialog.
        return KoinHelper.getScope();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The first getValue call runs the string initializer, so the resolver is not built until
        // the dialog is created.
        StringResolver resolver = (StringResolver) this.stringsLazy.getValue();
        TextView title = this.binding.title;
        // Each label passes three things to the resolver: a string resource, the matching value
        // from the resolver's config, and an English literal. Which of these is shown depends on
        // StringResolver.resolve.
        title.setText(resolver.resolve(R.string.hs_beacon_escalation_whats_next, resolver.getConfig().getEscalationWhatNext(), "What next?"));
        TextView searchTitle = this.binding.searchTitle;
        searchTitle.setText(resolver.resolve(R.string.hs_beacon_escalation_search_title, resolver.getConfig().getEscalationSearchTitle(), "Keep searching"));
        TextView searchMessage = this.binding.searchMessage;
        searchMessage.setText(resolver.resolve(R.string.hs_beacon_escalation_search_text, resolver.getConfig().getEscalationSearchText(), "Browse our help docs for an answer to your question"));
        TextView talkTitle = this.binding.talkTitle;
        talkTitle.setText(resolver.resolve(R.string.hs_beacon_escalation_talk_title, resolver.getConfig().getEscalationTalkTitle(), "Talk to us"));
        TextView talkMessage = this.binding.talkMessage;
        talkMessage.setText(resolver.resolve(R.string.hs_beacon_escalation_talk_text, resolver.getConfig().getEscalationTalkText(), "Talk with a friendly member of our support team"));
        TextView feedbackText = this.binding.feedbackThanks.feedbackText;
        feedbackText.setText(resolver.resolve(R.string.hs_beacon_escalation_thanks_feedback, resolver.getConfig().getEscalationThanksFeedback(), "Thanks for the feedback"));
        // The same lazy theme tints both icons, so its initializer runs at most once.
        Lazy lazy = this.themeLazy;
        ImageView searchIcon = this.binding.searchIcon;
        Intrinsics.checkNotNullExpressionValue(searchIcon, "escalationSearchIcon");
        IconTinter.tint(searchIcon, (ThemeStyle) lazy.getValue(), true);
        ImageView talkIcon = this.binding.talkIcon;
        Intrinsics.checkNotNullExpressionValue(talkIcon, "escalationTalkIcon");
        IconTinter.tint(talkIcon, (ThemeStyle) lazy.getValue(), true);
    }
}
