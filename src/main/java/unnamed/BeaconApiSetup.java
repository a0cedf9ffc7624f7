package unnamed;

import A8.m_2;

import b6.y_2;

/**
 * Registers the four host message channels for MelviNiaBeaconApi.
 */
public final class BeaconApiSetup {

    public static final BeaconApiSetup INSTANCE;
    public static final m_2 codecLazy;

    static {
        BeaconApiSetup beaconApiSetup1 = new BeaconApiSetup();
        INSTANCE = beaconApiSetup1;
        codecLazy = j6.g_2.R(CodecFactory.INSTANCE);
    }

    /**
     * Channel names follow the Pigeon pattern "dev.flutter.pigeon.<package>.<Api>.<method>" and
     * must match the Dart side exactly. The second HostApiHandler argument, 0 to 3, must stay
     * aligned with setup, identify, open and clear in that order. When api is null, each channel
     * receives null instead of a handler.
     */
    public static void registerHandlers(R7.f_2 binaryMessenger, MelviNiaBeaconApi api) {
        m_2 codecLazy = BeaconApiSetup.codecLazy;
        y_2 basicMessageChannel = new y_2(binaryMessenger, ((R7.m_2) codecLazy.getValue()), null, "dev.flutter.pigeon.help_scout_beacon.MelviNiaBeaconApi.setup");
        if (api != null) {
            basicMessageChannel.y(new HostApiHandler(api, 0));
        } else {
            basicMessageChannel.y(null);
        }
        basicMessageChannel = new y_2(binaryMessenger, ((R7.m_2) codecLazy.getValue()), null, "dev.flutter.pigeon.help_scout_beacon.MelviNiaBeaconApi.identify");
        if (api != null) {
            basicMessageChannel.y(new HostApiHandler(api, 1));
        } else {
            basicMessageChannel.y(null);
        }
        basicMessageChannel = new y_2(binaryMessenger, ((R7.m_2) codecLazy.getValue()), null, "dev.flutter.pigeon.help_scout_beacon.MelviNiaBeaconApi.open");
        if (api != null) {
            basicMessageChannel.y(new HostApiHandler(api, 2));
        } else {
            basicMessageChannel.y(null);
        }
        basicMessageChannel = new y_2(binaryMessenger, ((R7.m_2) codecLazy.getValue()), null, "dev.flutter.pigeon.help_scout_beacon.MelviNiaBeaconApi.clear");
        if (api != null) {
            basicMessageChannel.y(new HostApiHandler(api, 3));
        } else {
            basicMessageChannel.y(null);
        }
    }
}
