/*
 * Renders a chat transcript of ChatEventBaseUi items as a RecyclerView list. getItemViewType turns
 * each item's event type and author, plus the MIME type for media, into a layout resource id that
 * also serves as the view type. onCreateViewHolder inflates that layout and picks the holder
 * class, handing it the callbacks it needs. onBindViewHolder then dispatches on the item class and
 * the holder class to fill in text, failure states, Glide image loads and padding. The two
 * mappings must agree: any layout id returned by getItemViewType that has no branch in
 * onCreateViewHolder throws. onViewRecycled clears the typing-dots image from reused text rows.
 */
package app.chat.adapter;

import beacon.ui.binding.AttachmentBinding;
import beacon.ui.binding.AuthorViews;
import beacon.ui.binding.ChatItemViews;
import beacon.ui.binding.HeaderBinding;

import app.reflect.KoinHelper;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import app.chat.actions.PairCallback;
import app.chat.callbacks.HolderCallback;
import app.chat.listeners.ChatEventCallback;
import app.chat.listeners.TapCallback;
import app.chat.listeners.UploadFailCallback;
import app.chat3.AuthorUi;
import app.chat3.ChatEventBaseUi;
import app.chat3.ChatEventUi;
import app.chat3.ChatMediaUi;
import app.chat3.ChatUnfurledMediaUi;
import app.files.DrawableHelper;
import app.functions.BinaryFunction;
import app.functions.UnaryFunction;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import attachments.ImageLoadListener;
import attachments.StringResolver;
import attachments.QueryStrippingUrl;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import app.ui.callbacks.AnimationLoopCallback;
import app.ui.callbacks.SwitchingCallback;
import app.view.LayoutInflater2;
import ui.ViewUtils;

import com.melvinia.beacon.internal.data.remote.chat.AuthorType;
import com.melvinia.beacon.internal.data.remote.chat.ChatEventType;
import com.melvinia.beacon.internal.presentation.common.widget.AvatarView;
import com.melvinia.beacon.internal.presentation.extensions.StringExtensionsKt;
import com.melvinia.beacon.ui.R;

import kotlin.Unit;

public final class ChatAdapter extends ListAdapter {

  public final LayoutInflater2 inflater;
  /**
   * Passed only to ChatMessageStatusViewHolder, which is created for customer text rows. Tapping a
   * failed row in onBindViewHolder invokes the holder's callback with that row's event.
   */
  public final UnaryFunction messageFailToDeliverCallback;

  /**
   * Passed to the holders for generic (non-image) attachments, from both agents and customers.
   */
  public final UnaryFunction onOpenAttachment;

  /**
   * Passed to the customer attachment holders, both image and generic, whose failed-upload
   * branches attach click listeners.
   */
  public final UnaryFunction attachmentUploadFailsListener;

  /**
   * Passed to the holders for agent and customer image attachments.
   */
  public final BinaryFunction onTap;

  /**
   * The four callback interfaces are stored as generic function types so that holders can be built
   * with whichever ones they need. ControllerAction.diffCallback lets ListAdapter compare a newly
   * submitted list with the current one.
   */
  public ChatAdapter(ChatEventCallback messageFailToDeliverCallback, ChatEventCallback onOpenAttachment, UploadFailCallback attachmentUploadFailsListener, TapCallback onTap) {
    super(ControllerAction.diffCallback);
    this.inflater = new LayoutInflater2(3);
    this.messageFailToDeliverCallback = messageFailToDeliverCallback;
    this.onOpenAttachment = onOpenAttachment;
    this.attachmentUploadFailsListener = attachmentUploadFailsListener;
    this.onTap = onTap;
  }

  /**
   * Counts the list ListAdapter has committed, so the positions passed to getItemViewType and
   * onBindViewHolder index this same list.
   */
  @Override
  public final int getItemCount() {
    return getCurrentList().size();
  }

