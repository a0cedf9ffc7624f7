/*
 * The single JUnit test, start, runs in one Robolectric application with native graphics, so draws
 * produce real pixels for the saved screens. It first seeds DartValues, starts MainActivity from
 * the launcher intent, runs the service that launch started, and reads the timer notification and
 * the payments widget rows. It then starts the realtime, chat and help-desk servers, points
 * BeaconEndpoints at them and attaches BeaconPlugin to an in-process messenger, so that call can
 * play the Dart side. The home, article and contact-form screens follow, then ChatExample and
 * ConversationsExample, which reuse call, waitFor and screen. Later steps depend on state the
 * earlier ones leave, such as the stored email and the registered file provider.
 */
package com.quamezo.billed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.webkit.WebView;
import android.widget.TextView;

import app.article.ArticleDetailsView;
import app.beacon.articles.ArticleListAdapter;
import app.beacon.articles.ArticleViewHolder;
import app.dialog.EscalationDialog;
import app.storage.BeaconPreferences;

import com.melvinia.beacon.internal.data.remote.BeaconEndpoints;
import com.melvinia.beacon.internal.domain.model.ArticleUI;
import com.airbnb.lottie.LottieTask;
import com.melvinia.beacon.internal.presentation.ui.article.ArticleActivity;
import com.melvinia.beacon.internal.presentation.common.widget.MessageFormView;
import com.melvinia.beacon.internal.presentation.ui.home.HomeActivity;
import com.melvinia.beacon.internal.presentation.ui.message.SendMessageActivity;
import com.melvinia.beacon.stub.ChatServer;
import com.melvinia.beacon.stub.PickedFiles;
import com.melvinia.beacon.stub.RealtimeServer;
import com.melvinia.beacon.stub.BeaconServer;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import unnamed.BeaconMessageCodec;
import unnamed.BeaconPlugin;
import unnamed.ContactMode;
import unnamed.HSBeaconSettings;
import unnamed.HSBeaconUser;
import unnamed.MessagingOption;

