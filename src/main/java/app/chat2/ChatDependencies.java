package app.chat2;

import config.BeaconConfig;
import app.mock.BeaconRemoteApi;

public final class ChatDependencies {

    public final BeaconRemoteApi remoteApi;

    public final BeaconConfig settings;

    /**
     * The constructor takes settings first and remoteApi second, so mind argument order.
     */
    public ChatDependencies(BeaconConfig settings, BeaconRemoteApi remoteApi) {
        this.remoteApi = remoteApi;
        this.settings = settings;
    }
}