  /**
   * Returns a layout id rather than a small integer, so onCreateViewHolder can inflate the view
   * type directly. The case labels index the compiler-style switch map for ChatEventType, not the
   * enum ordinals themselves. Case 3 always uses the agent message layout, whatever the author is.
   * Any event type without a case throws, so a new ChatEventType must be given a layout here
   * before it can appear in the list.
   */
  @Override
  public final int getItemViewType(int position) {
    ChatEventBaseUi chatEventBaseUi = (ChatEventBaseUi) getCurrentList().get(position);
    switch (ChatEventTypeSwitchMap.$SwitchMap$com$melvinia$beacon$internal$data$remote$chat$ChatEventType[chatEventBaseUi.type.ordinal()]) {
      case 1:
        return chatEventBaseUi.author.type == AuthorType.customer ? R.layout.hs_beacon_chat_item_customer_message : R.layout.hs_beacon_chat_item_agent_message;
      case 2:
        return R.layout.hs_beacon_chat_item_line;
      case 3:
        return R.layout.hs_beacon_chat_item_agent_message;
      case 4:
        // Only this case casts to ChatMediaUi, so items of this event type are expected to be
        // media items.
        ChatMediaUi chatMediaUi = (ChatMediaUi) chatEventBaseUi;
        boolean isCustomer = chatMediaUi.author.type == AuthorType.customer;
        String mime = chatMediaUi.mime;
        // Author is checked first, then MIME type. For example, a customer item with an image MIME
        // gives customer_attachment_image. An agent item with a non-image MIME gives
        // agent_attachment_generic.
        return isCustomer ? StringExtensionsKt.isImage(mime) ? R.layout.hs_beacon_chat_item_customer_attachment_image : R.layout.hs_beacon_chat_item_customer_attachment_generic : StringExtensionsKt.isImage(mime) ? R.layout.hs_beacon_chat_item_agent_attachment_image : R.layout.hs_beacon_chat_item_agent_attachment_generic;
      case 5:
        return chatEventBaseUi.author.type == AuthorType.customer ? R.layout.hs_beacon_chat_item_customer_unfurled_media : R.layout.hs_beacon_chat_item_agent_unfurled_media;
      default:
        throw new IllegalArgumentException("Cannot find a view type of this event: " + chatEventBaseUi.type);
    }
  }

