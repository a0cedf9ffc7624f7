/*
 * Passes its fixed list and a target to ListProcessor through the shared holder instance.
 */
package app.task

class ListCollector(
    private val list: List<Any?>,
) {
    suspend fun collect(target: ListTarget) {
        ListProcessor.process(ListProcessorHolder.instance, list, target)
    }
}
