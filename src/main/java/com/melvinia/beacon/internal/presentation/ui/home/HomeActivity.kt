package com.melvinia.beacon.internal.presentation.ui.home

import attachments.BeaconActivity

/** The help-desk home screen: the docs answers and asking the team. */
class HomeActivity : BeaconActivity() {

    companion object {
        /** The tab it opens on (app.home.HomeTab's name). */
        const val EXTRA_TAB = "com.melvinia.beacon.ui.EXTRA_TAB"

        /** What the app asked to open (unnamed.MessagingOption's name) and its value, e.g. an article id. */
        const val EXTRA_OPTION = "com.melvinia.beacon.ui.EXTRA_OPTION"
        const val EXTRA_VALUE = "com.melvinia.beacon.ui.EXTRA_VALUE"
    }
}
