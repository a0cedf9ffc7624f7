package app.session

/**
 * What app.di.ServiceFactory builds, a new one on each call; no caller in the tree reads a member.
 */
class ServiceSession
