package chat.notification

/** Work to do once before a chat starts; StartupTaskRunner is the one kind. */
interface StartupTasks
