package app.dispatch3

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Two-argument lambda whose body is chosen by [caseId]; [firstArg] and [secondArg]
 * are the values captured by the selected body.
 */
class SwitchingBiLambda(
  val caseId: Int,
  val firstArg: Any?,
  val secondArg: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
  /**
   * Cases 0 and 1 read p2 as an Int bit mask. Case 2 ignores p1.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    when (caseId) {
      0 -> {
        val composer = p1 as d_2
        if (((p2 as Number).toInt() and 0xb) == 2) {
          (composer as j_2).a()
        }
        G.a_2.t(firstArg)
        throw NullPointerException()
      }

      1 -> {
        val composer = p1 as d_2
        (p2 as Number).toInt()
        (composer as j_2).e(935231726)
        throw NullPointerException()
      }

      2 -> {
        p1 as Unit
        val element = p2 as E8.i_2
        (firstArg as Array<E8.k_2>)
          // The captured counter gives the slot and then increments, so with the counter at 0 the
          // element goes to slot 0 and the counter becomes 1. A full array throws ArrayIndexOutOfBoundsException.
          [(secondArg as Ref.IntRef).element++] = element
        return Unit
      }

      else -> {
        val first = p1 as c9.m_2
        val second = p2 as c9.m_2
        // True only when both arguments equal the captured values in the same order.
        return first == (firstArg as c9.b_2) && second == (secondArg as c9.b_2)
      }
    }
  }
}
