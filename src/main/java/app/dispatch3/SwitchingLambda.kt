/*
 * A zero-argument function whose behaviour is fixed by caseId: invoke either runs a short inline
 * body or hands off to a helper method that switches on caseId again. Each body casts firstArg and
 * secondArg to the types it expects, so a caseId paired with the wrong captured values fails with
 * ClassCastException. The helpers are grouped by result: UI actions, built-in type lookup,
 * datastore files, type-argument lists and Unit side effects. Each helper must be reached only
 * through the caseIds that invoke routes to it, because any other caseId lands in that helper's
 * else branch.
 */
package app.dispatch3

import B8.F_2
import F7.L_2
import P6.I0_2
import P6.i0_2
import P6.j0_2
import P6.n0_2
import R9.B_2
import R9.H_2
import R9.u0_2
import R9.v0_2
import T8.A_2
import T8.z_2
import W8.E0_2
import W8.q0_2
import W8.s0_2
import W8.t0_2
import android.content.Context
import android.util.Log
import android.view.View
import b6.y_2
import c9.D_2
import c9.x_2
import com.melvinia.beacon.internal.presentation.common.widget.ClearableEditText
import com.melvinia.beacon.internal.presentation.ui.chat.ChatActivity
import com.melvinia.beacon.internal.presentation.ui.home.AnswersView
import com.melvinia.beacon.internal.presentation.ui.home.HomeActivity
import app.task.U_2
import java.io.File
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda
import n6.W_2
import o9.w_2
import v9.Q_2

/**
 * Zero-argument lambda whose body is chosen by [caseId]; [firstArg] and [secondArg]
 * are the values captured by the selected body.
 */
