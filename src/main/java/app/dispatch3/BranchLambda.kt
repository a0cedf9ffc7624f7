/*
 * One function object runs many unrelated behaviours, and the constructor's kind number chooses
 * which one. invoke sends each kind to a handler: completion callbacks go to onCompletion, value
 * callbacks to onValue, class lookups to findClass, and view clicks to onClick. Several other
 * kinds are handled inline in invoke. Each branch casts target and extra to the types it needs, so
 * a caller must pair a kind with matching objects or the call fails with a ClassCastException. Any
 * mutable state lives in objects passed in, such as a BooleanRef or a completer, and not in this
 * class.
 */
package app.dispatch3

import B9.J_2

import F7.T_2
import F7.U_2
import F7.W_2
import F7.X_2
import F7.a0_2

import R2.y_2

import R9.G_2
import R9.c0_2
import R9.h0_2

import U6.v_2

import android.app.Application
import android.content.Context
import android.os.CancellationSignal
import android.view.View

import androidx.lifecycle.P_2

import c9.Y_2

import ca.K_2
import ca.k0_2

import com.melvinia.beacon.internal.domain.model.ArticleUI
import com.melvinia.beacon.internal.domain.model.ConversationPreviewApi
import com.melvinia.beacon.model.FocusMode

import f9.I_2

import i9.x_2

import j7.M_2

import java.util.concurrent.CancellationException

import r0.D_2

import t9.z_2

// Shared function object; [kind] selects which behaviour runs.
class BranchLambda(val kind: Int, val target: Any?, val extra: Any?) : Function1<Any?, Any?> {

    private fun castAndFail() {
        target as ChatItemHolder
        throw NullPointerException()
    }

    /**
     * invoke reaches this for kinds 10 and 24 and for every kind it does not match elsewhere. Kind
     * 10 reports a list position to the holder's listener. Kind 24 passes a ConversationPreviewApi
     * to target, and every other kind passes an ArticleUI.
     */
    fun onClick(view: View) {
        when (kind) {
            10 -> {
                val holder = target as S6.p_2
                val listener = holder.a
                // The position is read when the click happens, so a holder that has moved since
                // binding reports where it is now.
                val position = holder.adapterPosition
                listener.invoke(position, (extra as S6.u_2).a)
            }
            24 -> {
                (target as (Any?) -> Any?).invoke(extra as ConversationPreviewApi)
            }
            else -> {
                (target as (Any?) -> Any?).invoke(extra as ArticleUI)
            }
        }
    }

