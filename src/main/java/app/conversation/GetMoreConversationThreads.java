/*
 * Action asking for another page of threads in a conversation, holding the conversation id and a
 * page number; both take part in equality and hashing.
 */
package app.conversation;

import kotlin.jvm.internal.Intrinsics;

public final class GetMoreConversationThreads implements action.ViewAction {
    public final String conversationId;
    public final int page;

    public GetMoreConversationThreads(String conversationId, int page) {
        this.conversationId = conversationId;
        this.page = page;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof GetMoreConversationThreads)) {
                return false;
            }
            GetMoreConversationThreads getMoreConversationThreads = (GetMoreConversationThreads) obj;
            if (!Intrinsics.areEqual(this.conversationId, getMoreConversationThreads.conversationId)) {
                return false;
            }
            // With the same id but different page numbers, the actions are distinct, so requests
            // for page 1 and page 2 never compare equal.
            if (this.page != getMoreConversationThreads.page) {
                return false;
            }
            return true;
        }
        return true;
    }

    public final int hashCode() {
        // Id "a" (97) with page 2 gives 97*31 + 2 = 3009.
        return (this.conversationId.hashCode() * 31) + this.page;
    }

    public final String toString() {
        return "GetMoreConversationThreads(conversationId=" + this.conversationId + ", page=" + this.page + ")";
    }
}
