package data

/** Where a load reads from: DEFAULT asks the server, CACHE takes what was kept when it is usable. */
enum class DataSource { DEFAULT, CACHE }