    /**
     * invoke reaches this for kinds 16 and 21 and returns null when no branch builds a descriptor.
     * Kind 16 tries three name sources on the scope in a fixed order: the set r, then the set s,
     * then the map t. The first source that contains the name decides the result, even if that
     * result is null. Kind 21 looks the name up in an entries map instead.
     */
    fun findClass(name: A9.g_2): c9.g_2? {
        var result: c9.g_2? = null
        when (kind) {
            16 -> {
                val scope = target as o9.o_2
                // Because r is checked first, a name in r never reaches the s or t checks, even
                // when loading its class fails.
                val isNested = (scope.r.invoke() as Set<*>).contains(name)
                val owner = scope.n
                if (isNested) {
                    val context = extra as v.k_2
                    val classFinder = (context.b as n9.a_2).b
                    val outerClassId = H9.d_2.f(owner)!!
                    val classId = outerClassId.d(name)
                    val packageFqName = classId.h()
                    val relativeName = aa.k_2.V(classId.i().b(), '.', '$')
                    // The package is prefixed with a dot only when the package check d() is false.
                    // For example, package "a.b" with relative name "X" gives "a.b.X"; otherwise
                    // the relative name is used alone.
                    val className = if (!packageFqName.d()) packageFqName.b() + "." + relativeName else relativeName
                    val loaded = com.bumptech.glide.e_2.O(classFinder.a, className)
                    // If nothing is loaded, result stays null and the method returns null for this
                    // name.
                    val javaClass = if (loaded != null) i9.r_2(loaded) else null
                    if (javaClass != null) {
                        val descriptor = o9.i_2(context, owner, javaClass, null)
                        (context.b as n9.a_2).s as k9.q_2
                        result = descriptor
                    }
                } else if ((scope.s.invoke() as Set<*>).contains(name)) {
                    val context = extra as v.k_2
                    // The generator appends into the list being built. Zero entries leave result
                    // null, exactly one is returned, and two or more throw an
                    // IllegalStateException that lists them all.
                    val generated = buildList<c9.g_2> {
                        ((context.b as n9.a_2).x as I9.a_2).c(context, owner, name, this)
                    }
                    val size = generated.size
                    if (size != 0) {
                        if (size != 1) {
                            throw IllegalStateException("Multiple classes with same name are generated: $generated")
                        }
                        result = generated.single()
                    }
                } else {
                    // This is the last fallback. A name found in map t gets a descriptor built
                    // from its entry and a value source, and a name found nowhere returns null.
                    val javaField = (scope.t.invoke() as Map<*, *>)[name] as x_2?
                    if (javaField != null) {
                        val context = extra as v.k_2
                        val storageManager = context.i()
                        val compute = o9.n_2(scope, 2)
                        // The values object combines the storage manager from context.i() with
                        // o9.n_2(scope, 2). It is handed to z0 together with the annotations and
                        // source of the map entry.
                        val values = Q9.l_2(storageManager as Q9.q_2, compute)
                        val storage = context.i()
                        val annotations = M_2.v(context, javaField)
                        val source = ((context.b as n9.a_2).j as h9.f_2).c(javaField)
                        result = f9.u_2.z0(storage, scope.n, name, values, annotations, source)
                    }
                }
            }
            else -> {
                // This branch serves kind 21. The name is looked up in map a, and a missing entry
                // returns null. A found entry is built with z0, taking its annotations from a
                // P9.a_2 over SupplierLambda kind 26, which holds the descriptor and the entry.
                val enumEntries = target as r1.i_2
                val entry = (enumEntries.a as Map<*, *>)[name] as v9.t_2?
                if (entry != null) {
                    val descriptor = extra as P9.j_2
                    result = f9.u_2.z0(
                        descriptor.B.f(), descriptor, name, enumEntries.c as Q9.s_2,
                        P9.a_2(descriptor.B.f(), SupplierLambda(26, descriptor, entry)),
                        Y_2.a
                    )
                }
            }
        }
        return result
    }

    /**
     * Kind 3 forwards a value to target only when it differs from the current one, or on the first
     * call. Kind 4, and any other kind routed here, maps the value through the function in extra
     * and passes the result to k.
     */
    fun onValue(value: Any?) {
        when (kind) {
            2 -> {
                target as ValueConsumer
                throw NullPointerException()
            }
            3 -> {
                val liveData = target as P_2<Any?>
                val current = liveData.d()
                val firstTime = extra as kotlin.jvm.internal.Ref.BooleanRef
                // Example: the current value is "a", the new value is "a" and the flag is false,
                // so nothing is sent. With the flag still true, the same "a" is sent once. A null
                // arriving while the current value is null is skipped once the flag is cleared.
                if (firstTime.element || (current == null && value != null) || (current != null && current != value)) {
                    // Clearing the flag means later calls are filtered by value alone.
                    firstTime.element = false
                    liveData.k(value)
                }
            }
            else -> {
                (target as P_2<Any?>).k((extra as (Any?) -> Any?).invoke(value))
            }
        }
    }

