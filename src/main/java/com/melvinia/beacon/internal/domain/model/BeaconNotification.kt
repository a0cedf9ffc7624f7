package com.melvinia.beacon.internal.domain.model

/** A help-desk push, as NotificationFactory reads it from the push's data map. */
interface BeaconNotification
