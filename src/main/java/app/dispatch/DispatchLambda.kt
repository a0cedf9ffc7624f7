/*
 * Each instance runs one of many unrelated single-argument bodies, chosen by the integer opcode
 * fixed at construction, against a target object whose expected type also depends on that opcode.
 * invoke casts its argument and either runs the body inline or delegates to resolveType, matches,
 * accept or onCompletion, which switch on the same opcode again. A target or argument that does
 * not match the opcode's expected type fails with ClassCastException at the cast. Side-effect
 * bodies return Unit, while the rest return a Boolean, string, type, scope, annotation container
 * or nullable value.
 */
package app.dispatch

import android.content.Intent
import android.os.Build
import android.text.Editable
import android.view.View
import annotationmap.AnnotationMapper
import binaryclass.AnnotationLoader
import binaryclass.AnnotationsContainer
import binaryclass.KotlinBinaryClass
import binaryclass.MemberSignature
import binaryclass.MemberVisitorFactory
import builtins.BuiltIns
import builtins.PrimitiveType
import channels.UnicastSubject
import collectionutil.BaseCollection
import collectionutil.BaseMap
import collectionutil.IterableHelper
import collectionutil.MapsHelper
import com.melvinia.beacon.internal.domain.model.ConversationPreviewApi
import com.melvinia.beacon.internal.presentation.common.widget.ClearableEditText
import com.melvinia.beacon.internal.presentation.ui.conversation.ConversationActivity
import com.melvinia.beacon.internal.presentation.ui.conversations.ConversationsActivity
import com.melvinia.beacon.internal.presentation.ui.home.AnswersView
import compose.MessageComposer
import compose.OnMessageEdited
import datastore.BeaconError
import datastore.Subscriber
import descriptorimpl.DeclarationImpl
import descriptorimpl.ValueParameterImpl
import descriptorimpl.VariableDescriptorImpl
import descriptors.CallableDescriptor
import descriptors.CallableMemberDescriptor
import descriptors.ClassDescriptor
import descriptors.MemberKind
import descriptors.ModuleDescriptor
import descriptorutil.DescriptorUtils
import app.viewmodel.ErrorState
import events.Event
import exceptions.UnrecoverableException
import failures.Failures
import app.functions.UnaryFunction
import handlers.EventHandler
import java.lang.reflect.Method
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.CancellationException
import javaload.PackageStates
import javaload.SpecialSignatures
import javastructure.JavaAnnotation
import javastructure.JavaClass
import javastructure.JavaClassifierType
import jvmbuiltins.JvmSignatures
import kotlin.jvm.internal.Lambda
import lazyinit.UninitializedValue
import lazyjava.LazyAnnotations
import lazyjava.TypeParameterResolver
import lazyscopes.ClassMemberIndex
import lazyscopes.LazyClass
import lazyscopes.LazyMemberScope
import lazyscopes.LazyTypeParameter
import nameutil.FqNameUtils
import names.FqName
import names.Name
import names.SpecialNames
import preferences.MutablePreferences
import preferences.Preferences
import refinement.TypeRefiner
import reflectloader.ReflectAnnotationSource
import reflectloader.ReflectKotlinClass
import reflectstructure.ReflectClass
import reflectstructure.ReflectClassUtil
import reflectstructure.ReflectClassifierType
import reflectstructure.ReflectMember
import reflectstructure.ReflectTypeParameter
import resolvecontext.ResolverContext
import sets.ElementSet
import signaturebuilder.FunctionBuilder
import signaturebuilder.Qualifiers
import signatures.MemberSignatures
import types.KotlinType
import types.Variance
import state.ViewState
import util.Utils
import app.viewmodel.BaseViewModel
import viewmodel.EventObserver
import viewmodel.PendingEvent
import viewutil.ViewNames
import work.FutureCompleter

