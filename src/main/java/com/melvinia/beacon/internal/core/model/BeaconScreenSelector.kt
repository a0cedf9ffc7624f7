package com.melvinia.beacon.internal.core.model

/** Which screen a beacon request opens; app.conversation.BeaconRequest carries one. */
abstract class BeaconScreenSelector
