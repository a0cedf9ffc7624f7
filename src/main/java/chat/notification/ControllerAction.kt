package chat.notification

/** Sends the help desk's notifications about conversations to this device. */
interface ControllerAction