  /**
   * Dispatches first on the item's class and then on the holder's class. Because the holder was
   * created from the layout this same item chose in getItemViewType, the pairs normally match. An
   * unmatched holder throws for ChatEventUi and ChatMediaUi items. An unfurled item with an
   * unexpected holder is simply left unbound.
   */
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ChatEventBaseUi chatEventBaseUi = (ChatEventBaseUi) getCurrentList().get(position);
    if (chatEventBaseUi instanceof ChatEventUi) {
      ChatEventUi chatEventUi = (ChatEventUi) chatEventBaseUi;
      if (holder instanceof ChatTextViewHolder) {
        ChatTextViewHolder chatTextViewHolder = (ChatTextViewHolder) holder;
        ChatEventType eventType = chatEventUi.type;
        ChatEventType typingType = ChatEventType.isTypingMessage;
        AuthorViews authorViews = chatTextViewHolder.binding;
        // A typing row reuses the text layout: the message text is hidden and primaryView is
        // treated as an ImageView showing animated loading dots.
        if (eventType == typingType) {
          AppCompatTextView messageView = authorViews.messageText;
          ViewUtils.hide(messageView);
          ImageView loadingDots = (ImageView) authorViews.primaryView;
          ViewUtils.show(loadingDots);
          // create can return null when the drawable cannot be built. In that case the callback
          // and start() are skipped, and the ImageView is given a null drawable.
          AnimatedVectorDrawableCompat drawable = AnimatedVectorDrawableCompat.create(loadingDots.getContext(), R.drawable.hs_beacon_loading_dots);
          if (drawable != null) {
            // The loop callback is registered before the drawable is set and started, so it is in
            // place for the first animation pass.
            drawable.registerAnimationCallback(new AnimationLoopCallback(loadingDots, drawable));
          } else {
            drawable = null;
          }
          loadingDots.setImageDrawable(drawable);
          if (drawable != null) {
            drawable.start();
          }
        } else {
          // Ordinary text rows hide the dots, which a recycled typing row may still show, and
          // render the body with links made from its text.
          ImageView loadingDots = (ImageView) authorViews.primaryView;
          KoinHelper.hideImage(loadingDots);
          TextView messageView = authorViews.messageText;
          ViewUtils.show(messageView);
          messageView.setText(StringExtensionsKt.linkifyWithoutFromHtml(chatEventUi.body));
          // Without LinkMovementMethod, the link spans produced by linkifyWithoutFromHtml would be
          // drawn but would not respond to taps.
          messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        AuthorUi authorUi = chatEventUi.author;
        // System authors show a name only when displayName is non-null and non-empty, and their
        // avatar always uses initials. All other authors have the name hidden, and their avatar
        // uses the photo or falls back to initials.
        if (authorUi.type == AuthorType.system) {
          String displayName = authorUi.displayName;
          if (displayName == null || displayName.length() == 0) {
            AppCompatTextView authorName = authorViews.authorName;
            ViewUtils.hide(authorName);
          } else {
            AppCompatTextView authorName = authorViews.authorName;
            ViewUtils.show(authorName);
            authorViews.authorName.setText(displayName);
          }
          authorViews.authorAvatar.renderInitials(authorUi.getInitialsOrDefault());
        } else {
          AppCompatTextView authorName = authorViews.authorName;
          ViewUtils.hide(authorName);
          String initialsOrDefault = authorUi.getInitialsOrDefault();
          String photo = authorUi.photo;
          authorViews.authorAvatar.renderAvatarOrInitials(initialsOrDefault, photo);
        }
        // When the previous item is a line item, the avatar is forced visible and fixed padding
        // values (0 and 13) are applied instead of applyPadding's same-author logic.
        if (chatEventUi.isPreviousMessageLineItem) {
          AvatarView avatarView = authorViews.authorAvatar;
          ViewUtils.show(avatarView);
          RelativeLayout rootContainer = authorViews.rootContainer;
          ViewUtils.setPadding(rootContainer, 0, null, 13);
        } else {
          RelativeLayout rootContainer = authorViews.rootContainer;
          // Passes the same-author flag along with two AuthorBubbleBinder instances that differ
          // only in their mode argument, 0 and 1. applyPadding decides which of these to use.
          BaseChatViewHolder.applyPadding(rootContainer, chatEventUi.isPreviousMessageFromSameAuthor, new AuthorBubbleBinder(chatTextViewHolder, chatEventUi, 0), new AuthorBubbleBinder(chatTextViewHolder, chatEventUi, 1));
        }
      } else {
        // Customer text rows are linkified like agent rows, but padding uses no callbacks, and the
        // bubble background reflects delivery status.
        if (holder instanceof ChatMessageStatusViewHolder) {
          ChatMessageStatusViewHolder chatMessageStatusViewHolder = (ChatMessageStatusViewHolder) holder;
          ChatItemViews chatItemViews = chatMessageStatusViewHolder.binding;
          ((AppCompatTextView) chatItemViews.messageText).setText(StringExtensionsKt.linkifyWithoutFromHtml(chatEventUi.body));
          ((AppCompatTextView) chatItemViews.messageText).setMovementMethod(LinkMovementMethod.getInstance());
          ConstraintLayout rootContainer = (ConstraintLayout) chatItemViews.rootContainer;
          boolean sameAuthor = chatEventUi.isPreviousMessageFromSameAuthor;
          BaseChatViewHolder.applyPadding(rootContainer, sameAuthor, null, null);
          Object bubbleView = chatItemViews.contentView;
          Object statusView = chatItemViews.secondaryView;
          // The raw ordinal of status is compared here, not a switch map. Reordering the constants
          // of that enum would therefore change which status is treated as failed (ordinal 5).
          switch (chatEventUi.status.ordinal()) {
            case 5: {
              // A failed row becomes tappable as a whole. The tap goes through the holder's
              // debouncer before passing this event to the holder's callback.
              rootContainer.setOnClickListener(v -> chatMessageStatusViewHolder.debouncer.runIfElapsed(() -> chatMessageStatusViewHolder.callback.invoke(chatEventUi)));
              TextView statusText = (TextView) statusView;
              ViewUtils.show(statusText);
              String failedText = ((StringResolver) chatMessageStatusViewHolder.lazyDelegate.getValue()).context.getString(R.string.hs_beacon_chat_message_failed);
              statusText.setText(failedText);
              ((FrameLayout) bubbleView).setBackground(DrawableHelper.getDrawable(rootContainer.getContext(), sameAuthor ? R.drawable.hs_beacon_customer_chat_normal_bubble_failed_bg : R.drawable.hs_beacon_customer_chat_initial_bubble_failed_bg));
              return;
            }
            default: {
              TextView statusText = (TextView) statusView;
              // The status text is hidden because a recycled row may still show the failed label.
              ViewUtils.hide(statusText);
              // A recycled row may still carry the failed row's resend listener.
              rootContainer.setOnClickListener(null);
              ((FrameLayout) bubbleView).setBackground(DrawableHelper.getDrawable(rootContainer.getContext(), sameAuthor ? R.drawable.hs_beacon_customer_chat_normal_bubble_bg : R.drawable.hs_beacon_customer_chat_initial_bubble_bg));
              return;
            }
          }
        } else if (holder instanceof ChatLineItemViewHolder) {
          ChatLineItemViewHolder chatLineItemViewHolder = (ChatLineItemViewHolder) holder;
          ((AppCompatTextView) chatLineItemViewHolder.binding.contentView).setText(chatEventUi.body);
        } else {
          throw new IllegalArgumentException("Unsupported View Holder");
        }
      }
    } else if (chatEventBaseUi instanceof ChatMediaUi) {
      ChatMediaUi chatMediaUi = (ChatMediaUi) chatEventBaseUi;
      // One cache strategy is shared by every Glide request in the media branches below.
      DiskCacheStrategy cacheStrategy = DiskCacheStrategy.AUTOMATIC;
      // Agent image rows start with both the error and downloading containers hidden. The GIF
      // listener or the holder's loadImage then shows whichever one applies.
      if (holder instanceof ChatDownloadingViewHolder) {
        ChatDownloadingViewHolder chatDownloadingViewHolder = (ChatDownloadingViewHolder) holder;
        HeaderBinding headerBinding = chatDownloadingViewHolder.binding;
        // Tapping the image passes the media URL and the ImageView to the holder's actions, for
        // example to open a viewer.
        headerBinding.iconImage.setOnClickListener(v -> chatDownloadingViewHolder.actions.invoke(chatMediaUi.url, headerBinding.iconImage));
        ImageView imageView = headerBinding.iconImage;
        imageView.setClipToOutline(true);
        LinearLayout errorContainer = (LinearLayout) headerBinding.endView;
        ViewUtils.hide(errorContainer);
        LinearLayout downloadingContainer = (LinearLayout) headerBinding.linearContainer;
        ViewUtils.hide(downloadingContainer);
        // The item is stored on the holder before being read back for the content description, so
        // any later holder code sees the current item.
        chatDownloadingViewHolder.mediaUi = chatMediaUi;
        headerBinding.detailText.setText(((StringResolver) chatDownloadingViewHolder.lazyDelegate.getValue()).context.getString(R.string.hs_beacon_chat_tap_to_retry));
        headerBinding.subtitleText.setText(((StringResolver) chatDownloadingViewHolder.lazyDelegate.getValue()).context.getString(R.string.hs_beacon_chat_downloading_image_attachment_failed));
        headerBinding.titleText.setText(((StringResolver) chatDownloadingViewHolder.lazyDelegate.getValue()).context.getString(R.string.hs_beacon_chat_downloading_image_attachment));
        ChatMediaUi attachmentUi = chatDownloadingViewHolder.mediaUi;
        imageView.setContentDescription(attachmentUi.name);
        String mime = chatMediaUi.mime;
        String url = chatMediaUi.url;
        // GIFs are loaded here with a listener. Its start action swaps the error view for the
        // downloading view, its loaded action hides the downloading view, and its failed action
        // delegates to showDownloadFailed. Other types go through the holder's own loadImage.
        if (StringExtensionsKt.isGif(mime)) {
          // DownsampleStrategy.DEFAULT plus FitCenter scales the image to fit inside the view
          // without cropping.
          RequestOptions imageOptions = new RequestOptions().downsample(DownsampleStrategy.DEFAULT).transform(new FitCenter()).apply(new RequestOptions().diskCacheStrategy(cacheStrategy));
          Function0<Unit> startAction = () -> { ViewUtils.hide(headerBinding.endView); ViewUtils.show(headerBinding.linearContainer); return Unit.INSTANCE; };
          Function0<Unit> failedAction = () -> { ChatDownloadingViewHolder.showDownloadFailed(chatDownloadingViewHolder); return Unit.INSTANCE; };
          Function0<Unit> loadedAction = () -> { ViewUtils.hide(headerBinding.linearContainer); return Unit.INSTANCE; };
          // A blank URL reports failure at once. The Glide request on the next step is still
          // issued afterwards.
          if (StringsKt.isBlank(url)) {
            failedAction.invoke();
          }
          Glide.with(imageView.getContext()).asGif().load(new QueryStrippingUrl(url)).apply(imageOptions).listener(new ImageLoadListener(loadedAction, failedAction, startAction)).into(imageView);
        } else {
          chatDownloadingViewHolder.loadImage(url);
        }
        RelativeLayout rootContainer = (RelativeLayout) headerBinding.group;
        // Padding uses a HolderCallback with code 22 and a PairCallback with code 2 that carries
        // this item.
        BaseChatViewHolder.applyPadding(rootContainer, chatMediaUi.isPreviousMessageFromSameAuthor, new HolderCallback(chatDownloadingViewHolder, 22), new PairCallback(2, chatDownloadingViewHolder, chatMediaUi));
        return;
      }
      // Agent generic attachments use attachmentStatus, not status. Ordinal 1 disables the name
      // link, makes the icon invisible and shows the progress bar. Every other ordinal re-enables
      // the link and swaps back to the icon.
      if (holder instanceof ChatMessageViewHolder) {
        ChatMessageViewHolder chatMessageViewHolder = (ChatMessageViewHolder) holder;
        ChatItemViews chatItemViews = chatMessageViewHolder.binding;
        ((AttachmentBinding) chatItemViews.secondaryView).nameText.setText(chatMediaUi.name);
        AttachmentBinding attachmentBinding = (AttachmentBinding) chatItemViews.secondaryView;
        // A debounced tap on the file name passes this media item to the holder's actions.
        attachmentBinding.nameText.setOnClickListener(v -> chatMessageViewHolder.debouncer.runIfElapsed(() -> chatMessageViewHolder.actions.invoke(chatMediaUi)));
        int attachmentStatus = chatMediaUi.attachmentStatus.ordinal();
        ProgressBar progressBar = attachmentBinding.loader;
        ImageView attachmentIcon = attachmentBinding.icon;
        View nameView = attachmentBinding.nameText;
        if (attachmentStatus != 1) {
          nameView.setEnabled(true);
          ViewUtils.show(attachmentIcon);
          ViewUtils.hide(progressBar);
        } else {
          nameView.setEnabled(false);
          ViewUtils.makeInvisible(attachmentIcon);
          ViewUtils.show(progressBar);
        }
        RelativeLayout rootContainer = (RelativeLayout) chatItemViews.rootContainer;
        BaseChatViewHolder.applyPadding(rootContainer, chatMediaUi.isPreviousMessageFromSameAuthor, new AvatarBubbleBinder(chatMessageViewHolder, chatMediaUi, 1), new AvatarBubbleBinder(chatMessageViewHolder, chatMediaUi, 2));
        return;
      } else if (holder instanceof ChatAttachmentViewHolder) {
        ChatAttachmentViewHolder chatAttachmentViewHolder = (ChatAttachmentViewHolder) holder;
        ChatItemViews chatItemViews = chatAttachmentViewHolder.binding;
        ((AttachmentBinding) chatItemViews.contentView).nameText.setText(chatMediaUi.name);
        int status = chatMediaUi.status.ordinal();
        Object statusView = chatItemViews.secondaryView;
        Object attachmentView = chatItemViews.contentView;
        View rootView = chatItemViews.rootContainer;
        boolean sameAuthor = chatMediaUi.isPreviousMessageFromSameAuthor;
        switch (status) {
          case 5: {
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;
            rootContainer.setOnClickListener(new MediaActionListener(chatAttachmentViewHolder, chatMediaUi, 1));
            ((AttachmentBinding) attachmentView).nameText.setTextColor(DrawableHelper.getColor(rootContainer.getContext(), R.color.hs_beacon_chat_end_text_header_color));
            TextView statusText = (TextView) statusView;
            String errorText = ((StringResolver) chatAttachmentViewHolder.lazyDelegate.getValue()).context.getString(R.string.hs_beacon_chat_attachment_upload_error);
            statusText.setText(errorText);
            ViewUtils.show(statusText);
            // The failed and normal branches pass different CustomerBubbleBinder modes: 0 and 1
            // when failed, 2 and 3 otherwise.
            BaseChatViewHolder.applyPadding(rootContainer, sameAuthor, new CustomerBubbleBinder(chatAttachmentViewHolder, 0), new CustomerBubbleBinder(chatAttachmentViewHolder, 1));
            return;
          }
          default: {
            TextView statusText = (TextView) statusView;
            ViewUtils.hide(statusText);
            AttachmentBinding attachmentBinding = (AttachmentBinding) attachmentView;
            attachmentBinding.nameText.setOnClickListener(new MediaActionListener(chatAttachmentViewHolder, chatMediaUi, 0));
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;
            rootContainer.setOnClickListener(null);
            int color = DrawableHelper.getColor(rootContainer.getContext(), R.color.hs_beacon_text_link_color);
            attachmentBinding.nameText.setTextColor(color);
            BaseChatViewHolder.applyPadding(rootContainer, sameAuthor, new CustomerBubbleBinder(chatAttachmentViewHolder, 2), new CustomerBubbleBinder(chatAttachmentViewHolder, 3));
          }
        }
      } else if (holder instanceof ChatImageViewHolder) {
        ChatImageViewHolder chatImageViewHolder = (ChatImageViewHolder) holder;
        ChatItemViews chatItemViews = chatImageViewHolder.binding;
        ((ImageView) chatItemViews.messageText).setOnClickListener(new ImageClickListener(chatImageViewHolder, chatMediaUi, 0));
        ImageView imageView = (ImageView) chatItemViews.messageText;
        imageView.setClipToOutline(true);
        imageView.setContentDescription(chatMediaUi.name);
        Uri uri = chatMediaUi.localUri;
        String mime = chatMediaUi.mime;
        // unit records whether the local URI path ran. A null value means no local URI was present
        // and the remote URL must be loaded instead.
        Unit unit;
        // The local file is shown when present, otherwise the remote URL is loaded.
        if (uri != null) {
          if (StringExtensionsKt.isGif(mime)) {
            RequestOptions imageOptions = new RequestOptions().downsample(DownsampleStrategy.DEFAULT).transform(new FitCenter()).apply(new RequestOptions().diskCacheStrategy(cacheStrategy));
            Function0<Unit> loadedAction = () -> { ViewUtils.show(chatImageViewHolder.itemView); return Unit.INSTANCE; };
            // Local URIs are passed to Glide unwrapped, while remote URLs are wrapped in
            // QueryStrippingUrl below.
            Glide.with(imageView.getContext()).asGif().load(uri).apply(imageOptions).listener(new ImageLoadListener(loadedAction, null, null)).into(imageView);
          } else {
            RequestOptions imageOptions = new RequestOptions().downsample(DownsampleStrategy.DEFAULT).transform(new FitCenter()).apply(new RequestOptions().diskCacheStrategy(cacheStrategy));
            Function0<Unit> loadedAction = () -> { ViewUtils.show(chatImageViewHolder.itemView); return Unit.INSTANCE; };
            Glide.with(imageView.getContext()).as(Drawable.class).load(uri).apply(imageOptions).listener(new ImageLoadListener(loadedAction, null, null)).into(imageView);
          }
          unit = Unit.INSTANCE;
        } else {
          unit = null;
        }

        // The remote path splits on GIF versus other MIME types in the same way as the local path.
        if (unit == null) {
          boolean gif = StringExtensionsKt.isGif(mime);
          String url = chatMediaUi.url;
          if (gif) {
            RequestOptions imageOptions = new RequestOptions().downsample(DownsampleStrategy.DEFAULT).transform(new FitCenter()).apply(new RequestOptions().diskCacheStrategy(cacheStrategy));
            Function0<Unit> loadedAction = () -> { ViewUtils.show(chatImageViewHolder.itemView); return Unit.INSTANCE; };
            StringsKt.isBlank(url);
            Glide.with(imageView.getContext()).asGif().load(new QueryStrippingUrl(url)).apply(imageOptions).listener(new ImageLoadListener(loadedAction, null, null)).into(imageView);
          } else {
            RequestOptions imageOptions = new RequestOptions().downsample(DownsampleStrategy.DEFAULT).transform(new FitCenter()).apply(new RequestOptions().diskCacheStrategy(cacheStrategy));
            Function0<Unit> loadedAction = () -> { ViewUtils.show(chatImageViewHolder.itemView); return Unit.INSTANCE; };
            StringsKt.isBlank(url);
            RequestManager requestManager = Glide.with(imageView.getContext());
            QueryStrippingUrl urlModel = new QueryStrippingUrl(url);
            requestManager.as(Drawable.class).load(urlModel).apply(imageOptions).listener(new ImageLoadListener(loadedAction, null, null)).into(imageView);
          }
        }
        // Status ordinal 5 marks a failed upload. That branch makes the whole row open
        // ImageClickListener mode 1, shows the upload error text and uses FailedBubbleBinder for
        // padding.
        int status = chatMediaUi.status.ordinal();
        Object statusView = chatItemViews.secondaryView;
        View rootView = chatItemViews.rootContainer;
        boolean sameAuthor = chatMediaUi.isPreviousMessageFromSameAuthor;
        switch (status) {
          case 5: {
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;
            rootContainer.setOnClickListener(new ImageClickListener(chatImageViewHolder, chatMediaUi, 1));
            TextView statusText = (TextView) statusView;
            String errorText = ((StringResolver) chatImageViewHolder.lazyDelegate.getValue()).context.getString(R.string.hs_beacon_chat_attachment_upload_error);
            statusText.setText(errorText);
            ViewUtils.show(statusText);
            BaseChatViewHolder.applyPadding(rootContainer, sameAuthor, new FailedBubbleBinder(chatImageViewHolder, 0), new FailedBubbleBinder(chatImageViewHolder, 1));
            return;
          }
          default: {
            TextView statusText = (TextView) statusView;
            ViewUtils.hide(statusText);
            // The row listener is cleared so a recycled failed row stops sending taps to the
            // failure handler.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;
            rootContainer.setOnClickListener(null);
            // A recycled row may still carry the failed bubble.
            chatItemViews.bubble.setBackground(DrawableHelper.getDrawable(rootContainer.getContext(), sameAuthor ? R.drawable.hs_beacon_customer_chat_normal_bubble_bg : R.drawable.hs_beacon_customer_chat_initial_bubble_bg));
            // Same-author follow-ups get paddingSmall and the first bubble in a run gets
            // paddingLarge, with 13 passed as the last argument in both cases.
            if (sameAuthor) {
              ViewUtils.setPadding(rootContainer, BaseChatViewHolder.paddingSmall, null, 13);
            } else {
              ViewUtils.setPadding(rootContainer, BaseChatViewHolder.paddingLarge, null, 13);
            }
          }
        }
      } else {
        throw new IllegalArgumentException("Unsupported View Holder");
      }
    } else if (chatEventBaseUi instanceof ChatUnfurledMediaUi) {
      ChatUnfurledMediaUi chatUnfurledMediaUi = (ChatUnfurledMediaUi) chatEventBaseUi;
      if (holder instanceof UnfurledCardViewHolder) {
        UnfurledCardViewHolder unfurledCardViewHolder = (UnfurledCardViewHolder) holder;
        AuthorViews authorViews = unfurledCardViewHolder.binding;
        ((AppCompatTextView) authorViews.primaryView).setText(chatUnfurledMediaUi.title);
        String description = chatUnfurledMediaUi.description;
        authorViews.messageText.setText(description);
        RelativeLayout rootContainer = authorViews.rootContainer;
        BaseChatViewHolder.applyPadding(rootContainer, chatUnfurledMediaUi.isPreviousMessageFromSameAuthor, new SwitchingCallback(2, unfurledCardViewHolder, chatUnfurledMediaUi.isNextMessageFromSameAuthor), new HolderCallback(unfurledCardViewHolder, 23));
      } else if (holder instanceof UnfurledTextViewHolder) {
        UnfurledTextViewHolder unfurledTextViewHolder = (UnfurledTextViewHolder) holder;
        unfurledTextViewHolder.title.setText(chatUnfurledMediaUi.title);
        unfurledTextViewHolder.description.setText(chatUnfurledMediaUi.description);
        // The plain-text unfurled holder exposes its views as fields rather than through a binding
        // and uses padding without callbacks.
        BaseChatViewHolder.applyPadding(unfurledTextViewHolder.rootContainer, chatUnfurledMediaUi.isPreviousMessageFromSameAuthor, null, null);
      }
    }
  }

