/*
 * Enumerates the states a chat session moves through, from initial setup to rating.
 */
package app.chat5;

public enum ChatState {
   INITIAL,
   MESSAGE,
   CHAT_CREATION_UPDATE,
   AGENTS_LOADED,
   MISSING_EMAIL,
   ON_REMOTE,
   AWAITING_AGENT,
   AGENT_LEFT,
   AGENT_ASSIGNED,
   ENDED,
   RATE_CHAT
}
