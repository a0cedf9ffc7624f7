/*
 * Wires MelviNiaBeaconApi to Flutter by registering one BasicMessageChannel per operation on the
 * given messenger: setup, identify, open and clear. All four channels share one codec that is
 * built lazily. Each channel gets a HostApiHandler around the same api. Passing a null api removes
 * the handlers from all four channels.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

/**
 * Registers the four host message channels for MelviNiaBeaconApi.
 */
public final class BeaconApiSetup {

    public static final BeaconApiSetup INSTANCE;
    /**
     * Built by CodecFactory.INSTANCE on the first getValue, then reused, so every channel here
     * encodes with the same codec object.
     */
    public static final Lazy codecLazy;

    static {
        INSTANCE = new BeaconApiSetup();
        codecLazy = LazyKt.lazy(CodecFactory.INSTANCE);
    }

    public static void registerHandlers(BinaryMessenger binaryMessenger, MelviNiaBeaconApi api) {
        Lazy codecLazy = BeaconApiSetup.codecLazy;
        // A message reaches this handler only if the sender uses exactly the same channel name
        // string, so renaming either side breaks the link.
        BasicMessageChannel basicMessageChannel = new BasicMessageChannel(binaryMessenger, ((MessageCodec) codecLazy.getValue()), null, "dev.flutter.pigeon.help_scout_beacon.MelviNiaBeaconApi.setup");
        if (api != null) {
            // The second argument grows from 0 to 3 in registration order. The pairing of number
            // and channel name must stay as it is here.
            basicMessageChannel.setMessageHandler(new HostApiHandler(api, 0));
        } else {
            // Setting null removes any handler left from an earlier registration on this channel.
            basicMessageChannel.setMessageHandler(null);
        }
        basicMessageChannel = new BasicMessageChannel(binaryMessenger, ((MessageCodec) codecLazy.getValue()), null, "dev.flutter.pigeon.help_scout_beacon.MelviNiaBeaconApi.identify");
        if (api != null) {
            basicMessageChannel.setMessageHandler(new HostApiHandler(api, 1));
        } else {
            basicMessageChannel.setMessageHandler(null);
        }
        basicMessageChannel = new BasicMessageChannel(binaryMessenger, ((MessageCodec) codecLazy.getValue()), null, "dev.flutter.pigeon.help_scout_beacon.MelviNiaBeaconApi.open");
        if (api != null) {
            basicMessageChannel.setMessageHandler(new HostApiHandler(api, 2));
        } else {
            basicMessageChannel.setMessageHandler(null);
        }
        basicMessageChannel = new BasicMessageChannel(binaryMessenger, ((MessageCodec) codecLazy.getValue()), null, "dev.flutter.pigeon.help_scout_beacon.MelviNiaBeaconApi.clear");
        if (api != null) {
            basicMessageChannel.setMessageHandler(new HostApiHandler(api, 3));
        } else {
            basicMessageChannel.setMessageHandler(null);
        }
    }
}
