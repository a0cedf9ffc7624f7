package events

import org.koin.core.component.KoinComponent

/** A chat screen part that finds what it needs in the SDK's Koin graph. */
interface ChatEventListener : KoinComponent
