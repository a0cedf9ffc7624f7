/*
 * Binds an inflated chat screen to typed view references. The static bind method searches under
 * the given root for each required id in a fixed order. The first id not found ends a labeled
 * block, and the method then throws a NullPointerException naming that id's resource. Several
 * views, such as the spaces, guidelines and handle, are only checked for presence and never
 * stored. The rating confirmation is an included layout: its four children are searched inside it
 * and wrapped in a ChatItemViews, which the constructor receives along with the other stored
 * views. The constructor only assigns fields, so a binding made directly skips every presence
 * check.
 */
package beacon.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.melvinia.beacon.internal.presentation.common.widget.AgentsView;
import com.melvinia.beacon.internal.presentation.common.widget.AvatarView;
import com.melvinia.beacon.internal.presentation.common.widget.EndedView;
import com.melvinia.beacon.internal.presentation.common.widget.ErrorView;
import com.melvinia.beacon.internal.presentation.common.widget.chat.ChatComposerBottomBar;
import com.melvinia.beacon.ui.R;

public final class ChatBinding implements ViewBinding {
  /**
   * Top of the bound tree. bind casts its argument to LinearLayout only after all lookups succeed,
   * so any other root type fails at that point with a ClassCastException.
   */
  public final LinearLayout root;

  public final AvatarView assignedAgent;

  public final TextView assignedAgentName;

  public final ImageView btnBack;

  public final Button btnDone;

  public final ImageView btnExit;

  public final Button btnNoThanks;

  public final ChatComposerBottomBar chatBottomBar;

  public final EndedView chatEndedView;

  public final RecyclerView chatHistoryRecycler;

  public final ErrorView chatMessageErrorView;

  public final MotionLayout chatMotionLayout;

  public final AvatarView chatRatingAssignedAgent;

  public final CoordinatorLayout chatSnackCoordinator;

  public final AgentsView headerAvatars;

  public final View headerCollapsibleSection;

  public final ImageView headerCurvedSection;

  public final LottieAnimationView negativeRating;

  public final LottieAnimationView neutralRating;

  public final LottieAnimationView positiveRating;

  /**
   * Holds the included confirmation layout and its button, icon, message and title. bind fills it
   * from lookups made inside that layout, not under the screen root.
   */
  public final ChatItemViews ratingConfirmation;

  public final TextView ratingFeedbackCharCount;

  public final EditText ratingFeedbackEditMode;

  public final TextView ratingFeedbackReadOnly;

  public final TextView ratingViewTitle;

  public final TextView subtitle;

  public final TextView title;

  public final ImageView toolbarHeader;

  /**
   * Assigns each argument to its field with no null or type checks. bind passes only views it has
   * already found.
   */
  public ChatBinding(LinearLayout root, AvatarView assignedAgent,
      TextView assignedAgentName, ImageView btnBack, Button btnDone,
      ImageView btnExit, Button btnNoThanks,
      ChatComposerBottomBar chatBottomBar, EndedView chatEndedView,
      RecyclerView chatHistoryRecycler, ErrorView chatMessageErrorView,
      MotionLayout chatMotionLayout, AvatarView chatRatingAssignedAgent,
      CoordinatorLayout chatSnackCoordinator, AgentsView headerAvatars,
      View headerCollapsibleSection, ImageView headerCurvedSection,
      LottieAnimationView negativeRating, LottieAnimationView neutralRating,
      LottieAnimationView positiveRating, ChatItemViews ratingConfirmation,
      TextView ratingFeedbackCharCount, EditText ratingFeedbackEditMode,
      TextView ratingFeedbackReadOnly, TextView ratingViewTitle,
      TextView subtitle, TextView title, ImageView toolbarHeader) {
    this.root = root;
    this.assignedAgent = assignedAgent;
    this.assignedAgentName = assignedAgentName;
    this.btnBack = btnBack;
    this.btnDone = btnDone;
    this.btnExit = btnExit;
    this.btnNoThanks = btnNoThanks;
    this.chatBottomBar = chatBottomBar;
    this.chatEndedView = chatEndedView;
    this.chatHistoryRecycler = chatHistoryRecycler;
    this.chatMessageErrorView = chatMessageErrorView;
    this.chatMotionLayout = chatMotionLayout;
    this.chatRatingAssignedAgent = chatRatingAssignedAgent;
    this.chatSnackCoordinator = chatSnackCoordinator;
    this.headerAvatars = headerAvatars;
    this.headerCollapsibleSection = headerCollapsibleSection;
    this.headerCurvedSection = headerCurvedSection;
    this.negativeRating = negativeRating;
    this.neutralRating = neutralRating;
    this.positiveRating = positiveRating;
    this.ratingConfirmation = ratingConfirmation;
    this.ratingFeedbackCharCount = ratingFeedbackCharCount;
    this.ratingFeedbackEditMode = ratingFeedbackEditMode;
    this.ratingFeedbackReadOnly = ratingFeedbackReadOnly;
    this.ratingViewTitle = ratingViewTitle;
    this.subtitle = subtitle;
    this.title = title;
    this.toolbarHeader = toolbarHeader;
  }

