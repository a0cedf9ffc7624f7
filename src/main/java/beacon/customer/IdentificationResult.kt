package beacon.customer

/** The outcome of CustomerIdentifier.identifyCustomer: whether the customer still has to be identified. */
enum class IdentificationResult { NEEDED, NOT_NEEDED, FAILED }
