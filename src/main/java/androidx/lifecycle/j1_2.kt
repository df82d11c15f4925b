/*
 * Runs one of many small jobs inside a single zero-argument function object, chosen by caseId,
 * with receiver and argument as the two captured values that each case casts to its own types.
 * invoke computes some cases inline and hands others to runAction (side effects, Unit result),
 * computeList, enumDescriptor, resolveQualifiers or resolveDefaultType, each of which switches on
 * the same caseId again. The casts are unchecked until the code runs, so a caller must pair each
 * caseId with a receiver and argument of exactly the types that branch expects, or invoke throws
 * ClassCastException. The jobs span Koin module setup, UI actions, image decoding, building Kotlin
 * reflection descriptors and kotlinx.serialization enum descriptors. The object keeps no state of
 * its own between calls; anything cached lives in the receiver objects.
 */
@file:OptIn(InternalSerializationApi::class)

package androidx.lifecycle

import android.app.Application
import android.graphics.ImageDecoder
import android.graphics.drawable.Drawable
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.widget.z2_2
import androidx.fragment.app.FragmentActivity
import ch.nzz.vamp.MainActivity
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import java.util.Collections
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KVariance
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.types.TypeUsage
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import org.koin.core.error.InstanceCreationException

/** One lambda class shared by many call sites; [caseId] selects the body that runs. */
class j1_2(
    @JvmField val caseId: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Any caseId without its own branch falls to the final else, which goes through runAction's
     * else branch and so treats receiver as a lazy scope holder.
     */
    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                // Queues the single-instance factory on the module's eager list and returns the
                // same module object, so the caller can keep chaining on it.
                val module = receiver as org.koin.core.module.Module
                val factory = argument as org.koin.core.instance.SingleInstanceFactory<*>
                module.eagerInstances.add(factory)
                return module
            }
            1 -> {
                // Asks the startup process-name helper for the current process name of the given
                // Application and wraps that value in a new MutableLiveData, one fresh instance
                // per call.
                val processNames = (receiver as startup.StartupComponents).processNames
                val application = argument as Application
                val name = processNames.currentName(application)
                return MutableLiveData(name)
            }
            2 -> {
                // Cases 2, 4, 5, 6 and 28 only perform side effects; their bodies are in runAction
                // and invoke answers Unit for them.
                runAction()
                return Unit
            }
            3 -> {
                // Handed to the HeaderListener; the finally block closes whatever ImageDecoder
                // ends up in it and skips a null element.
                val decoderRef = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
                val adapter = receiver as decode.ImageDecoderAdapter
                var source: decode.ImageSource = adapter.source
                // The source is swapped only when rewriteFrames is set and the buffered stream
                // starts with one of the two header markers; otherwise the adapter's source is
                // decoded as it is.
                if (adapter.rewriteFrames) {
                    val peek = source.bufferedSource()
                    if (peek.rangeEquals(0L, decode.Markers.SECOND_HEADER) || peek.rangeEquals(0L, decode.Markers.FIRST_HEADER)) {
                        decode.RewritingSource.DEFAULTS
                        val buffered = reflection.Utilities.buffered(decode.RewritingSource(source.bufferedSource()))
                        val context = adapter.options.context
                        imaging.BitmapConfigs.VALUES
                        val cacheDir = context.cacheDir
                        // Makes sure the cache directory handed to FileBackedSource exists;
                        // File.mkdirs returns false without throwing when it is already there.
                        cacheDir.mkdirs()
                        // Decode from a file copy so the rewritten frames can be read again
                        source = decode.FileBackedSource(buffered, cacheDir, null)
                    }
                }
                val drawable: Drawable
                // The drawable is returned only when decoding succeeds; on an exception the
                // finally block still closes the decoder and the source before the exception
                // propagates.
                try {
                    val imageSource = decode.ImageDecoderAdapter.toImageSource(receiver as decode.ImageDecoderAdapter, source)
                    drawable = ImageDecoder.decodeDrawable(
                        imageSource,
                        decode.HeaderListener(decoderRef, receiver as decode.ImageDecoderAdapter, argument as kotlin.jvm.internal.Ref.BooleanRef),
                    )
                } finally {
                    // Cast to a nullable type because decoding can fail before any decoder has
                    // been stored in the ref.
                    val imageDecoder = decoderRef.element as ImageDecoder?
                    imageDecoder?.close()
                    // After a rewrite, source refers to the FileBackedSource, so that is the
                    // object closed here rather than the adapter's own source.
                    source.close()
                }
                return drawable
            }
            4 -> {
                runAction()
                return Unit
            }
            5 -> {
                runAction()
                return Unit
            }
            6 -> {
                runAction()
                return Unit
            }
            7 -> {
                // Resolves one function descriptor from a name and a JVM signature string by
                // comparing each candidate's mapped signature with handle.signature.
                val handle = receiver as reflection.FunctionHandle
                val container = handle.container
                val name = argument as String
                val signature = handle.signature
                // The name "<init>" selects the container's constructors; any other name looks up
                // the functions declared under that identifier.
                val candidates: Iterable<*> = if (name == "<init>") {
                    collections.Iterables.toList(container.constructorDescriptors())
                } else {
                    container.functionsNamed(naming.Identifier.of(name))
                }
                val matching = ArrayList<Any?>()
                for (candidate in candidates) {
                    if (reflection.SignatureMapper.mapSignature(candidate as descriptors.FunctionDecl).asString() == signature) {
                        matching.add(candidate)
                    }
                }
                // Exactly one match is required. For example, with two overloads of which only one
                // maps to handle.signature, that one is returned. With zero or several matches,
                // ReflectionError lists every candidate through describeMember, or " no members
                // found" when that list renders empty.
                if (matching.size != 1) {
                    val listed = collections.Iterables.joinToString(candidates, "\n", null, null, rendering.Formatters.describeMember, 30)
                    val message = StringBuilder("Function '").append(name).append("' (JVM signature: ").append(signature).append(") not resolved in ")
                        .append(container).append(':')
                        .append(if (listed.length == 0) " no members found" else "\n" + listed)
                        .toString()
                    throw lang.ReflectionError(message, 2)
                }
                // single cannot fail here because the size check above has left exactly one
                // element.
                return collections.Iterables.single(matching) as descriptors.FunctionDecl
            }
            8 -> return computeList()
            9 -> {
                // Renders an annotation as '@', the class's canonical name, then the map entries
                // joined with ", " inside parentheses, each entry formatted by describeEntry. A
                // class without a canonical name (local or anonymous) gives a null name, which
                // StringBuilder appends as "null".
                val annotationClass = receiver as Class<*>
                val values = argument as Map<*, *>
                val builder = StringBuilder()
                builder.append('@')
                builder.append(annotationClass.canonicalName)
                collections.Iterables.joinTo(values.entries, builder, ", ", "(", ")", rendering.Formatters.describeEntry, 48)
                return builder.toString()
            }
            10 -> {
                // Builds an abstract interface class descriptor named CLASS_NAME inside the
                // container that computeContainer derives from the module.
                val factory = receiver as builtins.BuiltInClassFactory
                val computeContainer = factory.computeContainer
                val module = factory.module
                val container = computeContainer.invoke(module) as descriptors.Declaration
                val className = builtins.BuiltInClassFactory.CLASS_NAME
                val modality = Modality.ABSTRACT
                val kind = ClassKind.INTERFACE
                // The module's default supertype is the class's only supertype.
                val supertypes = lists.ListBuilders.listOfOne(module.builtIns().defaultSupertype())
                val storageManager = argument as storage.Storage
                val classDecl = impl.PlainClassDecl(container, className, modality, kind, supertypes, storageManager)
                // The member scope is created with the class itself, so initialize has to run
                // after the class object exists; the second argument is an empty set.
                classDecl.initialize(builtins.FactoryMemberScope(storageManager, classDecl), collections.EmptySetValue.INSTANCE, null)
                return classDecl
            }
            11 -> {
                builtins.PlatformSettings.PROPERTIES
                // Builds PlatformSettings from the built-ins module and the storage argument, with
                // a BuiltInsSupplier that wraps the same built-ins object.
                val builtIns: platform.BuiltInsBase = receiver as builtins.JvmBuiltIns
                val builtInsModule = builtIns.builtInsModule()
                val storageManager = argument as storage.Storage
                val settingsProvider = platform.BuiltInsSupplier(builtIns, 1)
                return builtins.PlatformSettings(builtInsModule, storageManager, settingsProvider)
            }
            12 -> return resolveDefaultType()
            13 -> {
                // Creates a fresh LazyJavaClassDecl for the same Java class and containing
                // declaration, with classDecl as its last argument and a new ResolutionContext
                // around a new Components object.
                val classScope = receiver as javascope.LazyJavaClassDecl
                val classDecl = argument as descriptors.ClassDecl
                val context = classScope.context
                val components = context.components as javacomponents.Components
                // Every field is passed through unchanged. The argument order has to match the
                // Components constructor exactly, because two fields of the same type swapped here
                // would compile but be misassigned.
                val componentsCopy = javacomponents.Components(
                    components.storage,
                    components.classFinder,
                    components.binaryClassFinder,
                    components.binaryResolver,
                    components.signaturePropagator,
                    components.errorReporter,
                    components.resolverCache,
                    components.initializerEvaluator,
                    components.sourceFactory,
                    components.moduleResolver,
                    components.partProvider,
                    components.loopChecker,
                    components.lookupTracker,
                    components.module,
                    components.reflectionTypes,
                    components.qualifierResolver,
                    components.enhancement,
                    components.typesTracker,
                    components.settings,
                    components.typeChecker,
                    components.enhancementState,
                    components.moduleLocator,
                )
                val typeParameterResolver = context.typeParameterResolver as javacomponents.TypeParameterResolver
                val delegateQualifiers = context.delegateQualifiers as lang.LazyValue
                val contextCopy = resolution.ResolutionContext(componentsCopy, typeParameterResolver, delegateQualifiers)
                val container = classScope.containingDeclaration()
                val jClass = classScope.jClass
                return javascope.LazyJavaClassDecl(contextCopy, container, jClass, classDecl)
            }
            15 -> return resolveDefaultType()
            16 -> return resolveQualifiers()
            17 -> return resolveQualifiers()
            18 -> {
                javascope.JavaPackageFragment.PROPERTIES
                // Creates a package fragment for the reflected package, using the holder's
                // resolution context.
                val context = (receiver as javacomponents.ResolverHolder).context
                val javaPackage = argument as javareflect.ReflectPackage
                return javascope.JavaPackageFragment(context, javaPackage)
            }
            19 -> return computeList()
            20 -> {
                val classFinder = ((receiver as resolution.ResolutionContext).components as javacomponents.Components).classFinder
                val fqName = (argument as javascope.PackageScopeOwner).packageFragment.fqName
                return null
            }
            21 -> return computeList()
            22 -> return computeList()
            23 -> return computeList()
            24 -> {
                // Runs the deferred type's computation on every call and refines the resulting
                // type with the receiver refiner.
                val refiner = receiver as checking.TypeRefiner
                return refiner.refine((argument as typesys.DeferredType).computation.invoke() as typemodel.TypeMarker)
            }
            25 -> return computeList()
            26 -> return enumDescriptor()
            27 -> return enumDescriptor()
            28 -> {
                runAction()
                return Unit
            }
            else -> {
                runAction()
                return Unit
            }
        }
    }

    @Throws(InstanceCreationException::class)
    fun runAction() {
        when (caseId) {
            2 -> {
                // Dismisses the subscription paywall for the activity first, then tells the
                // activity to hide its own paywall view.
                val subscriptionManager = receiver as app.profile.PianoSubscriptionManager
                val activity = argument as androidx.appcompat.app.AppCompatActivity
                subscriptionManager.dismissPaywall(activity)
                // This cast throws ClassCastException when the activity is any AppCompatActivity
                // other than MainActivity, but only after dismissPaywall has already run.
                val mainActivity = activity as MainActivity
                MainActivity.initialCode
                mainActivity.hideFentenoPaywall(false)
            }
            // Detaches the text watcher so the field stops reporting later edits to it.
            4 -> (receiver as EditText).removeTextChangedListener(argument as z2_2)
            5 -> {
                // The callback runs only while the activity is not finishing, so work queued for a
                // closing screen is dropped rather than run.
                if (!(receiver as FragmentActivity).isFinishing) {
                    (argument as () -> Any?).invoke()
                }
            }
            6 -> {
                // Starts loading the dialog's url and then makes the WebView visible.
                val view = receiver as WebView
                view.loadUrl((argument as app.ui.ShowTemplateDialog).url)
                view.visibility = View.VISIBLE
            }
            28 -> {
                // Passes the list to the delivery's target together with that delivery's tag.
                val delivery = receiver as dispatch.PendingDelivery
                val items = argument as List<*>
                delivery.target.onResult(items, delivery.tag)
            }
            else -> {
                // Creates the holder's value on first use only; later calls keep the stored value
                // even when they pass a different scope owner.
                val holder = receiver as lazyholders.LazyScopeHolder
                if (holder.value == null) {
                    holder.value = holder.create(argument as descriptors.ScopeOwner)
                }
            }
        }
    }

    /**
     * fallback starts as the shared empty list. Case 8 returns it when the type has no arguments,
     * case 19 uses it for constructors with no parameter types, and the else branch uses it when
     * there are no supertypes.
     */
    fun computeList(): List<Any?> {
        var fallback: List<Any?> = collections.EmptyListValue.INSTANCE
        when (caseId) {
            8 -> {
                // Converts each type argument into a ProjectionValue. Star projections become
                // STAR; for the others the argument type is wrapped in a new TypeHandle and its
                // variance is mapped: INVARIANT through Projections.invariant, IN to KVariance.IN,
                // OUT to KVariance.OUT. For example, a type with arguments <*, out T> yields
                // [STAR, OUT projection of a handle over T].
                val handle = receiver as reflection.TypeHandle
                val arguments = handle.type.argumentList()
                if (!arguments.isEmpty()) {
                    // A single lazy Java type is shared by all argument providers of this call.
                    // PUBLICATION mode lets concurrent threads both run the initializer, but only
                    // the first result is kept.
                    val javaType = lazy(
                        LazyThreadSafetyMode.PUBLICATION,
                        reflection.JavaTypeLambda(handle, 0),
                    )
                    val typeProvider = argument as (() -> Any?)?
                    val projections = ArrayList<Any?>(collections.Sizes.sizeOrDefault(arguments, 10))
                    var index = 0
                    for (item in arguments) {
                        val nextIndex = index + 1
                        if (index < 0) {
                            lists.ListBuilders.throwIndexOverflow()
                            throw NullPointerException()
                        }
                        val projection = item as typesys.ProjectionRef
                        val converted: types.ProjectionValue
                        if (projection.isStarProjection()) {
                            converted = types.ProjectionValue.STAR
                        } else {
                            reflection.TypeHandle.PROPERTIES
                            val type = projection.type
                            // A provider is attached only when a type provider was captured as
                            // argument; index ties each ArgumentTypeProvider to its position in
                            // the argument list.
                            val provider = if (typeProvider == null) null else reflection.ArgumentTypeProvider(handle, index, javaType)
                            val argumentType = reflection.TypeHandle(type, provider)
                            when (projection.projectionKind()) {
                                Variance.INVARIANT -> {
                                    types.ProjectionValue.STAR
                                    converted = lang.Projections.invariant(argumentType)
                                }
                                Variance.IN_VARIANCE -> {
                                    types.ProjectionValue.STAR
                                    converted = types.ProjectionValue(KVariance.IN, argumentType)
                                }
                                Variance.OUT_VARIANCE -> {
                                    types.ProjectionValue.STAR
                                    converted = types.ProjectionValue(KVariance.OUT, argumentType)
                                }
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                        projections.add(converted)
                        index = nextIndex
                    }
                    fallback = projections
                }
                return fallback
            }
            19 -> {
                // Builds constructor descriptors for a reflected Java class: declared constructors
                // first, then a record constructor if one is needed, then synthetic additions, and
                // an annotation-class default constructor when the list is still empty. The whole
                // list then goes through the enhancer.
                val scope = receiver as javascope.ClassMemberScope
                val declaredConstructors = (scope.jClass as javareflect.ReflectClass).klass.declaredConstructors
                val constructorSequence = collections.ArrayOps.asSequence(declaredConstructors)
                val syntheticFilter = javareflect.SyntheticFilter.INSTANCE
                // Reflected constructors pass through FilteringSequence with syntheticFilter and
                // ConstructorMapper before being collected.
                val javaConstructors: Collection<*> = lists.ListBuilders.compact(
                    sequences.SequenceOps.toList(
                        sequences.SequenceOps.map(
                            sequences.FilteringSequence(constructorSequence, false, syntheticFilter),
                            javareflect.ConstructorMapper.INSTANCE,
                        ),
                    ),
                )
                val constructors = ArrayList<Any?>(javaConstructors.size)
                var result: List<Any?> = constructors
                val iterator = javaConstructors.iterator()
                var ownerDescriptor: descriptors.ClassDecl
                var context: resolution.ResolutionContext
                // context and ownerDescriptor are read before the hasNext check, so both are set
                // even when there are no constructors; the record and default-constructor code
                // after the loop relies on that.
                while (true) {
                    val hasNext = iterator.hasNext()
                    context = scope.context
                    ownerDescriptor = scope.ownerDescriptor
                    if (!hasNext) {
                        break
                    }
                    val javaConstructor = iterator.next() as javareflect.ReflectConstructor
                    val constructorDescriptor = javadescriptors.JavaConstructorDecl.create(
                        ownerDescriptor,
                        support.Helpers.annotationsOf(context, javaConstructor),
                        false,
                        ((context.components as javacomponents.Components).sourceFactory as sourcefactory.ReflectSourceFactory).sourceFor(javaConstructor),
                    )
                    val typeParameterCount = ownerDescriptor.declaredTypeParameters().size
                    val delegateQualifiers = context.delegateQualifiers as lang.LazyValue
                    val components = context.components as javacomponents.Components
                    // Each constructor gets its own context whose type parameter resolver knows
                    // the constructor and the class's type parameter count; components and
                    // qualifiers are shared with the class context.
                    val typeParameterResolver = javacomponents.ConstructorTypeParameterResolver(context, constructorDescriptor, javaConstructor, typeParameterCount)
                    val constructorContext = resolution.ResolutionContext(components, typeParameterResolver, delegateQualifiers)
                    val member = javaConstructor.member
                    var parameterTypes = member.genericParameterTypes
                    val parameters: List<*>
                    // A constructor without generic parameter types reuses the empty fallback list
                    // instead of asking for value parameters.
                    if (parameterTypes.size == 0) {
                        parameters = fallback
                    } else {
                        val declaringClass = member.declaringClass
                        // Inner classes carry the outer instance as an extra first parameter
                        if (declaringClass.declaringClass != null && !Modifier.isStatic(declaringClass.modifiers)) {
                            // copyOfRange(1, size) drops only the first entry, so for example
                            // [Outer, int] becomes [int].
                            parameterTypes = collections.ArrayOps.copyOfRange(1, parameterTypes.size, parameterTypes) as Array<Type>
                        }
                        var parameterAnnotations = member.parameterAnnotations
                        // Fewer annotation arrays than parameter types is rejected as an illegal
                        // signature.
                        if (parameterAnnotations.size < parameterTypes.size) {
                            throw IllegalStateException("Illegal generic signature: " + member)
                        }
                        // Extra annotation arrays are trimmed from the front so the last ones line
                        // up with the remaining types; for example, 3 arrays and 2 types keep
                        // arrays 1 and 2.
                        if (parameterAnnotations.size > parameterTypes.size) {
                            parameterAnnotations = collections.ArrayOps.copyOfRange(
                                parameterAnnotations.size - parameterTypes.size,
                                parameterAnnotations.size,
                                parameterAnnotations,
                            ) as Array<Array<Annotation>>
                        }
                        parameters = javaConstructor.valueParameters(parameterTypes, parameterAnnotations, member.isVarArgs)
                    }
                    // The result carries the parameter descriptors and the synthesized-names flag,
                    // which are used further down.
                    val resolved = javascope.ParameterResolution.resolveValueParameters(constructorContext, constructorDescriptor, parameters)
                    val declaredTypeParameters = ownerDescriptor.declaredTypeParameters()
                    val typeParameters = javaConstructor.typeParameters
                    val resolvedTypeParameters = ArrayList<Any?>(collections.Sizes.sizeOrDefault(typeParameters, 10))
                    for (typeParameter in typeParameters as ArrayList<javareflect.ReflectTypeParameter>) {
                        val typeParameterDescriptor = (constructorContext.typeParameterResolver as javacomponents.TypeParameterResolver).resolve(typeParameter)
                        // A type parameter the resolver returns null for throws
                        // NullPointerException here.
                        resolvedTypeParameters.add(typeParameterDescriptor!!)
                    }
                    // The constructor's own type parameters come first, followed by the class's
                    // declared ones.
                    val allTypeParameters = collections.Iterables.plus(resolvedTypeParameters, declaredTypeParameters)
                    constructorDescriptor.initializeWithTypeParameters(
                        resolved.descriptors as List<*>,
                        reflection.Utilities.toVisibility(support.Helpers.visibilityOf(javaConstructor)),
                        allTypeParameters,
                    )
                    // Declared constructors are marked as not having stable parameter names; the
                    // return type is always the owner's default type.
                    constructorDescriptor.setHasStableNames(false)
                    constructorDescriptor.setSynthesizedNames(resolved.synthesizedNames)
                    constructorDescriptor.setReturnType(ownerDescriptor.defaultType())
                    (constructorContext.components as javacomponents.Components).cache as cachehooks.CacheHook
                    constructors.add(constructorDescriptor)
                }
                val jClass = scope.jClass
                // For a record class, a constructor is synthesized with one value parameter per
                // record component, in component order starting at index 0, each named after its
                // component and typed through the type resolver.
                val isRecord = (jClass as javareflect.ReflectClass).isRecordClass()
                val emptyAnnotations = defaults.AnnotationDefaults.EMPTY
                if (isRecord) {
                    val recordConstructor = javadescriptors.JavaConstructorDecl.create(
                        ownerDescriptor,
                        emptyAnnotations,
                        true,
                        ((context.components as javacomponents.Components).sourceFactory as sourcefactory.ReflectSourceFactory).sourceFor(jClass),
                    )
                    val recordComponents = jClass.recordComponents()
                    val valueParameters = ArrayList<Any?>(recordComponents.size)
                    val attributes = typeattributes.AttributeFactory.toAttributes(TypeUsage.COMMON, false, false, null, 6)
                    var index = 0
                    for (component in recordComponents as ArrayList<javareflect.RecordComponent>) {
                        val type = (context.typeResolver as typeresolution.JavaTypeResolver).transformType(component.type(), attributes)
                        val name = component.name()
                        val source = ((context.components as javacomponents.Components).sourceFactory as sourcefactory.ReflectSourceFactory).sourceFor(component)
                        valueParameters.add(impl.ValueParameterDecl(recordConstructor, null, index, emptyAnnotations, name, type, false, false, false, null, source))
                        index++
                    }
                    recordConstructor.setSynthesizedNames(false)
                    // A protected-member visibility on the class becomes protected-and-package for
                    // the constructor; every other visibility is used as it is.
                    var visibility: descriptors.VisibilityLevel = ownerDescriptor.visibility
                    if (visibility == qualifiers.Visibilities.PROTECTED_MEMBER) {
                        visibility = qualifiers.Visibilities.PROTECTED_AND_PACKAGE
                    }
                    recordConstructor.initialize(valueParameters, visibility)
                    recordConstructor.setHasStableNames(false)
                    recordConstructor.setReturnType(ownerDescriptor.defaultType())
                    // For example, a record with components (int x) that also declares a
                    // constructor taking an int keeps only the declared constructor, because both
                    // render to the same signature.
                    val signature = services.DescriptorSignatures.render(recordConstructor, 2)
                    // Only add the record constructor when no declared one has the same signature
                    var isNew = true
                    for (existing in constructors) {
                        if (services.DescriptorSignatures.render(existing as descriptors.CallableDecl, 2) == signature) {
                            isNew = false
                            break
                        }
                    }
                    if (isNew) {
                        constructors.add(recordConstructor)
                        ((argument as resolution.ResolutionContext).components as javacomponents.Components).cache as cachehooks.CacheHook
                        if (jClass == null) {
                            cachehooks.CacheHook.fail(3)
                            throw NullPointerException()
                        }
                    }
                }
                // Synthetic parts receive the mutable constructors list together with the owner
                // descriptor, before the empty check below.
                val outerContext = argument as resolution.ResolutionContext
                ((outerContext.components as javacomponents.Components).syntheticParts as synthetic.SyntheticParts).addConstructors(ownerDescriptor, constructors)
                val enhancer = (outerContext.components as javacomponents.Components).enhancement
                // A default constructor is considered only when declared, record and synthetic
                // constructors all left the list empty. For a non-annotation class it is null, and
                // singletonOrEmpty then gives an empty list.
                if (constructors.isEmpty()) {
                    val reflectClass = jClass as javareflect.ReflectClass
                    val isAnnotation = reflectClass.isAnnotationClass()
                    val defaultConstructor: javadescriptors.JavaConstructorDecl?
                    if (!isAnnotation) {
                        defaultConstructor = null
                    } else {
                        defaultConstructor = javadescriptors.JavaConstructorDecl.create(
                            ownerDescriptor,
                            emptyAnnotations,
                            true,
                            ((context.components as javacomponents.Components).sourceFactory as sourcefactory.ReflectSourceFactory).sourceFor(jClass),
                        )
                        val valueParameters: List<Any?>
                        if (isAnnotation) {
                            val methods = (jClass as javareflect.ReflectClass).declaredMethods()
                            val parameters = ArrayList<Any?>(methods.size)
                            valueParameters = parameters
                            val attributes = typeattributes.AttributeFactory.toAttributes(TypeUsage.COMMON, true, false, null, 6)
                            val defaultNamedMethods = ArrayList<Any?>()
                            val otherMethods = ArrayList<Any?>()
                            for (method in methods) {
                                // Methods carrying the default parameter name are set apart; the
                                // first of them becomes parameter 0 and the remaining methods
                                // follow in declaration order.
                                if ((method as javareflect.ReflectMethod).name() == qualifiers.ParameterNames.DEFAULT_NAME) {
                                    defaultNamedMethods.add(method)
                                    continue
                                }
                                otherMethods.add(method)
                            }
                            defaultNamedMethods.size
                            val defaultNamedMethod = collections.Iterables.firstOrNull(defaultNamedMethods) as javareflect.ReflectMethod?
                            if (defaultNamedMethod != null) {
                                val returnType = defaultNamedMethod.returnType()
                                val parameterTypes: lang.PairValue
                                // An array return type yields a vararg type plus its element type;
                                // any other return type gives just the transformed type and a null
                                // second value.
                                if (returnType is javamodel.ArrayTypeModel) {
                                    val typeResolver = context.typeResolver as typeresolution.JavaTypeResolver
                                    val arrayType = returnType
                                    val varargType = typeResolver.transformArrayType(arrayType, attributes, true)
                                    val elementType = (context.typeResolver as typeresolution.JavaTypeResolver).transformType((arrayType as javareflect.ArrayType).componentType, attributes)
                                    parameterTypes = lang.PairValue(varargType, elementType)
                                } else {
                                    val plainType = (context.typeResolver as typeresolution.JavaTypeResolver).transformType(returnType, attributes)
                                    parameterTypes = lang.PairValue(plainType, null)
                                }
                                scope.addValueParameter(parameters, defaultConstructor, 0, defaultNamedMethod, parameterTypes.first as typesys.TypeRef, parameterTypes.second as typesys.TypeRef?)
                            }
                            // The offset keeps positions contiguous. For example, methods
                            // [default, a, b] give positions 0, 1, 2, while [a, b] alone gives 0,
                            // 1.
                            val offset = if (defaultNamedMethod != null) 1 else 0
                            var position = 0
                            for (method in otherMethods as ArrayList<javareflect.ReflectMethod>) {
                                scope.addValueParameter(
                                    parameters,
                                    defaultConstructor,
                                    position + offset,
                                    method,
                                    (context.typeResolver as typeresolution.JavaTypeResolver).transformType(method.returnType(), attributes),
                                    null,
                                )
                                position++
                            }
                        } else {
                            valueParameters = Collections.emptyList()
                        }
                        defaultConstructor.setSynthesizedNames(false)
                        var visibility: descriptors.VisibilityLevel = ownerDescriptor.visibility
                        if (visibility == qualifiers.Visibilities.PROTECTED_MEMBER) {
                            visibility = qualifiers.Visibilities.PROTECTED_AND_PACKAGE
                        }
                        defaultConstructor.initialize(valueParameters, visibility)
                        // Unlike the declared and record constructors, the annotation default
                        // constructor is marked as having stable parameter names.
                        defaultConstructor.setHasStableNames(true)
                        defaultConstructor.setReturnType(ownerDescriptor.defaultType())
                        (context.components as javacomponents.Components).cache as cachehooks.CacheHook
                    }
                    // Here result switches from the constructors list to the singleton or empty
                    // default list.
                    result = lists.ListBuilders.singletonOrEmpty(defaultConstructor)
                }
                // Enhancement runs with the outer context from argument, not the scope's own
                // context, and its output is copied into a list.
                return collections.Iterables.toList(enhancer.enhance(outerContext, result))
            }
            21 -> {
                // Loads the type annotations of the protobuf type message, resolving names through
                // the holder's name table.
                val holder = (receiver as deserializedctx.DeserializationContextRef).componentsHolder as holders.ComponentPair
                return (holder.components as deserialization.Components).annotationLoader.loadTypeAnnotations(
                    argument as protobuf.TypeMessage,
                    holder.nameTable as protonames.NameTable,
                )
            }
            22 -> {
                // Loads the class annotations for the class's proto container and copies them into
                // a list.
                val classDecl = receiver as deserialized.DeserializedClassDecl
                return collections.Iterables.toList(
                    (classDecl.context.components as deserialization.Components).annotationLoader.loadClassAnnotations(
                        classDecl.protoContainer,
                        argument as protobuf.ClassMessage,
                    ),
                )
            }
            23 -> {
                receiver as typesys.TypeContext
                (argument as typesys.TypeSupplier).compute()
                checking.RefinerDefaults.KEY
                throw NullPointerException()
            }
            else -> {
                // Supertypes come from the holder's lazy value, or the empty list when that is
                // null. Each one is refined with the refiner into a new list in the same order, so
                // two supertypes give two refined types.
                val supertypes = (receiver as checking.SupertypeHolder).supertypes.value as List<Any?>?
                if (supertypes != null) {
                    fallback = supertypes
                }
                val refiner = argument as checking.TypeRefiner
                val refined = ArrayList<Any?>(collections.Sizes.sizeOrDefault(fallback, 10))
                val iterator = fallback.iterator()
                while (iterator.hasNext()) {
                    refined.add((iterator.next() as typesys.UnwrappedType).refine(refiner))
                }
                return refined
            }
        }
    }

    /**
     * Case 26 returns the codec's overridden descriptor when it has one. Otherwise it builds a
     * descriptor named by argument, with one element per enum constant. Any other id builds an
     * ENUM-kind descriptor through buildSerialDescriptor, named by receiver, with no
     * type-parameter descriptors and a SharedLambda over the codec as builder.
     */
    fun enumDescriptor(): SerialDescriptor {
        when (caseId) {
            26 -> {
                val serializer = receiver as serialization.EnumCodec
                var descriptor = serializer.overriddenDescriptor as SerialDescriptor?
                if (descriptor == null) {
                    val serialName = argument as String
                    val values = serializer.values as Array<Enum<*>>
                    // Element names come from Enum.name and none are marked optional; for example,
                    // constants RED and GREEN give elements "RED" and "GREEN". A new descriptor is
                    // built on every call, because nothing is stored back on the codec.
                    val created = serialization.EnumCodecDescriptor(serialName, values.size)
                    descriptor = created
                    for (value in values) {
                        created.addElement(value.name, false)
                    }
                }
                return descriptor
            }
            else -> return buildSerialDescriptor(
                receiver as String,
                SerialKind.ENUM,
                *arrayOf<SerialDescriptor>(),
                builder = annotationdata.SharedLambda(argument as serialization.EnumCodec, 28),
            )
        }
    }

    /**
     * Both branches extend the context's current default qualifiers with extra annotations through
     * the qualifier resolver. Case 16 takes the annotations from an annotated declaration, while
     * any other id takes an annotation set directly. The lazy defaultQualifiers value is read on
     * each call.
     */
    fun resolveQualifiers(): qualifiers.DefaultQualifiers {
        when (caseId) {
            16 -> {
                val context = receiver as resolution.ResolutionContext
                val additionalAnnotations = (argument as descriptors.AnnotatedDecl).annotations
                return (context.components as javacomponents.Components).qualifierResolver.extend(
                    context.defaultQualifiers.value as qualifiers.DefaultQualifiers,
                    additionalAnnotations,
                )
            }
            else -> {
                val context = receiver as resolution.ResolutionContext
                val additionalAnnotations = argument as annotationdata.AnnotationSet
                return (context.components as javacomponents.Components).qualifierResolver.extend(
                    context.defaultQualifiers.value as qualifiers.DefaultQualifiers,
                    additionalAnnotations,
                )
            }
        }
    }

    /**
     * Case 12 looks up CLASS_ID in the platform settings' module, with a ClassLookup over the
     * storage argument and that same module, and returns the found class's default type. Any other
     * id returns the default type of the built-in class named by the reference's fqName in the
     * context module's built-ins.
     */
    fun resolveDefaultType(): typesys.SimpleTypeRef {
        when (caseId) {
            12 -> {
                val platformSettings = receiver as builtins.PlatformSettings
                builtins.PlatformSettings.PROPERTIES
                val module = platformSettings.moduleData().module
                return com.bumptech.glide.d_2.x(
                    module,
                    builtins.BuiltInClassFactory.CLASS_ID,
                    lookups.ClassLookup(argument as storage.Storage, platformSettings.moduleData().module),
                ).defaultType()
            }
            else -> {
                return (receiver as resolution.ResolutionContext).module().builtIns()
                    .builtInClass((argument as javacache.QualifiedRef).fqName)
                    .defaultType()
            }
        }
    }
}
