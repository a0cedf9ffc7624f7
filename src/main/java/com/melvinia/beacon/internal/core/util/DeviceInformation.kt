package com.melvinia.beacon.internal.core.util

import android.os.Build

/**
 * The device parts of the user agent.
 */
class DeviceInformation {
    fun brand(): String = Build.BRAND

    fun model(): String = Build.MODEL

    fun osVersion(): String = Build.VERSION.RELEASE
}
