package timeline

import com.melvinia.beacon.internal.domain.model.TimelineEvent

/** What the customer did in the help desk since the last conversation or chat. */
class TimelineStore {
    val events: MutableList<TimelineEvent> = mutableListOf()
}
