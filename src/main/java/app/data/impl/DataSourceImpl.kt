/*
 * Serves the conversation use cases' data through the shared ConversationClient.
 */
package app.data.impl

import app.data.ConversationClient
import app.data.DataSourceProvider

class DataSourceImpl(@JvmField val client: ConversationClient) : DataSourceProvider
