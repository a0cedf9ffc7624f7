package app.session

/**
 * What app.di.ClientFactory builds, a new one on each call; no caller in the tree reads a member.
 */
class ClientSession
