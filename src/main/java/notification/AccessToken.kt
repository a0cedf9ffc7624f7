package notification

/** A factory that builds and posts the SDK's notifications. */
interface AccessToken
