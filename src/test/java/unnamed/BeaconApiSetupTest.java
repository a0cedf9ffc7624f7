/*
 * Tests the channel wiring of BeaconApiSetup.registerHandlers on its own, with no plugin. Each
 * test registers an anonymous api that records its arguments in calls, then plays the Dart side by
 * sending one encoded message on PREFIX plus a method name. It checks both the decoded reply and
 * what the api received. As the tests show, "setup" reaches updateSettings, "open" reaches
 * startConversation, "identify" reaches updateUser and "clear" reaches reset.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class BeaconApiSetupTest {

    private static final String PREFIX = "dev.flutter.pigeon.help_scout_beacon.MelviNiaBeaconApi.";
    private static final HSBeaconSettings SETTINGS =
            new HSBeaconSettings("beacon-1", true, "Help", null, true, false, true, ContactMode.ASK_FIRST);

    private final BinaryMessenger messenger = new BinaryMessenger();
    /**
     * JUnit builds a new test instance for each test method, so every test starts with an empty
     * list and its own messenger.
     */
    private final List<Object> calls = new ArrayList<>();

    private final MelviNiaBeaconApi api = new MelviNiaBeaconApi() {
        public void updateSettings(HSBeaconSettings settings) { calls.add(settings); }
        // Throws so the identify test gets an error reply; the email in the message shows that the
        // decoded user reached the api.
        public void updateUser(HSBeaconUser user) { throw new IllegalStateException("no user " + user.email); }
        public void startConversation(HSBeaconSettings settings, MessagingOption option, String extra) {
            calls.addAll(Arrays.asList(settings, option, extra));
        }
        public void reset() { calls.add("reset"); }
    };

    /** Sends message on the Dart side of the channel and returns the decoded reply. */
    private Object send(String method, Object message) {
        // A one-element array because the lambda cannot assign a local; it stays null unless the
        // messenger replies before send returns.
        Object[] reply = new Object[1];
        new BasicMessageChannel(messenger, BeaconMessageCodec.INSTANCE, null, PREFIX + method)
                .send(message, value -> reply[0] = value);
        return reply[0];
    }

    @Test
    public void setupReachesUpdateSettings() {
        BeaconApiSetup.registerHandlers(messenger, api);
        assertEquals(Collections.singletonList(null), send("setup", List.of(SETTINGS)));
        assertEquals(List.of(SETTINGS), calls);
    }

    @Test
    public void openPassesOptionFromRawValue() {
        BeaconApiSetup.registerHandlers(messenger, api);
        // The raw value 4 arrives at startConversation as MessagingOption.CONTACT_FORM, and the
        // null extra stays null, as the next assertion expects.
        assertEquals(Collections.singletonList(null), send("open", Arrays.asList(SETTINGS, 4, null)));
        assertEquals(Arrays.asList(SETTINGS, MessagingOption.CONTACT_FORM, null), calls);
    }

    @Test
    public void failingCallRepliesWrappedError() {
        BeaconApiSetup.registerHandlers(messenger, api);
        HSBeaconUser user = new HSBeaconUser("ann@example.com", "Ann", null, null, null, Map.of("plan", "pro"));
        List<?> reply = (List<?>) send("identify", List.of(user));
        assertEquals(3, reply.size());
        assertEquals(List.of("IllegalStateException", "no user ann@example.com"), reply.subList(0, 2));
    }

    @Test
    public void nullApiLeavesChannelsUnanswered() {
        BeaconApiSetup.registerHandlers(messenger, api);
        // A second registration with a null api is expected to remove the handlers, so the clear
        // message gets no reply and reset never runs.
        BeaconApiSetup.registerHandlers(messenger, null);
        assertSame(null, send("clear", null));
        assertEquals(List.of(), calls);
    }
}