  /**
   * Returns the same LinearLayout that bind received as rootView.
   */
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Precondition: rootView must be a LinearLayout whose descendants carry every id looked up
   * below, with the confirmation id on a ConstraintLayout. Lookups run in the order written, and
   * that order decides which id is reported when several are missing. For example, if btnBack and
   * title are both absent, btnBack is checked first, so its name goes into the exception.
   */
  public static ChatBinding bind(View rootView) {
    // Always holds the id of the most recent lookup. After a break it is exactly the id that was
    // not found, which lets the final throw name it.
    int id;
    // Any null result breaks out of this block. The block ends in a return, so the code after it
    // is reached only when a view was missing.
    missingId: {
      id = R.id.assignedAgent;
      AvatarView assignedAgent = ViewBindings.findChildViewById(rootView, id);
      if (assignedAgent == null) {
        break missingId;
      }

      id = R.id.assignedAgentName;
      TextView assignedAgentName = ViewBindings.findChildViewById(rootView, id);
      if (assignedAgentName == null) {
        break missingId;
      }

      // Checked only to confirm the layout is complete; this Space is not passed to the
      // constructor. The same holds for bottomPadding, chatRatingViewBackground, draggableArea,
      // feedbackDivider, the three guidelines, handle and topSpacing.
      id = R.id.bottomAnchor;
      Space bottomAnchor = ViewBindings.findChildViewById(rootView, id);
      if (bottomAnchor == null) {
        break missingId;
      }

      id = R.id.bottomPadding;
      Space bottomPadding = ViewBindings.findChildViewById(rootView, id);
      if (bottomPadding == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnExit;
      ImageView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btnNoThanks;
      Button btnNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (btnNoThanks == null) {
        break missingId;
      }

      id = R.id.chatBottomBar;
      ChatComposerBottomBar chatBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (chatBottomBar == null) {
        break missingId;
      }

      id = R.id.chatEndedView;
      EndedView chatEndedView = ViewBindings.findChildViewById(rootView, id);
      if (chatEndedView == null) {
        break missingId;
      }

      id = R.id.chatHistoryRecycler;
      RecyclerView chatHistoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (chatHistoryRecycler == null) {
        break missingId;
      }

      id = R.id.chatMessageErrorView;
      ErrorView chatMessageErrorView = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageErrorView == null) {
        break missingId;
      }

      id = R.id.chatMotionLayout;
      MotionLayout chatMotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMotionLayout == null) {
        break missingId;
      }

      id = R.id.chatRatingAssignedAgent;
      AvatarView chatRatingAssignedAgent = ViewBindings.findChildViewById(rootView, id);
      if (chatRatingAssignedAgent == null) {
        break missingId;
      }

      id = R.id.chatRatingViewBackground;
      View chatRatingViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (chatRatingViewBackground == null) {
        break missingId;
      }

      id = R.id.chatSnackCoordinator;
      CoordinatorLayout chatSnackCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (chatSnackCoordinator == null) {
        break missingId;
      }

      id = R.id.draggableArea;
      View draggableArea = ViewBindings.findChildViewById(rootView, id);
      if (draggableArea == null) {
        break missingId;
      }

      id = R.id.feedbackDivider;
      View feedbackDivider = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDivider == null) {
        break missingId;
      }

