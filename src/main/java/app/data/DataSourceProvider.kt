package app.data

/** Where the conversation use cases get their data. */
interface DataSourceProvider