  /**
   * viewType is the layout id from getItemViewType, so each branch inflates exactly that layout.
   * The agent message layout serves both agent text items and the case-3 items, which all bind
   * through ChatTextViewHolder.
   */
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    BaseChatViewHolder viewHolder;
    if (viewType == R.layout.hs_beacon_chat_item_agent_message) {
      View view = LayoutInflater2.inflate(parent, viewType);
      viewHolder = new ChatTextViewHolder(view);
    } else if (viewType == R.layout.hs_beacon_chat_item_customer_message) {
      View view = LayoutInflater2.inflate(parent, viewType);
      // Only customer text rows receive the failed-delivery callback, matching the failed-status
      // branch in onBindViewHolder.
      viewHolder = new ChatMessageStatusViewHolder(view, messageFailToDeliverCallback);
    } else if (viewType == R.layout.hs_beacon_chat_item_line) {
      View view = LayoutInflater2.inflate(parent, viewType);
      viewHolder = new ChatLineItemViewHolder(view);
    } else if (viewType == R.layout.hs_beacon_chat_item_agent_attachment_image) {
      View view = LayoutInflater2.inflate(parent, viewType);
      viewHolder = new ChatDownloadingViewHolder(view, onTap);
    } else if (viewType == R.layout.hs_beacon_chat_item_agent_attachment_generic) {
      View view = LayoutInflater2.inflate(parent, viewType);
      viewHolder = new ChatMessageViewHolder(view, onOpenAttachment);
    } else if (viewType == R.layout.hs_beacon_chat_item_agent_unfurled_media) {
      View view = LayoutInflater2.inflate(parent, viewType);
      viewHolder = new UnfurledCardViewHolder(view);
    } else if (viewType == R.layout.hs_beacon_chat_item_customer_attachment_image) {
      View view = LayoutInflater2.inflate(parent, viewType);
      // Customer image rows get two callbacks: the upload-failure callback for failed rows and the
      // tap callback for the image.
      viewHolder = new ChatImageViewHolder(view, attachmentUploadFailsListener, onTap);
    } else if (viewType == R.layout.hs_beacon_chat_item_customer_attachment_generic) {
      View view = LayoutInflater2.inflate(parent, viewType);
      viewHolder = new ChatAttachmentViewHolder(view, onOpenAttachment, attachmentUploadFailsListener);
    } else {
      // The customer unfurled layout is checked last. Any other id, such as a layout added to
      // getItemViewType without a matching branch here, throws.
      if (viewType != R.layout.hs_beacon_chat_item_customer_unfurled_media) {
        throw new IllegalArgumentException("Unsupported View type");
      }
      View view = LayoutInflater2.inflate(parent, viewType);
      viewHolder = new UnfurledTextViewHolder(view);
    }
    return viewHolder;
  }

  /**
   * Hides the typing-dots image whenever a text row is recycled. onBindViewHolder shows it again
   * only for typing items and hides it for ordinary messages, so a reused row never starts out
   * showing stale dots.
   */
  @Override
  public final void onViewRecycled(RecyclerView.ViewHolder holder) {
    super.onViewRecycled(holder);
    if (holder instanceof ChatTextViewHolder) {
      ImageView loadingDots = (ImageView) ((ChatTextViewHolder) holder).binding.primaryView;
      KoinHelper.hideImage(loadingDots);
    }
  }
}
