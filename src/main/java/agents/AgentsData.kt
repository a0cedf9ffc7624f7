package agents

import com.melvinia.beacon.internal.domain.model.BeaconAgent

/** The support team members the ask tab shows. */
data class AgentsData(@JvmField val items: List<BeaconAgent>) : java.io.Serializable