/**
 * Starts the app under Robolectric as Android would: MainActivity from the launcher intent, with
 * a running timer, an account and payments stored as the Dart side stores them; then prints the
 * timer notification after a few ticks and the payments widget's rows. Then the example does the
 * Dart side's part of the help desk through the plugin channels (setup, identify, open, clear)
 * against the stand-in help-desk server, and prints what each call left behind; and it opens each
 * help-desk screen, printing what it shows and saving a PNG of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * Throws if the id is missing from the view or names something other than a TextView.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The Dart side's part: one call on a plugin channel; prints and returns the reply. */
    static void call(BinaryMessenger messenger, String method, Object message) {
        // The reply is only printed, and only if the messenger answers. Callers check the effect
        // in preferences, on a server or in the started intents.
        new BasicMessageChannel(messenger, BeaconMessageCodec.INSTANCE, null, "dev.flutter.pigeon.help_scout_beacon.MelviNiaBeaconApi." + method)
                .send(message, reply -> System.out.println("Help desk " + method + " -> " + reply));
    }

    /** Runs the main looper until the condition holds, as the screens' background loads finish. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round sleeps 10 ms of real time for background threads, then advances the main
        // looper by 20 ms so posted and delayed work runs. After 5 seconds it returns without
        // failing, and the code that follows meets the unmet condition.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The texts a screen shows, in order. */
    private static void texts(View view, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree, so none of its children's texts are
        // collected; empty texts are skipped too.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Prints what the screen shows and saves it as target/screens/NAME.png. */
    static void screen(View root, String name) throws Exception {
        // Idles first so pending main-thread work shows in the picture, then lays the view out
        // again at its current size. The view must already have a nonzero width and height,
        // because createBitmap rejects a zero size.
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // The path is relative to the working directory. PNG is lossless, so the quality of 100
        // has no effect.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> shown = new ArrayList<>();
        texts(root, shown);
        System.out.println("Screen " + name + " (" + file + "): " + String.join(" | ", shown));
    }

    static void screen(Activity activity, String name) throws Exception {
        // The decor view covers the whole window, not only the content.
        screen(activity.getWindow().getDecorView(), name);
    }

    private static ArticleDetailsView topCard(ArticleActivity activity) {
        ViewGroup stack = activity.getBinding().articleCardStackView;
        // The last child is the top card. With no children, getChildAt returns null, which the
        // callers' waits test for.
        return (ArticleDetailsView) stack.getChildAt(stack.getChildCount() - 1);
    }

    private static File file(File dir, String name) throws Exception {
        File file = new File(dir, name);
        // Each file holds "The file " followed by its name, so every attachment has small,
        // distinct content.
        Files.write(file.toPath(), ("The file " + name).getBytes());
        return file;
    }

    /** Attach, then the picker hands back the file (no picker opens while the form is full). */
    private static void attach(SendMessageActivity form, File file) throws Exception {
        // Counted before the click so the wait below can tell a new attachment from those already
        // there.
        int before = form.I().form.getAttachments().getChildCount();
        form.I().beaconBottomBar.getAttachButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        // Drains the queue of result intents until it reaches the file-picking request, dropping
        // any others. An empty queue means no picker opened.
        while (picker != null && picker.requestCode != SendMessageActivity.REQUEST_PICK_FILE) {
            picker = shadowOf(form).getNextStartedActivityForResult();
        }
        if (picker == null) return;
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(PickedFiles.uriFor(file)));
        // Either a new row or the attachment error ends the wait, so a rejected file does not wait
        // out the timeout.
        waitFor(() -> form.I().form.getAttachments().getChildCount() > before || form.I().form.getAttachmentError().isShown());
    }

    private static void tap(View view) {
        // A down event and an up event at the same point, 50 ms apart, go through
        // dispatchTouchEvent. The view's touch handling therefore runs as it would for a finger,
        // which performClick skips.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5f, 5f, 0));
    }

    /** Open with ARTICLE on the id: the screen once its card has loaded and its page shows. */
    private static ArticleActivity openArticle(Application app, BinaryMessenger messenger, HSBeaconSettings settings, String id) throws Exception {
        call(messenger, "open", Arrays.asList(settings, MessagingOption.ARTICLE.getRaw(), id));
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> topCard(article) != null && topCard(article).binding.articleTitle.getText().length() > 0);
        WebView body = topCard(article).binding.articleWebView;
        // Calls the client's onPageFinished directly, since the WebView under Robolectric loads
        // nothing and would never report a finished page.
        shadowOf(body).getWebViewClient().onPageFinished(body, "about:blank");
        return article;
    }

    private static void search(HomeActivity home, String text) {
        EditText input = home.R().homeAnswersView.getInputField();
        input.setText(text);
        // onEditorAction with IME_ACTION_SEARCH reaches the field's editor action listener, as the
        // keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The values are in place before MainActivity is created, so its launch already sees a
        // running timer.
        DartValues.put(app, "timerState", DartValues.RUNNING_TIMER);
        DartValues.put(app, "accountInfo", "{\"name\":\"Jane Doe\"}");
        DartValues.put(app, "invoices", "[{\"id\":\"a\",\"number\":\"INV-7\",\"client\":\"Acme\",\"amount\":\"$1,200.00\"},"
                + "{\"id\":\"b\",\"number\":\"INV-8\",\"client\":\"Globex\",\"amount\":\"$350.00\"}]");
        DartValues.put(app, "payments", "[{\"invoiceId\":\"a\",\"date\":\"2026-12-01\"},{\"invoiceId\":\"b\",\"date\":\"2026-12-09\"}]");

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(MainActivity.class, launcher).create().start().resume();
        // Takes the service intent MainActivity started; if it started none, this is null and the
        // next line throws.
        Intent service = shadowOf(app).getNextStartedService();
        System.out.println("MainActivity started " + service.getComponent().getShortClassName());
        Robolectric.buildService(WidgetForegroundService.class, service).create().startCommand(0, 1);
        // Real time passes here, not looper time, so the timer can tick before the notification is
        // read.
        Thread.sleep(3500);
        // getNotification returns null for an id that was never posted, and the print then throws.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(5503);
        System.out.println("Notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                + " | " + notification.extras.getCharSequence(Notification.EXTRA_TEXT)
                + " | " + notification.extras.getCharSequence(Notification.EXTRA_SUB_TEXT));

        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(new ComponentName(app, PaymentsListWidget.class)));
        // Idles so the widget's receiver handles the enable broadcast before a widget is created.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(PaymentsListWidget.class, R$layout.payments_list_widget);
        System.out.println("Widget: " + text(widgets.getViewFor(id), R$id.accountNameTxt));
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(PaymentsListWidgetService.class).create().get()
                .onGetViewFactory(new Intent(app, PaymentsListWidgetService.class));
        // onCreate runs before getCount, as a RemoteViewsFactory is meant to be used. Each row's
        // RemoteViews is then inflated into a real view under a throwaway FrameLayout.
        rows.onCreate();
        for (int i = 0; i < rows.getCount(); i++) {
            View row = rows.getViewAt(i).apply(app, new FrameLayout(app));
            System.out.println("  " + text(row, R$id.txtInvoiceNumber) + "  " + text(row, R$id.txtInvoiceClient) + "  "
                    + text(row, R$id.txtInvoiceAmount) + "  " + text(row, R$id.txtPaymentDate));
        }

        // Begun outside the try so the finally block stops it even when the other servers fail to
        // start; the two resources close before finally runs.
        RealtimeServer realtime = new RealtimeServer().begin();
        try (BeaconServer server = new BeaconServer().start(); ChatServer chat = new ChatServer().start().attach(realtime)) {
            // Every endpoint points at the local servers before the plugin is attached, with TLS
            // off for the plain realtime socket.
            BeaconEndpoints.chatBaseUrl = chat.baseUrl();
            BeaconEndpoints.realtimeHost = realtime.host();
            BeaconEndpoints.realtimePort = realtime.getPort();
            BeaconEndpoints.realtimeTls = false;
            BeaconEndpoints.realtimeKey = realtime.key;
            // Agent 7 is online for beacon b1; ChatExample's agent joins and replies use the same
            // id.
            chat.agentOnline("b1", 7, "Ana Agent", "AA");
            // The beacon turns on chat with ratings and a contact form with name, subject and
            // attachments, which the ask tab and the form below rely on.
            server.putBeacon("b1", "{\"id\":\"b1\",\"name\":\"Billed help\",\"docsEnabled\":true,\"messagingEnabled\":true,\"display\":{\"color\":\"#2E7D32\"},"
                    + "\"messaging\":{\"chatEnabled\":true,\"chat\":{\"ratingsEnabled\":true},\"contactForm\":{\"showName\":true,\"showSubject\":true,\"allowAttachments\":true}}}");
            server.addAgent("b1", "Ann Lee", "AL", null);
            // Article a1 links to a2 through a2's server URL, which the linked-card step follows.
            server.addArticle("b1", "a1", "Send an invoice", "<p>Open the invoice and tap Send. See <a href=\"" + server.articleUrl("a2") + "\">reminders</a>.</p>", true);
            server.addArticle("b1", "a2", "Invoice reminders", "<p>Billed reminds the client of an unpaid invoice.</p>", false);
            server.addArticle("b1", "a3", "Track time", "<p>Start the timer from the home screen.</p>", true);
            BeaconEndpoints.apiBaseUrl = server.apiBaseUrl();
            BeaconEndpoints.cdnBaseUrl = server.cdnBaseUrl();
            BinaryMessenger messenger = new BinaryMessenger();
            new BeaconPlugin(app).onAttachedToEngine(messenger);
            HSBeaconSettings settings = new HSBeaconSettings("b1", false, "Billed help", true, true, true, true, ContactMode.NEUTRAL);
            call(messenger, "setup", Collections.singletonList(settings));
            BeaconPreferences preferences = new BeaconPreferences(app.getSharedPreferences("com.melvinia.beacon", 0));
            System.out.println("  stored beacon id: " + preferences.getBeaconId());
            // An invalid email first, read back straight from the raw preference key, then a valid
            // one whose customer record the server prints.
            call(messenger, "identify", Collections.singletonList(new HSBeaconUser("not-an-email", null, null, null, null, null)));
            System.out.println("  stored email after an invalid one: '" + preferences.getContext().getString("com.melvinia.beacon.EMAIL", "") + "'");
            call(messenger, "identify", Collections.singletonList(new HSBeaconUser("jane@example.com", "Jane Doe", "Acme", null, null, null)));
            System.out.println("  customer on the server: " + server.customer("b1", "jane@example.com"));
            List<Object> open = Arrays.asList(settings, MessagingOption.ASK.getRaw(), null);
            call(messenger, "open", open);
            // This open is checked only through its intent; the DOCS open below builds its screen.
            Intent home = shadowOf(app).getNextStartedActivity();
            System.out.println("  started " + home.getComponent().getShortClassName() + " " + home.getExtras());

            call(messenger, "open", Arrays.asList(settings, MessagingOption.DOCS.getRaw(), null));
            HomeActivity docs = Robolectric.buildActivity(HomeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            ArticleListAdapter answers = (ArticleListAdapter) docs.R().homeAnswersView.getList().getAdapter();
            waitFor(() -> !answers.items.isEmpty());
            screen(docs, "home-suggestions");
            search(docs, "invoice");
            // Of the three articles, the wait expects the two about invoices, with a2 second.
            waitFor(() -> answers.items.size() == 2 && ((ArticleUI) answers.items.get(1)).getTitle().equals("Invoice reminders"));
            screen(docs, "home-search");
            search(docs, "zebra");
            waitFor(() -> docs.R().homeAnswersView.getErrorView().getVisibility() == View.VISIBLE);
            screen(docs, "home-no-results");

            // The rating's animations load on this thread.
            LottieTask.EXECUTOR = Runnable::run;
            // The executor swap above stays in effect for the rest of the run. Clearing the search
            // brings back the suggestion list, which is measured and laid out by hand because
            // findViewHolderForAdapterPosition finds only rows that are bound and laid out.
            docs.R().homeAnswersView.getClearButton().performClick();
            waitFor(() -> docs.R().homeAnswersView.getList().getVisibility() == View.VISIBLE);
            docs.R().homeAnswersView.getList().measure(0, 0);
            docs.R().homeAnswersView.getList().layout(0, 0, 1000, 1000);
            ((ArticleViewHolder) docs.R().homeAnswersView.getList().findViewHolderForAdapterPosition(0)).binding.container.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Clicking a suggestion starts ArticleActivity, and the idle above lets the click post
            // its intent first.
            ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            waitFor(() -> topCard(article) != null && topCard(article).binding.articleTitle.getText().length() > 0);
            screen(article, "article-card");
            WebView body = topCard(article).binding.articleWebView;
            System.out.println("  its body: " + shadowOf(body).getLastLoadDataWithBaseURL().data);
            // Has the client handle a tap on a2's link; the wait then expects a second card on
            // top.
            shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, server.articleUrl("a2"));
            waitFor(() -> article.getAdapter().getItemCount() == 2 && topCard(article).binding.articleTitle.getText().toString().equals("Invoice reminders"));
            screen(article, "article-linked-card");
            ArticleDetailsView card = topCard(article);
            // The new card's page is reported finished by hand, as openArticle does, before its
            // rating is touched.
            shadowOf(card.binding.articleWebView).getWebViewClient().onPageFinished(card.binding.articleWebView, "about:blank");
            View thumbsDown = card.binding.ratingView.binding.btnNegativeRating;
            long now = SystemClock.uptimeMillis();
            thumbsDown.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0));
            thumbsDown.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5f, 5f, 0));
            // The thumbs-down, sent as a real touch, should raise the escalation dialog; once it
            // does, the server's feedback for a2 is printed.
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof EscalationDialog);
            System.out.println("  feedback on the server for a2: " + server.articleFeedback("b1", "a2"));
            screen(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "article-escalation");

            call(messenger, "open", Arrays.asList(settings, MessagingOption.ARTICLE.getRaw(), "no-such-article"));
            ArticleActivity missing = Robolectric.buildActivity(ArticleActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            // An unknown article id leaves the card's error view showing.
            waitFor(() -> topCard(missing) != null && topCard(missing).binding.articleErrorView.getVisibility() == View.VISIBLE);
            screen(missing, "article-not-found");
            // Opened with ARTICLE (no home beneath): the thanks fades in as the question and thumbs fade out;
            // Talk to us and a contact link bring up the ask tab.
            ArticleActivity rated = openArticle(app, messenger, settings, "a3");
            // Animation frames only as the clock moves, so the fade can be caught halfway.
            ShadowChoreographer.setPaused(true);
            tap(topCard(rated).binding.ratingView.binding.btnPositiveRating);
            // With the choreographer paused, this idle runs posted work but no animation frame.
            shadowOf(Looper.getMainLooper()).idle();
            // The server's answer comes back before the clock moves on, as it would on a device.
            for (int i = 0; i < 300 && server.articleFeedback("b1", "a3").isEmpty(); i++) Thread.sleep(10);
            // The loop above waits up to 300 rounds of 10 ms, three seconds in all, for the
            // feedback to reach the server; 200 ms more lets its answer come back.
            Thread.sleep(200);
            View thanks = topCard(rated).binding.ratingView.binding.escalationFeedbackThanks.getRoot();
            // Each waitFor round moves the clock 20 ms, so the fade advances in small steps until
            // the thanks is at least 75% opaque.
            waitFor(() -> thanks.isShown() && thanks.getAlpha() >= 0.75f);
            screen(rated, "article-thanks-fading");
            // Frames resume for every later screen.
            ShadowChoreographer.setPaused(false);
            ArticleActivity talk = openArticle(app, messenger, settings, "a1");
            // The earlier escalation dialog is still the latest one, so the wait looks for a
            // different dialog.
            Object sheetBefore = ShadowDialog.getLatestDialog();
            tap(topCard(talk).binding.ratingView.binding.btnNegativeRating);
            waitFor(() -> ShadowDialog.getLatestDialog() != sheetBefore);
            ((EscalationDialog) ShadowDialog.getLatestDialog()).binding.talkButton.performClick();
            waitFor(talk::isFinishing);
            // The talk button finishes the article and starts HomeActivity. The wait expects its
            // second page, the ask tab, with the chat button shown.
            HomeActivity talkHome = Robolectric.buildActivity(HomeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            waitFor(() -> talkHome.R().homeViewPager.getCurrentItem() == 1 && talkHome.R().homeAskChooserView.getChatButton().isShown());
            screen(talkHome, "article-talk-to-us");
            ArticleActivity linked = openArticle(app, messenger, settings, "a1");
            WebView linkedBody = topCard(linked).binding.articleWebView;
            // A link to an article URL with a "#contact" fragment starts a screen at once, which
            // is printed with its tab extra.
            shadowOf(linkedBody).getWebViewClient().shouldOverrideUrlLoading(linkedBody, server.articleUrl("a1") + "#contact");
            Intent contact = shadowOf(app).getNextStartedActivity();
            System.out.println("  a contact link started " + contact.getComponent().getShortClassName() + " on " + contact.getStringExtra(HomeActivity.EXTRA_TAB));

            // The contact form, from the ask tab, with files the picker hands back.
            Robolectric.setupContentProvider(PickedFiles.class, PickedFiles.AUTHORITY);
            call(messenger, "open", Arrays.asList(settings, MessagingOption.ASK.getRaw(), null));
            HomeActivity ask = Robolectric.buildActivity(HomeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            // Chat with us shows on the first render while agents are online.
            waitFor(() -> ask.R().homeAskChooserView.getChatButton().isShown());
            screen(ask, "home-ask");
            ask.R().homeAskChooserView.getMessageButton().performClick();
            // The form is started from the home activity, so its intent is on that activity's
            // shadow, not the application's.
            SendMessageActivity form = Robolectric.buildActivity(SendMessageActivity.class, shadowOf(ask).getNextStartedActivity()).setup().get();
            MessageFormView fields = form.I().form;
            waitFor(() -> fields.getMessage().getInput().isShown());
            fields.getName().getInput().setText("Jane Doe");
            fields.getSubject().getInput().setText("Invoice total");
            // Sending with a name and subject but no message shows the message error.
            form.I().beaconBottomBar.getSendButton().performClick();
            waitFor(() -> fields.getMessage().getError().isShown());
            screen(form, "contact-form-empty-message");
            fields.getMessage().getInput().setText("The total on INV-7 is wrong.");
            File dir = new File(app.getCacheDir(), "picked");
            dir.mkdirs();
            File big = new File(dir, "big.pdf");
            try (RandomAccessFile out = new RandomAccessFile(big, "rw")) {
                // A sparse file just over ten million bytes, for which the wait below expects the
                // attachment error.
                out.setLength(10_000_001);
            }
            attach(form, big);
            waitFor(() -> fields.getAttachmentError().isShown());
            screen(form, "contact-form-big-file");
            attach(form, file(dir, "receipt.pdf"));
            attach(form, file(dir, "screen.png"));
            screen(form, "contact-form-two-files");
            // Collapsed without animation so the next picture shows the final state.
            form.I().appBarLayout.setExpanded(false, false);
            screen(form, "contact-form-collapsed");
            form.I().beaconBottomBar.getSendButton().performClick();
            waitFor(() -> form.I().messageSentView.isShown());
            screen(form, "contact-form-sent");
            System.out.println("  conversations on the server: " + server.conversations("b1", "jane@example.com"));

            // A second form, opened straight with CONTACT_FORM. Four files are attached in turn,
            // and attach returns at once for any file the form no longer opens a picker for.
            call(messenger, "open", Arrays.asList(settings, MessagingOption.CONTACT_FORM.getRaw(), null));
            SendMessageActivity second = Robolectric.buildActivity(SendMessageActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            waitFor(() -> second.I().form.getMessage().getInput().isShown());
            for (String name : Arrays.asList("a.txt", "b.txt", "c.txt", "d.txt")) {
                attach(second, file(dir, name));
            }
            screen(second, "contact-form-fourth-file");

            // The chat screens come first, then the direct use cases and then the pushes; each of
            // the three starts a chat of its own.
            ChatExample.screens(app, messenger, settings, chat, realtime);
            ChatExample.run(chat, realtime);
            ChatExample.pushes(app, chat);

            // Clear comes before the conversations example, which needs no email stored so that
            // its email prompt shows.
            call(messenger, "clear", null);
            System.out.println("  stored email after clear: '" + preferences.getContext().getString("com.melvinia.beacon.EMAIL", "") + "'");

            // The previous conversations, for a visitor with no email yet.
            ConversationsExample.run(app, messenger, settings, server);
        } finally {
            // Stops the realtime server after the try's resources have closed, even when a step
            // threw.
            realtime.stopServer();
        }
    }
}