      id = R.id.guidelineChatRatingBottom;
      Guideline guidelineChatRatingBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineChatRatingBottom == null) {
        break missingId;
      }

      id = R.id.guidelineChatRatingEnd;
      Guideline guidelineChatRatingEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineChatRatingEnd == null) {
        break missingId;
      }

      id = R.id.guidelineChatRatingStart;
      Guideline guidelineChatRatingStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineChatRatingStart == null) {
        break missingId;
      }

      id = R.id.handle;
      ImageView handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.headerAvatars;
      AgentsView headerAvatars = ViewBindings.findChildViewById(rootView, id);
      if (headerAvatars == null) {
        break missingId;
      }

      id = R.id.headerCollapsibleSection;
      View headerCollapsibleSection = ViewBindings.findChildViewById(rootView, id);
      if (headerCollapsibleSection == null) {
        break missingId;
      }

      id = R.id.headerCurvedSection;
      ImageView headerCurvedSection = ViewBindings.findChildViewById(rootView, id);
      if (headerCurvedSection == null) {
        break missingId;
      }

      id = R.id.negativeRating;
      LottieAnimationView negativeRating = ViewBindings.findChildViewById(rootView, id);
      if (negativeRating == null) {
        break missingId;
      }

      id = R.id.neutralRating;
      LottieAnimationView neutralRating = ViewBindings.findChildViewById(rootView, id);
      if (neutralRating == null) {
        break missingId;
      }

      id = R.id.positiveRating;
      LottieAnimationView positiveRating = ViewBindings.findChildViewById(rootView, id);
      if (positiveRating == null) {
        break missingId;
      }

      id = R.id.ratingConfirmationView;
      // Found under the screen root. Its own children are then searched inside this view rather
      // than under rootView.
      View ratingConfirmationView = ViewBindings.findChildViewById(rootView, id);
      if (ratingConfirmationView == null) {
        break missingId;
      }

      // The confirmation's children are looked up inside the included layout,
      // and a missing child is reported against that layout's resources.
      ChatItemViews ratingConfirmation = null;
      // Tracks the last child id tried, mirroring id, so the nested throw can name the missing
      // child.
      int childId;
      // A missing child breaks only this inner block and leaves ratingConfirmation null. It does
      // not break missingId, so the outer throw is never used for these four ids.
      missingChildId: {
        childId = R.id.ratingConfirmationButton;
        Button ratingConfirmationButton = ViewBindings.findChildViewById(ratingConfirmationView, childId);
        if (ratingConfirmationButton == null) {
          break missingChildId;
        }

        childId = R.id.ratingConfirmationIcon;
        ImageView ratingConfirmationIcon = ViewBindings.findChildViewById(ratingConfirmationView, childId);
        if (ratingConfirmationIcon == null) {
          break missingChildId;
        }

        childId = R.id.ratingConfirmationMessage;
        TextView ratingConfirmationMessage = ViewBindings.findChildViewById(ratingConfirmationView, childId);
        if (ratingConfirmationMessage == null) {
          break missingChildId;
        }

        childId = R.id.ratingConfirmationTitle;
        TextView ratingConfirmationTitle = ViewBindings.findChildViewById(ratingConfirmationView, childId);
        if (ratingConfirmationTitle == null) {
          break missingChildId;
        }

        // The cast requires the included layout's root to be a ConstraintLayout. Any other type
        // raises ClassCastException here instead of the missing-view exception.
        ratingConfirmation = new ChatItemViews((ConstraintLayout) ratingConfirmationView,
            ratingConfirmationButton, ratingConfirmationIcon, ratingConfirmationMessage,
            ratingConfirmationTitle);
      }
      // Null here means the inner block was left early. The resource name is read through the
      // included view's resources, and childId is the child that was absent. For example, it names
      // ratingConfirmationIcon when the button was found but the icon was not.
      if (ratingConfirmation == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(ratingConfirmationView.getResources().getResourceName(childId)));
      }

      id = R.id.ratingFeedbackCharCount;
      TextView ratingFeedbackCharCount = ViewBindings.findChildViewById(rootView, id);
      if (ratingFeedbackCharCount == null) {
        break missingId;
      }

      id = R.id.ratingFeedbackEditMode;
      EditText ratingFeedbackEditMode = ViewBindings.findChildViewById(rootView, id);
      if (ratingFeedbackEditMode == null) {
        break missingId;
      }

      id = R.id.ratingFeedbackReadOnly;
      TextView ratingFeedbackReadOnly = ViewBindings.findChildViewById(rootView, id);
      if (ratingFeedbackReadOnly == null) {
        break missingId;
      }

      id = R.id.ratingViewTitle;
      TextView ratingViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingViewTitle == null) {
        break missingId;
      }

      // The field is named subtitle, but its view comes from the subtitle1 id.
      id = R.id.subtitle1;
      TextView subtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbarHeader;
      ImageView toolbarHeader = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeader == null) {
        break missingId;
      }

      id = R.id.topSpacing;
      Space topSpacing = ViewBindings.findChildViewById(rootView, id);
      if (topSpacing == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. rootView is cast to LinearLayout
      // here, after all lookups.
      return new ChatBinding((LinearLayout) rootView, assignedAgent, assignedAgentName, btnBack,
          btnDone, btnExit, btnNoThanks, chatBottomBar, chatEndedView, chatHistoryRecycler,
          chatMessageErrorView, chatMotionLayout, chatRatingAssignedAgent, chatSnackCoordinator,
          headerAvatars, headerCollapsibleSection, headerCurvedSection, negativeRating,
          neutralRating, positiveRating, ratingConfirmation, ratingFeedbackCharCount,
          ratingFeedbackEditMode, ratingFeedbackReadOnly, ratingViewTitle, subtitle1, title,
          toolbarHeader);
    }
    // Reached only through a break from missingId. getResourceName turns the stored id into its
    // full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