class SwitchingLambda(
  val caseId: Int,
  val firstArg: Any?,
  val secondArg: Any?,
) : Lambda<Any?>(0), Function0<Any?> {
  /**
   * Reached from invoke for caseIds 7, 8, 9 and 11; 11 takes the else branch, which passes the
   * captured View to the captured one-argument callback.
   */
  fun handleAction() {
    when (caseId) {
      7 -> {
        val activity = firstArg as ChatActivity
        val messageInput = activity.J().h.messageInput
        // The flag w on secondArg chooses which of the two action types wraps the message input;
        // the chosen one then goes to the activity through f().e.
        val action: n0_2 =
          if ((secondArg as I0_2).w) {
            i0_2(messageInput)
          } else {
            j0_2(
              messageInput,
            )
          }
        activity.f().e(action)
      }
      8 -> {
        val onSearch = firstArg as Function2<Any?, Any?, *>
        val answersView = secondArg as AnswersView
        // The text is held as Any? and turned into a String with toString, so a null Editable
        // gives the string "null". That string is passed to the callback with the constant 1.
        val query: Any? = (answersView.c.e as ClearableEditText).text
        onSearch.invoke(query.toString(), 1)
        val searchView = answersView.c.e as ClearableEditText
        D2.i_2.n(searchView)
      }
      9 -> {
        val activity = firstArg as HomeActivity
        val searchText = (secondArg as D7.m_2).a
        // The search text from secondArg is wrapped with the constant 1 in an L_2 and dispatched
        // through the activity's F().
        activity.F().dispatch(L_2(searchText, 1))
      }
      else -> {
        val view = secondArg as View
        (firstArg as Function1<View, *>).invoke(view)
      }
    }
  }

  /**
   * Reached for caseIds 17 and 20, and 20 uses the else branch; both branches end by calling k()
   * on the lookup result.
   */
  fun resolveBuiltInType(): H_2 {
    return when (caseId) {
      17 -> {
        val settings = firstArg as b9.r_2
        val module = settings.g().a
        D2.i_2.k0(
          module,
          b9.g_2.h,
          y_2(secondArg as Q9.u_2, settings.g().a),
        ).k()
      }

      else -> (firstArg as v.k_2).g().n().i(
        (secondArg as l9.b_2).a,
      ).k()
    }
  }

  /**
   * Reached for caseIds 2 and 4. Case 2 appends ".preferences_pb" to the captured name, so
   * "settings" becomes filesDir/datastore/settings.preferences_pb. Case 4, the else branch, uses
   * the captured String unchanged.
   */
  fun datastoreFile(): File {
    return when (caseId) {
      2 -> {
        val context = firstArg as Context
        val name = (secondArg as l0.b_2).a
        val fileName = name + ".preferences_pb"
        // The path is built from the application context's files directory, not directly from the
        // captured Context.
        File(context.applicationContext.filesDir, "datastore/" + fileName)
      }

      else -> {
        val context = firstArg as Context
        val fileName = secondArg as String
        File(context.applicationContext.filesDir, "datastore/" + fileName)
      }
    }
  }

  /**
   * Reached for caseIds 13, 25, 26 and 27, and through the else branch for 19 or any caseId that
   * invoke does not list.
   */
  fun resolveTypeArguments(): List<*> {
    return when (caseId) {
      13 -> {
        val typeImpl = firstArg as t0_2
        val arguments = typeImpl.a.z0()
        // An empty argument list returns at once, before the lazy value is created.
        if (arguments.isEmpty()) {
          emptyList<z_2>()
        } else {
          // A single lazy value is shared by every argument of this call; PUBLICATION mode lets
          // threads race to compute it, but only the first result is stored.
          val parameterizedTypeArguments = lazy(LazyThreadSafetyMode.PUBLICATION, s0_2(typeImpl, 0))
          // This supplier is only checked for null: when it is null, each argument gets a null
          // Java type and q0_2 is never built.
          val computeJavaType = secondArg as Function0<*>?
          arguments.mapIndexed { index, typeProjection ->
            if (typeProjection.d()) {
              z_2.c
            } else {
              val type = typeProjection.c()
              val javaType =
                if (computeJavaType == null) null else q0_2(typeImpl, index, 0, parameterizedTypeArguments)
              val argumentType = t0_2(type, javaType)
              // The when covers all three v0_2 values, so each variance maps one-to-one onto its
              // A_2 counterpart.
              when (typeProjection.b()) {
                v0_2.INVARIANT -> z_2(A_2.INVARIANT, argumentType)
                v0_2.IN_VARIANCE -> z_2(A_2.IN, argumentType)
                v0_2.OUT_VARIANCE -> z_2(A_2.OUT, argumentType)
              }
            }
          }
        }
      }

      25 -> {
        val context = (firstArg as N9.L_2).a
        (context.b as N9.o_2).e.g(
          secondArg as Q_2,
          context.c as x9.f_2,
        )
      }

      26 -> {
        val descriptor = firstArg as P9.j_2
        val memberDeserializer = (descriptor.B.b as N9.o_2).e
        memberDeserializer.e(descriptor.M, secondArg as v9.t_2).toList()
      }

      27 -> {
        firstArg as R9.h_2
        val types = (secondArg as R9.l_2).q() as Iterable<*>
        // The receiver passed here is always null, so this check throws.
        Intrinsics.checkNotNullParameter(null, "<this>")
        Intrinsics.checkNotNullParameter(types, "types")
        types.map {
          it as B_2
          throw NullPointerException()
        }
      }

      else -> {
        // A null lazy value counts as an empty list, so the result is then empty; otherwise each
        // type is refined with the captured refiner, in order.
        val value = (firstArg as S9.l_2).e.value as List<u0_2>?
        val types = value ?: emptyList()
        val refiner = secondArg as S9.i_2
        types.map { it.G0(refiner) }
      }
    }
  }

  /**
   * Cases handled by helpers for their side effects return Unit; every other case returns the
   * value built inline or by its helper.
   */
  override fun invoke(): Any? {
    when (caseId) {
      0 -> {
        invokeCase()
        return Unit
      }

      1 -> {
        invokeCase()
        return Unit
      }

      2 -> {
        return datastoreFile()
      }

      3 -> {
        invokeCase()
        return Unit
      }

      4 -> {
        return datastoreFile()
      }

      5 -> {
        invokeCase()
        return Unit
      }

      6 -> {
        invokeCase()
        return Unit
      }

      7 -> {
        handleAction()
        return Unit
      }

      8 -> {
        handleAction()
        return Unit
      }

      9 -> {
        handleAction()
        return Unit
      }

      10 -> {
        // secondArg is read only when firstArg is null; otherwise the captured value is returned
        // as it is.
        return firstArg as c7.a_2? ?: c7.a_2((secondArg as c7.g_2).g())
      }

      11 -> {
        handleAction()
        return Unit
      }

      12 -> {
        val function = firstArg as W8.J_2
        val container = function.f
        val name = secondArg as String
        val signature = function.w
        val members: Collection<*> =
          if (name == "<init>") {
            container.h().toList()
          } else {
            container.i(A9.g_2.e(name))
          }
        // A candidate matches when the JVM signature computed for it equals the function's
        // signature w.
        val matching = members.filter { E0_2.c(it as x_2).a() == signature }
        // No match, or more than one, throws M8.a_2 listing every candidate on its own line, or "
        // no members found" when the lookup was empty.
        if (matching.size != 1) {
          val allMembers = members.joinToString("\n", transform = W8.b_2.y)
          throw M8.a_2(
            "Function '$name' (JVM signature: $signature) not resolved in $container:" +
              (
                if (allMembers.isEmpty()) {
                  " no members found"
                } else {
                  "\n" + allMembers
                }
                ),
          )
        }
        // Exactly one element remains here, so single() returns it.
        return matching.single() as x_2
      }

      13 -> {
        return resolveTypeArguments()
      }

      14 -> {
        val annotationClass = firstArg as Class<*>
        val values = secondArg as Map<*, *>
        // The result is '@', the canonical class name, then the map entries joined by ", " inside
        // parentheses; an empty map still adds "()".
        return buildString {
          append('@')
          append(annotationClass.canonicalName)
          values.entries.joinTo(this, ", ", "(", ")", transform = X8.e_2.a)
        }
      }

      15 -> {
        val settings = firstArg as b9.g_2
        val computeContainingDeclaration = settings.b
        val moduleDescriptor = settings.a
        val containingDeclaration = computeContainingDeclaration.invoke(moduleDescriptor) as c9.m_2
        // The interface gets exactly one supertype, taken from the module's n().e().
        val supertypes = listOf(moduleDescriptor.n().e())
        val storageManager = secondArg as Q9.u_2
        val classDescriptor = f9.n_2(
          containingDeclaration,
          b9.g_2.g,
          D_2.ABSTRACT,
          c9.h_2.INTERFACE,
          supertypes,
          storageManager,
        )
        // z0 is called on the new descriptor before it is returned, passing a b9.a_2 built from
        // the same storage manager and the descriptor itself.
        classDescriptor.z0(b9.a_2(storageManager, classDescriptor), F_2.a, null)
        return classDescriptor
      }

      16 -> {
        val builtIns = firstArg as b9.k_2
        return b9.r_2(
          builtIns.k(),
          secondArg as Q9.u_2,
          U_2(
            builtIns,
            26,
          ),
        )
      }

      17 -> {
        return resolveBuiltInType()
      }

      18 -> {
        val classDescriptor = firstArg as o9.i_2
        val javaClass = secondArg as c9.g_2
        val outerContext = classDescriptor.A
        val components = outerContext.b as n9.a_2
        // The components are copied into a fresh n9.a_2, and the new context keeps the outer
        // context's c and d. The new o9.i_2 therefore sits on its own component object while
        // reusing the outer class descriptor's o_3() and y.
        val copiedComponents = n9.a_2(
          components.a,
          components.b,
          components.c,
          components.d,
          components.e,
          components.f,
          components.h,
          components.i,
          components.j,
          components.k,
          components.l,
          components.m,
          components.n,
          components.o,
          components.p,
          components.q,
          components.r,
          components.s,
          components.t,
          components.u,
          components.v,
          components.w,
        )
        val context = v.k_2(
          copiedComponents,
          outerContext.c as n9.h_2,
          outerContext.d as Lazy<*>,
        )
        return o9.i_2(
          context,
          classDescriptor.o_3(),
          classDescriptor.y,
          javaClass,
        )
      }

      20 -> {
        return resolveBuiltInType()
      }

      21 -> {
        val context = firstArg as v.k_2
        // Cases 21 and 22 differ only in where the extra annotations come from: here they are read
        // from a c9.i_2, in case 22 they are the captured d9.i_2 itself.
        val additionalAnnotations = (secondArg as c9.i_2).annotations
        return (context.b as n9.a_2).q.b(
          (context.e as Lazy<*>).value as k9.z_2,
          additionalAnnotations,
        )
      }

      22 -> {
        val context = firstArg as v.k_2
        val additionalAnnotations = secondArg as d9.i_2
        return (context.b as n9.a_2).q.b(
          (context.e as Lazy<*>).value as k9.z_2,
          additionalAnnotations,
        )
      }

      23 -> {
        return o9.r_2(
          (firstArg as n9.e_2).a,
          secondArg as i9.B_2,
        )
      }

      24 -> {
        val finder = ((firstArg as v.k_2).b as n9.a_2).b
        val packageFqName = (secondArg as w_2).o.e
        return null
      }

      25 -> {
        return resolveTypeArguments()
      }

      26 -> {
        return resolveTypeArguments()
      }

      27 -> {
        return resolveTypeArguments()
      }

      28 -> return (firstArg as S9.i_2).a((secondArg as R9.E_2).c.invoke() as U9.f_2)
      else -> return resolveTypeArguments()
    }
  }

  /**
   * Reached for caseIds 0, 1, 3, 5 and 6; 6 takes the else branch.
   */
  fun invokeCase() {
    when (caseId) {
      0 -> {
        G.a_2.t(secondArg)
        throw NullPointerException()
      }
      1 -> {
        val items = firstArg as A.c_2
        val observer = secondArg as l_2
        val it = items.iterator() as A.b_2
        // Only the first element is taken, and an empty collection does nothing.
        if (it.hasNext()) {
          val item = it.next()
          (observer as k_2).f(item)
          throw NullPointerException()
        }
      }
      3 -> {
        // The verbose message is written only when verbose logging is enabled for the
        // "FragmentManager" tag.
        if (Log.isLoggable(
              "FragmentManager",
              Log.VERBOSE,
            )
        ) {
          Log.v("FragmentManager", "Animating to start")
        }
        val transitionInfo = firstArg as r0.m_2
        val transitionImpl = transitionInfo.f
        transitionInfo.p!!
        transitionImpl.javaClass
      }
      5 -> {
        // The captured function is wrapped in a y0.d_2 and passed with null and the constant 3.
        W_2.w0(
          firstArg as ca.E_2,
          null,
          y0.d_2(
            secondArg as Function1<*, *>,
            null,
          ),
          3,
        )
      }
      else -> {
        (((firstArg as d1.a_2).d) as f1.a_2).a(secondArg as Y.a_2)
      }
    }
  }
}
