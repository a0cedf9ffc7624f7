package analytics

/**
 * The help-desk screens' analytics service, as the Koin graph provides it. BeaconActivity
 * resolves it for the close action; the build tracks nothing there, so it has no members.
 */
interface AnalyticsTracker
