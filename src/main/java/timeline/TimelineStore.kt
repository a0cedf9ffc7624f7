package timeline

import com.melvinia.beacon.internal.domain.model.TimelineEvent

/** What the customer did in the help desk, sent with the next conversation or chat. */
class TimelineStore {
    val events: MutableList<TimelineEvent> = mutableListOf()
}
