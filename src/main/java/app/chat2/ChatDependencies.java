package app.chat2;

import config.BeaconConfig;
import app.mock.BeaconRemoteApi;

public final class ChatDependencies {

    public final BeaconRemoteApi notifier;

    public final BeaconConfig userRepository;

    /**
     * The constructor takes userRepository first and notifier second, so mind argument order.
     */
    public ChatDependencies(BeaconConfig userRepository, BeaconRemoteApi notifier) {
        this.notifier = notifier;
        this.userRepository = userRepository;
    }
}
