package events

/**
 * A one-off event a help-desk screen's view model sends to its activity (BeaconActivity.onEvent),
 * as opposed to the state it keeps.
 */
interface BeaconEvent
