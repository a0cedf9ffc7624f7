/*
 * Sends ViewStageCleared to the sink, then the loaded first page.
 */
package app.flow

import app.state.ViewStageCleared

suspend fun StateSink.clearCoroutine() {
    send(ViewStageCleared)
    send(pages.load(1))
}
