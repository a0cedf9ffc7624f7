/*
 * Offers a suspending run method that throws a NullPointerException on every call.
 */
package app.task

class SuspendStub {
    suspend fun run() {
        throw NullPointerException()
    }
}
