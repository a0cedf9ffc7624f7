package app.contactform

import config.BeaconConfig

/** Where the contact form keeps the customer's unsent draft. */
class PrefillFormSaver(@JvmField val preferences: BeaconConfig)
