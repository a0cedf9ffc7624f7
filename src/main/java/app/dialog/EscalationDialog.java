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

/**
 * Bottom sheet that offers two next steps, searching or talking, and holds a feedback-thanks
 * section. It builds its view binding by hand in the constructor.
 */
public final class EscalationDialog extends BottomSheetDialog implements KoinComponent {
    public static final int DEFAULT_INDEX = 0;
    public final EscalationViewBinding binding;
    public final Lazy themeState;
    public final Lazy viewModel;

    public EscalationDialog(Context context) {
        super(context, R.style.hs_beacon_BottomSheetDialog);
        // Both lazies are resolved on first getValue() under synchronization, not at construction.
        // Their values are cached after that.
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.viewModel = LazyKt.lazy(lazyMode, new LazyInitializer(this, null, 21));
        this.themeState = LazyKt.lazy(lazyMode, new LazyInitializer(this, null, 22));
        View inflate = View.inflate(context, R.layout.hs_beacon_view_article_rating_bar_negative, null);
        // viewId is reassigned before each lookup. On failure it still holds the id that was not
        // found, and the exception below names that id.
        int viewId = R.id.escalationCardSearch;
        CardView cardView = (CardView) ViewBindings.findChildViewById(inflate, viewId);
        if (cardView != null) {
            viewId = R.id.escalationCardSearchMessage;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, viewId);
            if (textView != null) {
                viewId = R.id.escalationCardSearchTitle;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, viewId);
                if (textView2 != null) {
                    viewId = R.id.escalationCardTalk;
                    CardView cardView2 = (CardView) ViewBindings.findChildViewById(inflate, viewId);
                    if (cardView2 != null) {
                        viewId = R.id.escalationCardTalkMessage;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, viewId);
                        if (textView3 != null) {
                            viewId = R.id.escalationCardTalkTitle;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, viewId);
                            if (textView4 != null) {
                                viewId = R.id.escalationFeedbackThanks;
                                View find = ViewBindings.findChildViewById(inflate, viewId);
                                if (find != null) {
                                    EscalationFeedbackThanksBinding bind = EscalationFeedbackThanksBinding.bind(find);
                                    viewId = R.id.escalationOptionsBarrier;
                                    // The barrier only has to exist in the layout; it is not kept
                                    // in the binding.
                                    if (((Barrier) ViewBindings.findChildViewById(inflate, viewId)) != null) {
                                        viewId = R.id.escalationSearchIcon;
                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, viewId);
                                        if (imageView != null) {
                                            viewId = R.id.escalationTalkIcon;
                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, viewId);
                                            if (imageView2 != null) {
                                                viewId = R.id.escalationTitle;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, viewId);
                                                if (textView5 != null) {
                                                    // Assumes the inflated root is a ConstraintLayout;
                                                    // any other root type throws ClassCastException.
                                                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                    this.binding = new EscalationViewBinding(constraintLayout, cardView, textView, textView2, cardView2, textView3, textView4, bind, imageView, imageView2, textView5);
                                                    // The content view is set only once every required
                                                    // view has been found.
                                                    setContentView(constraintLayout);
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
        // Reached only when a lookup returned null. The message gives the resource name of the
        // first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }

    @Override
    public final Koin getKoin() {
        return KoinHelper.getScope();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The parent's setup runs before the labels and icons are filled in.
        super.onCreate(bundle);
        // The first access creates the resolver; later calls reuse the same instance.
        StringResolver resolver = (StringResolver) this.viewModel.getValue();
        TextView textView = this.binding.title;
        // Every label passes the resolver three things: a string resource, the configured override
        // and a literal default.
        textView.setText(resolver.resolve(R.string.hs_beacon_escalation_whats_next, resolver.getConfig().getEscalationWhatNext(), "What next?"));
        TextView textView2 = this.binding.searchTitle;
        StringResolver stringResolver = resolver;
        textView2.setText(resolver.resolve(R.string.hs_beacon_escalation_search_title, stringResolver.getConfig().getEscalationSearchTitle(), "Keep searching"));
        TextView textView3 = this.binding.searchMessage;
        textView3.setText(resolver.resolve(R.string.hs_beacon_escalation_search_text, stringResolver.getConfig().getEscalationSearchText(), "Browse our help docs for an answer to your question"));
        TextView textView4 = (TextView) this.binding.talkTitle;
        textView4.setText(resolver.resolve(R.string.hs_beacon_escalation_talk_title, stringResolver.getConfig().getEscalationTalkTitle(), "Talk to us"));
        TextView textView5 = this.binding.talkMessage;
        textView5.setText(resolver.resolve(R.string.hs_beacon_escalation_talk_text, stringResolver.getConfig().getEscalationTalkText(), "Talk with a friendly member of our support team"));
        TextView textView6 = ((EscalationFeedbackThanksBinding) this.binding.feedbackThanks).feedbackText;
        textView6.setText(resolver.resolve(R.string.hs_beacon_escalation_thanks_feedback, stringResolver.getConfig().getEscalationThanksFeedback(), "Thanks for the feedback"));
        // Both icons are tinted with the same cached theme value.
        Lazy lazy = this.themeState;
        ImageView imageView = this.binding.searchIcon;
        Intrinsics.checkNotNullExpressionValue(imageView, "escalationSearchIcon");
        IconTinter.tint(imageView, (ThemeStyle) lazy.getValue(), true);
        ImageView imageView2 = (ImageView) this.binding.talkIcon;
        Intrinsics.checkNotNullExpressionValue(imageView2, "escalationTalkIcon");
        IconTinter.tint(imageView2, (ThemeStyle) lazy.getValue(), true);
    }
}