/** Merged single-argument lambda; [opcode] selects the body that runs against [target]. */
class DispatchLambda(
  @JvmField val target: Any?,
  @JvmField val opcode: Int,
) : Lambda<Any?>(1), UnaryFunction<Any?, Any?> {

  /**
   * Only opcodes 16 and 28 have their own branches here; invoke's else also lands here, so any
   * unlisted opcode returns target itself cast to KotlinType and ignores the module.
   */
  fun resolveType(module: ModuleDescriptor): KotlinType {
    return when (opcode) {
      // The array type comes from the module's built-ins, but its Any element type comes from the
      // target BuiltIns, giving an invariant Array<Any>.
      16 -> module.getBuiltIns().getArrayType((target as BuiltIns).getAnyType(), Variance.INVARIANT)
      // Opcode 28 looks up the module's Kotlin type for the PrimitiveType held in target.
      28 -> module.getBuiltIns().getPrimitiveKotlinType(target as PrimitiveType)
      else -> target as KotlinType
    }
  }

  /**
   * Used by opcodes 15 and 18. Opcode 15 inspects the argument, while 18 ignores it and asks only
   * whether target's fq name is in SpecialSignatures.byFqName.
   */
  fun matches(descriptor: CallableMemberDescriptor): Boolean {
    return when (opcode) {
      15 -> {
        // Any kind other than DECLARATION returns false before the containing declaration is cast.
        if (descriptor.getKind() == MemberKind.DECLARATION) {
          // A DECLARATION member whose container is not a ClassDescriptor throws
          // ClassCastException here rather than returning false.
          val classDescriptor = descriptor.getContainingDeclaration() as ClassDescriptor
          JvmSignatures.specialClasses.containsKey(DescriptorUtils.getFqName(classDescriptor))
        } else {
          false
        }
      }
      else -> SpecialSignatures.byFqName.containsKey(Utils.fqNameOf(target as DeclarationImpl))
    }
  }

  /**
   * Shared by opcodes 0, 4 and 27. Opcode 27 falls to the else branch and adds the value to the
   * target set.
   */
  fun accept(value: Any?) {
    when (opcode) {
      0 -> {
        val subscribers = target as List<*>
        // The size is read once. Each subscriber then receives the same value in list order, and
        // an empty list does nothing.
        val size = subscribers.size
        for (i in 0 until size) {
          (subscribers[i] as UnaryFunction<Any?, Any?>).invoke(value)
        }
      }
      // Opcode 4 drops the incoming value and offers Unit, so the subject sees only that a call
      // happened.
      4 -> (target as UnicastSubject<Any?>).offer(Unit)
      else -> (target as ElementSet<Any?>).add(value)
    }
  }

  /**
   * Shared by opcodes 1, 5 and 6, with 6 taking the else branch that bridges completion into a
   * future.
   */
  fun onCompletion(error: Throwable?) {
    when (opcode) {
      1 -> {
        // A null error means normal completion, so nothing is emitted. Any other throwable is
        // wrapped in BeaconError and pushed into the subscriber's state.
        if (error != null) {
          (target as Subscriber<*>)._state.tryEmit(BeaconError(error))
        }
        // This cleanup runs on both success and failure.
        val subscriber = target as Subscriber<*>
        // Only close the connection if the lazy value was ever created.
        if (subscriber.onError.storedValue !== UninitializedValue.INSTANCE) {
          subscriber.onError.value.close()
        }
      }
      // Opcode 5 ignores the completion cause and raises the target.
      5 -> Failures.raise(target)
      else -> {
        val completer = target as FutureCompleter
        if (error == null) {
          // On normal completion the future must already be done. Otherwise require throws
          // IllegalArgumentException.
          require(completer.future.isDone)
        } else if (error is CancellationException) {
          // Cancellation cancels the future with interruption instead of storing the exception.
          completer.future.cancel(true)
        } else {
          // One level of wrapping is removed. A wrapper whose cause is an IOException stores the
          // IOException, and an error with no cause is stored as is.
          completer.future.setException(error.cause ?: error)
        }
      }
    }
  }

  override fun invoke(p1: Any?): Any? {
    return when (opcode) {
    0 -> {
      // Opcodes 0, 4 and 27 all reach accept, which picks its body from the opcode again.
      accept(p1)
      Unit
    }
    1 -> {
      onCompletion(p1 as Throwable?)
      Unit
    }
    2 -> {
      // The predicate for opcode 2 ignores the entry key. It is true when the name of the View
      // held in the value is in the target collection.
      val entry = p1 as Map.Entry<*, *>
      IterableHelper.contains(target as Collection<*>, ViewNames.nameOf(entry.value as View))
    }
    3 -> {
      val preferences = p1 as Preferences
      // The copy and Failures.raise run only below API level 31. When this branch returns, the
      // same preferences is the result.
      if (Build.VERSION.SDK_INT < 31) {
        MapsHelper.copyOf(Collections.unmodifiableMap((preferences as MutablePreferences).preferencesMap))
        Failures.raise(target)
      }
      preferences
    }
    4 -> {
      accept(p1)
      Unit
    }
    5 -> {
      onCompletion(p1 as Throwable?)
      Unit
    }
    6 -> {
      onCompletion(p1 as Throwable?)
      Unit
    }
    7 -> {
      // The Event argument is handed to the handler's onError.
      val error = p1 as Event
      (target as EventHandler).onError(error)
      Unit
    }
    8 -> {
      val text = p1 as Editable
      with(target as MessageComposer) {
        // The edited text is written back into the input field before the viewmodel receives it as
        // a plain string.
        binding.messageInput.setText(text)
        getViewModel().dispatch(OnMessageEdited(text.toString()))
      }
      Unit
    }
    9 -> {
      val conversation = p1 as ConversationPreviewApi
      val activity = target as ConversationsActivity
      // Opens the conversation screen with the conversation id as an extra, started for a result
      // with request code 100.
      val intent = Intent(activity, ConversationActivity::class.java)
      intent.putExtra("com.melvinia.beacon.ui.EXTRA_MESSAGE", conversation.id)
      activity.startActivityForResult(intent, 100)
      Unit
    }
    10 -> {
      val hasFocus = p1 as Boolean
      with(target as AnswersView) {
        (binding.inputField as ClearableEditText).setCursorVisible(hasFocus)
      }
      Unit
    }
    11 -> {
      val event = p1 as PendingEvent
      // Content is delivered only while the event is still pending. Otherwise the call is a no-op.
      if (event.pending) {
        (target as EventObserver).onEvent(event.content)
      }
      Unit
    }
    12 -> {
      val newState = p1 as ViewState
      // An ErrorState carrying an UnrecoverableException is thrown before setState, so that state
      // is never stored. Any other error state is stored like a normal state.
      if ((newState as Any) is ErrorState) {
        val error = ((newState as Any) as ErrorState).error
        if (error is UnrecoverableException) {
          throw error
        }
      }
      (target as BaseViewModel<*, ViewState>).setState(newState)
      Unit
    }
    13 -> {
      // A collection that contains itself prints "(this Collection)" for that element instead of
      // recursing into its own toString.
      if (p1 === (target as BaseCollection<*>)) "(this Collection)" else p1.toString()
    }
    14 -> {
      val entry = p1 as Map.Entry<*, *>
      val map = target as BaseMap<*, *>
      val key = entry.key
      val value = entry.value
      // Each side of the entry is checked against the map itself. An entry whose key is the map
      // and whose value is 1 prints "(this Map)=1".
      StringBuilder()
        .append(if (key === map) "(this Map)" else key.toString())
        .append('=')
        .append(if (value !== map) value.toString() else "(this Map)")
        .toString()
    }
    // Opcode 15 checks the descriptor's containing class against JvmSignatures.specialClasses.
    15 -> matches(p1 as CallableMemberDescriptor)
    16 -> resolveType(p1 as ModuleDescriptor)
    17 -> {
      val method = p1 as Method
      val klass = target as ReflectClass
      // Synthetic methods are always excluded.
      if (method.isSynthetic) {
        false
      } else if (klass.klass.isEnum) {
        // For enums, only the implicit forms are dropped: values() with no parameters and
        // valueOf(String). A values(int) overload has parameters, so it is kept.
        when (method.name) {
          "values" -> method.parameterTypes.isNotEmpty()
          "valueOf" -> !Arrays.equals(method.parameterTypes, arrayOf<Class<*>>(String::class.java))
          else -> true
        }
      } else {
        true
      }
    }
    18 -> matches(p1 as CallableMemberDescriptor)
    19 -> {
      val fqName = p1 as FqName
      // Entry for the package itself or its direct parent, preferring the shortest remaining name.
      (target as PackageStates).states
              .filterKeys { packageName -> fqName == packageName || (if (fqName.isRoot()) null else fqName.parent()) == packageName }
              .takeUnless { matching -> matching.isEmpty() }
              ?.minByOrNull { (packageName) -> FqNameUtils.tail(packageName, fqName).asString().length }
              ?.value
    }
    20 -> {
      val annotationCallee = p1 as JavaAnnotation
      with(target as LazyAnnotations) {
        // Each Java annotation is mapped with the target's resolver and its default-argument
        // setting.
        AnnotationMapper.mapAnnotation(resolver, annotationCallee, defaultAnnotationArgument)
      }
    }
    21 -> {
      val typeParameter = p1 as ReflectTypeParameter
      with(target as TypeParameterResolver) {
        (typeParameters[typeParameter] as Int?)?.let { index ->
          val context = ResolverContext(ownerContext.components, this, ownerContext.defaultQualifiers)
          LazyTypeParameter(
            Utils.withAnnotations(context, containingDeclaration.getAnnotations()), typeParameter, startOffset + index,
            containingDeclaration,
          )
        }
      }
    }
    22 -> {
      val member = p1 as ReflectMember
      // Members rejected by the filter are excluded before the declaring class is examined.
      if ((target as ClassMemberIndex).memberFilter.invoke(member) as Boolean) {
        // The member is cast to Method, so this path expects only method members.
        val declaringClass = (member.getMember() as Method).declaringClass
        // Object methods redeclared by interfaces are skipped.
        !(declaringClass.isInterface && when (member.getName().asString()) {
          "toString", "hashCode" -> member.getValueParameters().isEmpty()
          "equals" -> {
            // singleOrNull gives null for zero or several parameters, which makes the equals check
            // false.
            val classifierType = IterableHelper.singleOrNull(member.getValueParameters())?.type as? JavaClassifierType
            val classifier = (classifierType as ReflectClassifierType?)?.classifier
            classifier is JavaClass && (classifier as ReflectClass).getFqName().asString() == "java.lang.Object"
          }
          else -> false
        })
      } else {
        false
      }
    }
    23 -> {
      p1 as TypeRefiner
      with(target as LazyClass) {
        // The scope is built from the target class's own state. The flag passed in is whether
        // valueParameters is non-null.
        LazyMemberScope(
          typeResolver,
          this,
          nested,
          valueParameters != null,
          type,
        )
      }
    }
    24 -> {
      val builder = p1 as FunctionBuilder
      // Adds one parameter of type java/util/Spliterator, with default qualifiers, to the
      // builder's signature.
      builder.parameter(
        "java/util/" + "Spliterator",
        Qualifiers.DEFAULT,
        Qualifiers.DEFAULT,
      )
      Unit
    }
    25 -> {
      // The type comes from the argument's value parameter at the target parameter's index. An
      // index past the end throws.
      val descriptor: CallableDescriptor = p1 as CallableMemberDescriptor
      (descriptor.getValueParameters()[(target as ValueParameterImpl).index] as VariableDescriptorImpl).getType()
    }
    26 -> {
      val kotlinClass = p1 as KotlinBinaryClass
      with(target as AnnotationLoader) {
        // The visitor fills the first two maps. The third goes into the container as created here.
        val localABIMembers = HashMap<MemberSignature, List<Any?>>()
        val methodSignatureToJvmMethodSignature = HashMap<MemberSignature, Any?>()
        val annotations = HashMap<MemberSignature, Any?>()
        val visitor = MemberVisitorFactory(this, localABIMembers, methodSignatureToJvmMethodSignature)
        val klass = (kotlinClass as ReflectKotlinClass).klass
        for (method in klass.declaredMethods) {
          visitor.visitMethod(
            Name.identifier(method.name),
            buildString {
              append("(")
              method.parameterTypes.forEach { parameterType ->
                append(ReflectClassUtil.descriptorOf(parameterType))
              }
              append(")")
              append(ReflectClassUtil.descriptorOf(method.returnType))
            },
          ).run {
            for (annotation in method.declaredAnnotations) {
              val annotationClass = Utils.javaClassOf(Utils.annotationClassOf(annotation))
              // Method-level annotations are loaded into the visitor's results list.
              factory.loader.loadAnnotation(
                ReflectClassUtil.classIdOf(annotationClass),
                ReflectAnnotationSource(annotation), results,
              )?.let { org.slf4j.helpers.m_2.s(it, annotation, annotationClass) }
            }
            // Parameter annotations are keyed by their position in Java's per-parameter annotation
            // array.
            for ((index, annotations) in method.parameterAnnotations.withIndex()) {
              for (annotation in annotations) {
                val annotationClass = Utils.javaClassOf(Utils.annotationClassOf(annotation))
                visitParameterAnnotation(
                  index,
                  ReflectClassUtil.classIdOf(annotationClass),
                  ReflectAnnotationSource(annotation),
                )?.let { org.slf4j.helpers.m_2.s(it, annotation, annotationClass) }
              }
            }
            // visitEnd runs only after all of this method's annotations are recorded.
            visitEnd()
          }
        }

        for (constructor in klass.declaredConstructors) {
          visitor.visitMethod(
            SpecialNames.INIT,
            buildString {
              append("(")
              for (parameterType in constructor.parameterTypes) {
                append(ReflectClassUtil.descriptorOf(parameterType))
              }
              // Constructors are visited under the special INIT name with a void return
              // descriptor.
              append(")V")
            },
          ).run {
            for (annotation in constructor.declaredAnnotations) {
              val annotationClass = Utils.javaClassOf(Utils.annotationClassOf(annotation))
              factory.loader.loadAnnotation(
                ReflectClassUtil.classIdOf(annotationClass),
                ReflectAnnotationSource(annotation), results,
              )?.let { org.slf4j.helpers.m_2.s(it, annotation, annotationClass) }
            }
            val parameterAnnotations = constructor.parameterAnnotations
            if (parameterAnnotations.isNotEmpty()) {
              val paramCount = constructor.parameterTypes.size
              // Reflection can report fewer annotation arrays than parameters, so indices are
              // shifted to line up with the end of the parameter list. With 3 parameters and 2
              // arrays, syntheticCount is 1 and annotations in array 0 go to parameter 1.
              val syntheticCount = paramCount - parameterAnnotations.size
              for ((i, annotations) in parameterAnnotations.withIndex()) {
                for (annotation in annotations) {
                  val annotationClass = Utils.javaClassOf(Utils.annotationClassOf(annotation))
                  visitParameterAnnotation(
                    i + syntheticCount,
                    ReflectClassUtil.classIdOf(annotationClass),
                    ReflectAnnotationSource(annotation),
                  )?.let { org.slf4j.helpers.m_2.s(it, annotation, annotationClass) }
                }
              }
            }
            visitEnd()
          }
        }

        for (field in klass.declaredFields) {
          // Fields are keyed by name plus type descriptor and get no visitMethod or visitEnd pass.
          val signature = MemberSignatures.fromFieldNameAndDesc(
            Name.identifier(field.name).asString(),
            ReflectClassUtil.descriptorOf(field.type),
          )
          val fieldAnnotations = mutableListOf<Any?>()
          for (annotation in field.declaredAnnotations) {
            val annotationClass = Utils.javaClassOf(Utils.annotationClassOf(annotation))
            // Field annotations are collected into a list local to this field.
            visitor.loader.loadAnnotation(
              ReflectClassUtil.classIdOf(annotationClass),
              ReflectAnnotationSource(annotation), fieldAnnotations,
            )?.let { org.slf4j.helpers.m_2.s(it, annotation, annotationClass) }
          }
          // Only fields with at least one loaded annotation get an entry in memberAnnotations.
          if (fieldAnnotations.isNotEmpty()) {
            visitor.memberAnnotations.put(signature, fieldAnnotations)
          }
        }

        // The container wraps the maps this pass filled.
        AnnotationsContainer(localABIMembers, methodSignatureToJvmMethodSignature, annotations)
      }
    }
    27 -> {
      accept(p1)
      Unit
    }
    // Opcode 28 returns the primitive type named by target, and every other unlisted opcode falls
    // through to resolveType's else.
    28 -> resolveType(p1 as ModuleDescriptor)
    else -> resolveType(p1 as ModuleDescriptor)
    }
  }
}