    /**
     * This handles kinds 0, 1, 5, 8, 22 and 23 for invoke. Kind 5 passes a finished task's outcome
     * to a completer, kind 8 cancels two handles, kind 22 removes a pending runnable from b, and
     * kind 23 passes extra to f.
     */
    fun onCompletion(cause: Throwable?) {
        when (kind) {
            0 -> {
                castAndFail()
            }
            1 -> {
                G.a_2.t(target)
                throw NullPointerException()
            }
            5 -> {
                if (cause != null) {
                    val completer = target as G.j_2
                    // Cancellation is checked before other failures, so a cancelled task is sent
                    // as cancel(true) and not as an error j(cause).
                    if (cause is CancellationException) {
                        completer.d = true
                        val future = completer.b
                        // In each outcome, d is set first. The fields a, b and c are cleared only
                        // when the future exists and accepts the outcome, so a future that is
                        // already settled keeps them.
                        if (future != null && future.b.cancel(true)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    } else {
                        completer.d = true
                        val future = completer.b
                        if (future != null && future.b.j(cause)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    }
                } else {
                    val completer = target as G.j_2
                    // getCompleted is read only when cause is null, that is, when the task ended
                    // normally.
                    val completed = (extra as K_2<*>).getCompleted()
                    completer.d = true
                    val future = completer.b
                    if (future != null && future.b.i(completed)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                }
            }
            8 -> {
                val signal = target as CancellationSignal
                // The platform signal is cancelled before the job in extra, with a null cause.
                signal.cancel()
                (extra as k0_2).cancel(null)
            }
            22 -> {
                (target as da.c_2).b.removeCallbacks(extra as Runnable)
            }
            else -> {
                (target as ka.d_2).f(extra)
            }
        }
    }

    /**
     * Kinds that only signal an event return Unit. Kinds 14 to 21 return their computed value. Any
     * kind not listed below, for example 6 or 7, is treated as a click.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0, 1, 5, 8, 22, 23 -> {
                onCompletion(p1 as Throwable?)
                Unit
            }
            2, 3, 4 -> {
                onValue(p1)
                Unit
            }
            9 -> {
                val result = p1 as j.a_2
                val resultCode = result.a
                // -1 is the Android RESULT_OK value. On success, the code and data from the result
                // are passed on with the Login key, and any other code calls finish on extra.
                if (resultCode == -1) {
                    (target as y_2).S().i(I2.h_2.Login.a(), resultCode, result.b)
                } else {
                    (extra as D_2).finish()
                }
                Unit
            }
            11 -> {
                // Kind 11 passes the incoming string together with the map from extra to a
                // two-argument target.
                val url = p1 as String
                (target as (Any?, Any?) -> Any?).invoke(url, extra as Map<*, *>)
                Unit
            }
            // Kind 12 turns a D7 state and the mode in target into a home state, then writes it
            // through k on extra's a. Any state type other than i_2, g_2 or h_2 throws J_2.
            12 -> {
                val state = p1 as D7.j_2
                val homeState: W6.i_2
                if (state is D7.i_2) {
                    // Example: c is false and a is true, so the W_2 branch is taken. Only when
                    // both are false is the fixed a0_2.a used.
                    if (!state.c && !state.a) {
                        homeState = a0_2.a
                    } else {
                        val answers = com.bumptech.glide.d_2.a(state.d)
                        homeState = W_2(state.a, state.b, answers)
                    }
                } else {
                    // For g_2 states, a mode other than the default or neutral one gives
                    // T_2(mode), and either of those two modes gives U_2 with the state's a.
                    val isSuggestions = state is D7.g_2
                    val neutralMode = D7.k_2.a
                    val defaultMode = D7.o_2.a
                    if (isSuggestions) {
                        val mode = target as D7.t_2
                        homeState = if (mode != defaultMode && mode != neutralMode) {
                            T_2(mode)
                        } else {
                            U_2((state as D7.g_2).a)
                        }
                    } else {
                        if (state !is D7.h_2) {
                            throw J_2(0, 0)
                        }
                        val mode = target as D7.t_2
                        // The default mode keeps state.f, the neutral mode replaces it with
                        // FocusMode.NEUTRAL, and every other mode builds X_2 around T_2(mode)
                        // instead of Y_2.
                        if (mode == defaultMode) {
                            val answers = com.bumptech.glide.d_2.a(state.c)
                            val ask = W_2(state.d, state.e, answers)
                            homeState = F7.Y_2(ask, U_2(state.b), state.f, state.a)
                        } else if (mode == neutralMode) {
                            val answers = com.bumptech.glide.d_2.a(state.c)
                            val ask = W_2(state.d, state.e, answers)
                            homeState = F7.Y_2(ask, U_2(state.b), FocusMode.NEUTRAL, state.a)
                        } else {
                            val answers = com.bumptech.glide.d_2.a(state.c)
                            val ask = W_2(state.d, state.e, answers)
                            homeState = X_2(ask, T_2(mode), state.f, state.a)
                        }
                    }
                }
                (extra as v_2).a.k(homeState)
                Unit
            }
            // Kind 13 registers the application context first, then loads the module list from
            // extra, using application.b as the override flag. L0.b_2 gets variant 1 when the
            // context is an Application and variant 2 otherwise.
            13 -> {
                val application = p1 as Xa.b_2
                val applicationContext = (target as Context).applicationContext
                val koin = application.a
                val level = cb.b_2.INFO
                val logInfo = koin.c.c(level)
                val logger = koin.c
                if (logInfo) {
                    logger.d(level, "[init] declare Android Context")
                }
                // The context declaration is loaded before extra's modules, so it is already
                // registered when they load.
                koin.b(
                    listOf(
                        ya.b_2.e(
                            if (applicationContext is Application) L0.b_2(applicationContext, 1)
                            else L0.b_2(applicationContext, 2)
                        )
                    ),
                    true,
                    false
                )
                @Suppress("UNCHECKED_CAST")
                val modules = extra as List<Nothing>
                val timed = logger.c(level)
                val allowOverride = application.b
                if (timed) {
                    val start = System.nanoTime()
                    koin.b(modules, allowOverride, false)
                    // nanoTime is in nanoseconds, so dividing by 1E6 gives milliseconds. For
                    // example, 2,500,000 ns is 2.5 ms.
                    val duration = (System.nanoTime() - start) / 1E6
                    cb.a_2.b(level, "Started " + (koin.b.b as Map<*, *>).size + " definitions in " + duration + " ms")
                } else {
                    koin.b(modules, allowOverride, false)
                }
                Unit
            }
            14 -> {
                // compareValues sorts null before any non-null value. Example: a selected value of
                // 3 against 5 gives a negative number.
                compareValues((target as (Any?) -> Any?).invoke(p1) as Comparable<*>?, extra as Comparable<*>?)
            }
            // When the requested name matches target's own name, kind 15 returns just that
            // property. Otherwise it joins the two lookups v and w on the scope.
            15 -> {
                val accessorName = p1 as A9.g_2
                val property = target as f9.T_2
                if (property.getName() == accessorName) {
                    listOf(property)
                } else {
                    val scope = extra as o9.o_2
                    o9.o_2.v(scope, accessorName) + o9.o_2.w(scope, accessorName)
                }
            }
            16, 21 -> {
                findClass(p1 as A9.g_2)
            }
            // Kind 17 resolves a class request inside a package scope and returns a descriptor or
            // null. It first looks for a binary class, using the Java class's name when the
            // request has one and the class id otherwise. It keeps the lookup only if it is a
            // t9.y_2.
            17 -> {
                val request = p1 as o9.s_2
                val scope = target as o9.w_2
                val packageFqName = scope.o.e
                val classId = A9.b_2(packageFqName, request.a)
                var javaClass = request.b
                val context = extra as v.k_2
                val lookup: u2.o_2? = if (javaClass != null) {
                    val finder: z_2 = (context.b as n9.a_2).c
                    o9.w_2.v(scope)
                    (finder as h9.d_2).a((javaClass as i9.r_2).b().b())
                } else {
                    val finder: z_2 = (context.b as n9.a_2).c
                    (finder as h9.d_2).b(classId, o9.w_2.v(scope))
                }
                val binaryClass: t9.D_2? = if (lookup != null) {
                    val kotlinClass = if (lookup is t9.y_2) lookup else null
                    if (kotlinClass != null) kotlinClass.b else null
                } else {
                    null
                }
                val binaryClassId = if (binaryClass != null) i9.e_2.a((binaryClass as h9.c_2).a) else null
                var result: Any? = null
                // When a binary id exists and this test fails, nothing is resolved and null is
                // returned.
                if (binaryClassId == null || (binaryClassId.b.e().d() && !binaryClassId.c)) {
                    var lookupResult: j6.g_2 = o9.u_2.e
                    if (binaryClass != null) {
                        val header = binaryClass as h9.c_2
                        // Only the CLASS header kind is deserialized. Any other kind becomes
                        // o9.v_2.e, which leaves result null.
                        if (header.b.e as u9.b_2 == u9.b_2.CLASS) {
                            val deserializer = (scope.b.b as n9.a_2).d
                            val classData = deserializer.f(binaryClass)
                            val descriptor = if (classData == null) {
                                null
                            } else {
                                val components = deserializer.c()
                                val id = i9.e_2.a(header.a)
                                components.t.a(id, classData)
                            }
                            if (descriptor != null) {
                                lookupResult = o9.t_2(descriptor)
                            }
                        } else {
                            lookupResult = o9.v_2.e
                        }
                    }
                    // t_2 carries the deserialized descriptor, v_2 yields null, and u_2 falls
                    // through to building a descriptor from the Java class.
                    if (lookupResult is o9.t_2) {
                        result = lookupResult.e
                    } else if (lookupResult !is o9.v_2) {
                        if (lookupResult !is o9.u_2) {
                            throw J_2(0, 0)
                        }
                        if (javaClass == null) {
                            val classFinder = ((extra as v.k_2).b as n9.a_2).b
                            val classPackage = classId.h()
                            val relativeName = aa.k_2.V(classId.i().b(), '.', '$')
                            val className = if (!classPackage.d()) classPackage.b() + "." + relativeName else relativeName
                            val loaded = com.bumptech.glide.e_2.O(classFinder.a, className)
                            javaClass = if (loaded != null) i9.r_2(loaded) else null
                        }
                        if (r9.r_2.BINARY == null) {
                            val builder = StringBuilder("Couldn't find kotlin binary class for light class created by kotlin binary file\nJavaClass: ")
                                .append(javaClass).append("\nClassId: ").append(classId)
                                .append("\nfindKotlinClass(JavaClass) = ")
                            val errorContext = extra as v.k_2
                            val finder: z_2 = (errorContext.b as n9.a_2).c
                            o9.w_2.v(scope)
                            val found = (finder as h9.d_2).a((javaClass as i9.r_2).b().b())
                            val message = builder.append(found?.b)
                                .append("\nfindKotlinClass(ClassId) = ")
                                .append(j6.g_2.z((errorContext.b as n9.a_2).c, classId, o9.w_2.v(scope))).append('\n').toString()
                            throw IllegalStateException(message)
                        }
                        val fqName = if (javaClass != null) (javaClass as i9.r_2).b() else null
                        // A descriptor is built only when the class's parent name equals the
                        // package being searched, so classes from other packages resolve to null.
                        if (fqName != null && !fqName.d()) {
                            val parentName = fqName.e()
                            val javaPackage: I_2 = scope.o
                            if (parentName == javaPackage.e) {
                                val descriptorContext = extra as v.k_2
                                val descriptor = o9.i_2(descriptorContext, javaPackage, javaClass!!, null)
                                (descriptorContext.b as n9.a_2).s as k9.q_2
                                result = descriptor
                            }
                        }
                    }
                }
                result
            }
            // Kind 18 picks the qualifiers for a type index. It tries the table's per-index entry
            // first, then the defaults array in extra, and falls back to s9.c_2.e.
            18 -> {
                val index = (p1 as Number).toInt()
                val table = target as s9.q_2?
                if (table != null) {
                    val qualifiersByIndex = table.a
                    if (qualifiersByIndex != null) {
                        val qualifiers = qualifiersByIndex[index] as s9.c_2?
                        if (qualifiers != null) {
                            return qualifiers
                        }
                    }
                }
                val defaults = extra as Array<s9.c_2>
                // Example: with defaults of size 2, indexes 0 and 1 are used directly, while -1 or
                // 2 fall through to s9.c_2.e.
                if (index >= 0 && index <= defaults.size - 1) {
                    return defaults[index]
                }
                s9.c_2.e
            }
            // Kind 19 returns true or false for an annotated element.
            19 -> {
                val resolver = target as A4.h_2
                val type = (extra as s9.a_2).a
                val annotated = p1 as d9.c_2
                val context = resolver.e
                if (annotated is o9.f_2) {
                    ((context as v.k_2).b as n9.a_2).t
                    // An o9.f_2 element is accepted at once when its g flag is set, or when the
                    // resolver's f equals TYPE_PARAMETER_BOUNDS.
                    if (annotated.g || resolver.f as k9.b_2 == k9.b_2.TYPE_PARAMETER_BOUNDS) {
                        return true
                    }
                }
                if (type != null) {
                    val kotlinType = type as R9.B_2
                    Z8.k_2.e
                    val classifier = kotlinType.B0().p()
                    if (classifier != null && Z8.k_2.r(classifier) != null) {
                        val qualifierResolver = resolver.f()
                        val annotation = qualifierResolver.c(annotated, Z8.p_2.t)
                        if (annotation != null) {
                            val targets = qualifierResolver.a(annotation, false)
                            // Targets are matched as strings against the name of d9.p_2.TYPE, so
                            // the check returns true only if that name is listed.
                            if (targets.any { it as String == d9.p_2.TYPE.name }) {
                                ((context as v.k_2).b as n9.a_2).t
                                return true
                            }
                        }
                    }
                }
                false
            }
            // Kind 20 builds one s9.a_2 per type argument and returns null when the type or its
            // constructor is missing.
            20 -> {
                val info = p1 as s9.a_2
                val resolver = target as A4.h_2
                val type = info.a
                // When flag c is set and the type has a non-null Y result, the method returns null
                // before any arguments are built.
                if (resolver.c) {
                    val rawType: G_2? = if (type != null) {
                        val context = extra as U9.k_2
                        val typeConstructor = context.Q(type)
                        if (typeConstructor != null) context.Y(typeConstructor) else null
                    } else {
                        null
                    }
                    if (rawType != null) {
                        return null
                    }
                }
                var arguments: List<s9.a_2>? = null
                if (type != null) {
                    val context = extra as U9.k_2
                    val typeConstructor: c0_2? = context.D(type)
                    if (typeConstructor != null) {
                        val parameters = context.b(typeConstructor) as Iterable<*>
                        val typeArguments = context.a(type) as Iterable<*>
                        // zip stops at the shorter list. For example, 2 parameters with 1 argument
                        // give a single entry.
                        arguments = parameters.zip(typeArguments) { parameter, argument ->
                            val typeArgument = argument as h0_2
                            val typeParameter = parameter as U9.j_2
                            val isStar = context.g(typeArgument)
                            val qualifiers = info.b
                            // A star argument gets a null type and keeps the outer qualifiers.
                            // Other arguments merge those qualifiers with the argument type's own
                            // annotations.
                            if (isStar) {
                                s9.a_2(null, qualifiers, typeParameter)
                            } else {
                                val argumentType = context.y(typeArgument)
                                s9.a_2(argumentType, resolver.f().b(qualifiers, argumentType.getAnnotations()), typeParameter)
                            }
                        }
                    }
                }
                arguments
            }
            // Kinds 10 and 24 share the click path with the default branch below.
            10, 24 -> {
                onClick(p1 as View)
                Unit
            }
            else -> {
                // Unlisted kinds are treated as clicks, so p1 must be a View.
                onClick(p1 as View)
                Unit
            }
        }
    }
}
