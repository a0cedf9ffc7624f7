/*
 * Sends ViewStageLoaded, then the result of loading the given page.
 */
package app.flow

import app.state.ViewStageLoaded

suspend fun StateSink.loadPageCoroutine(page: Int) {
    send(ViewStageLoaded)
    send(pages.load(page))
}
