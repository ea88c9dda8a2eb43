/*
 * Wraps a single target object and lets it act in several roles. These are a RenderView delegate
 * for video output, a Retrofit CallAdapter, a reader for ZipFile or ParcelZipFile entries, a view
 * of a BufferedTextSink buffer, helpers that enhance the types in member signatures, and a walk
 * over an Atn graph that collects token-type numbers. Most methods cast target to the type their
 * role needs, so only the methods that match the constructor argument work. enhanceSignatures
 * calls enhanceType for each receiver, parameter and return slot, and enhanceType passes its
 * result to enhanceTypeWithQualifiers, which needs a TypeEnhancer target. collectRanges calls
 * itself and shares one visited set and one rule bitset across the whole walk.
 */
package app.media

import atn.Atn
import atn.AtnConfig
import atn.AtnState
import atn.NotSetTransition
import atn.PredicateTransition
import atn.PredictionContext
import atn.RuleStopState
import atn.RuleTransition
import atn.SingletonPredictionContext
import atn.WildcardTransition

import javamodel.JavaMember
import javamodel.JavaMethod
import javamodel.JavaProperty

import intervals.Interval
import intervals.IntervalSet

import common.DescriptorUtils
import common.EntryHandle

import enhancement.TypeEnhancer

import typesystem.TypeMarker
import typesystem.TypeVariance

import android.view.View

import java.io.BufferedInputStream
import java.io.FilterInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.BitSet
import java.util.HashSet
import java.util.NoSuchElementException
import java.util.zip.Inflater
import java.util.zip.InflaterInputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

import javastructure.JavaAnnotation

import jvmsignature.SignatureUtils

import kotlin.jvm.functions.Function1
import kotlin.reflect.jvm.internal.impl.descriptors.B_2
import kotlin.reflect.jvm.internal.impl.descriptors.Z_2
import kotlin.reflect.jvm.internal.impl.descriptors.n0_2
import kotlin.reflect.jvm.internal.impl.descriptors.t0_2
import kotlin.reflect.jvm.internal.impl.load.java.H_2
import kotlin.reflect.jvm.internal.impl.load.java.N
import kotlin.reflect.jvm.internal.impl.load.java.c_2
import kotlin.reflect.jvm.internal.impl.load.java.v_2
import kotlin.reflect.jvm.internal.impl.load.java.y_2
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.Q_2
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.S_2
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.T_2
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.U
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.Y_2
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.a0_2
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.i_2
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.j_2
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.l_2
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.m_2
import kotlin.reflect.jvm.internal.impl.types.C0_2
import kotlin.reflect.jvm.internal.impl.types.F_2
import kotlin.reflect.jvm.internal.impl.types.checker.t_2
import kotlin.reflect.jvm.internal.impl.types.checker.u_2

import me.ag2s.epublib.util.zip.ZipException

import fileio.FdUtils

import properties.PropertyChecks

import qualifier.EnhancementUtils
import qualifier.QualifierUtils

import render.RenderView

import resolution.ContextUtils

import sink.TextSink
import sinkimpl.BufferedTextSink

import source.DataSource

import userdata.UserDataKeys

import zip.ParcelEntryInputStream
import zip.ParcelZipEntry
import zip.ParcelZipFile

import retrofit2.Call
import retrofit2.CallAdapter

/**
 * Works as a delegate: none of the roles keeps its own state, and every call works on the single
 * target field, cast to the type that role needs.
 */
class MediaWrapper : RenderView, CallAdapter<Any?, Any?> {
    /**
     * Set once by whichever constructor ran. Its runtime type decides which methods can succeed,
     * because a method that casts it to the wrong type throws ClassCastException.
     */
    @JvmField
    val target: Any

    /**
     * Use this constructor when enhanceTypeWithQualifiers will be called, because that method
     * casts target to TypeEnhancer.
     */
    constructor(typeEnhancement: TypeEnhancer) {
        target = typeEnhancement
    }

    /**
     * Checks the type right away, so getInputStream can later rely on target being one of the two
     * zip types.
     */
    constructor(zip: ParcelZipFile) {
        target = zip
        checkSupportedType()
    }

    /**
     * Performs no check. Which methods work is found out only when they cast target.
     */
    constructor(`object`: Any) {
        target = `object`
    }

    /**
     * Needs a RenderView target, like every RenderView override here.
     */
    override fun release() {
        (this.target as RenderView).release()
    }

    /**
     * Forwards the size, then chooses the target's scale type from the orientation. For example,
     * 1080x1920 is taller than wide and sends 5, while 1920x1080 or a square 720x720 sends 0.
     */
    override fun setVideoSize(width: Int, height: Int) {
        // A zero or negative dimension leaves both the size and the scale type of the target
        // unchanged.
        if (width <= 0 || height <= 0) {
            return
        }
        (this.target as RenderView).setVideoSize(width, height)
        // taller than wide: scale type 5, otherwise 0
        if (height > width) {
            (this.target as RenderView).setScaleType(5)
        } else {
            (this.target as RenderView).setScaleType(0)
        }
    }

    override fun setVideoRotation(degree: Int) {
        (this.target as RenderView).setVideoRotation(degree)
    }


    override fun getView(): View? {
        return (this.target as RenderView).view
    }

    /**
     * Has an empty body, so a caller's scale type never reaches the target. The target's scale
     * type changes only inside setVideoSize.
     */
    override fun setScaleType(type: Int) {
    }

    override fun setDataSource(file: DataSource?) {
        (this.target as RenderView).setDataSource(file)
    }

    /**
     * Retrofit's enqueue is asynchronous, so the value built from the call is returned to the
     * caller before any response arrives. The callback gets both this wrapper and that value.
     */
    override fun adapt(call: Call<Any?>): Any? {
        val rx = retrofit2.m_2(call)
        call.enqueue(retrofit2.l_2(1, this, rx))
        return rx
    }

    /**
     * Only valid when target is a java.lang.reflect.Type. Any other target makes this throw
     * ClassCastException.
     */
    override fun responseType(): Type {
        return this.target as Type
    }

    /**
     * Guards the zip-reading path. It accepts only java.util.zip.ZipFile or ParcelZipFile targets
     * and throws RuntimeException for anything else.
     */
    fun checkSupportedType() {
        if (this.target !is ZipFile && this.target !is ParcelZipFile) {
            throw RuntimeException("使用了不支持的类")
        }
    }

    /**
     * A plain ZipFile is handed straight to the JDK. For a ParcelZipFile, the method reads and
     * checks the entry's local header, finds where its data starts, and returns a buffered stream
     * over that data, adding an Inflater if the entry is deflated.
     */
    @Throws(IOException::class)
    fun getInputStream(handle: EntryHandle): InputStream? {
        checkSupportedType()
        val target = this.target
        if (target is ZipFile) {
            return target.getInputStream(handle.entry as ZipEntry)
        }
        if (target is ParcelZipFile) {
            // The handle's entry is used only for its name. Offsets, method and sizes come from
            // the entry that the file's own table returns for that name.
            val requested = handle.entry as ParcelZipEntry
            val entries = target.entries()
            val name = requested.name
            // A name that is not in the table throws NoSuchElementException rather than returning
            // null.
            val entry = entries.get(name) as ParcelZipEntry?
            if (entry == null) {
                throw NoSuchElementException(name)
            }
            // The seek and the read share the descriptor's file position and the shared
            // headerBuffer, so both happen under a lock on fd. Without it, two threads could
            // interleave and read each other's headers.
            val dataOffset = synchronized(target.fd) {
                FdUtils.seek(target.fd, entry.headerOffset)
                val fd = target.fd
                val header = target.headerBuffer
                // Fills the whole headerBuffer, whose size is taken to cover the fixed part of a
                // local header that the offsets 8, 26 and 28 read from.
                FdUtils.readFully(fd, header, header.size)
                // local file header signature
                if (ParcelZipFile.readInt(0, target.headerBuffer) != 67324752) {
                    throw ZipException("Wrong Local header signature: " + target.name)
                }
                // Per the ZIP format, offset 8 holds the compression method. A local header that
                // disagrees with the central entry is rejected rather than trusted.
                if (entry.method.toInt() != ParcelZipFile.readShort(8, target.headerBuffer)) {
                    throw ZipException("Compression method mismatch: " + target.name)
                }
                // Offset 26 holds the file name length. Offset 28, read next, holds the extra
                // field length, which may differ from the central copy and so is taken from here.
                if (entry.nameLength != ParcelZipFile.readShort(26, target.headerBuffer)) {
                    throw ZipException("file name length mismatch: " + target.name)
                }
                // skip the fixed header, the file name and the extra field
                val nameAndExtraLength = entry.nameLength + ParcelZipFile.readShort(28, target.headerBuffer)
                // For example, headerOffset 1000 with a 10-byte name and a 4-byte extra field
                // gives 1000 + 30 + 14 = 1044, where the entry data begins.
                entry.headerOffset + 30 + nameAndExtraLength
            }
            val method = entry.method
            val fd = target.fd
            // The length is known only when bit value 2 of the flags is set. compressedSize is
            // then widened as an unsigned 32-bit value, so 0xFFFFFFF0 becomes 4294967280 and not a
            // negative number. Otherwise -1 is passed.
            val length = if ((entry.flags and 2) != 0) entry.compressedSize.toLong() and 0xffffffffL else -1L
            val entryStream = ParcelEntryInputStream(fd, dataOffset, length)
            var stream: FilterInputStream = BufferedInputStream(entryStream)
            // Method 0 (stored) returns the buffered raw bytes. Method 8 (deflate) is wrapped
            // below, and any other method throws ZipException.
            if (method.toInt() != 0) {
                if (method.toInt() != 8) {
                    throw ZipException("Unknown compression method $method")
                }
                // Passing true makes the Inflater expect raw deflate data without a zlib header,
                // which is how ZIP entries store it.
                val inflater = Inflater(true)
                stream = InflaterInputStream(stream, inflater)
            }
            return stream
        }
        return null
    }

    /**
     * Returns the BufferedTextSink's builder only when it holds at least one character. An empty
     * buffer and a sink of any other type both give null. A target that is not a TextSink throws
     * ClassCastException.
     */
    val buffer: StringBuilder?
        get() {
            val sink = this.target as TextSink

            if (sink is BufferedTextSink) {
                val buffer = sink.state.buffer
                if (buffer.isEmpty()) {
                    return null
                }
                return buffer
            }
            return null
        }


    /**
     * Returns a list of the same size and order as platformSignatures. Each element is either the
     * input signature unchanged or the result of its enhance call with new receiver, parameter and
     * return types plus optional user data.
     */
    fun enhanceSignatures(
        c: kotlin.reflect.jvm.internal.impl.load.java.lazy.j_2,
        platformSignatures: Collection<kotlin.reflect.jvm.internal.impl.descriptors.d>
    ): ArrayList<kotlin.reflect.jvm.internal.impl.descriptors.d> {
        val result = ArrayList<kotlin.reflect.jvm.internal.impl.descriptors.d>(platformSignatures.size)
        for (signature in platformSignatures) {
            val enhanced: kotlin.reflect.jvm.internal.impl.descriptors.d = run enhance@{
                // Signatures that are not JavaMember are passed through untouched.
                if (signature !is JavaMember) {
                    return@enhance signature
                }
                // A fake override with exactly one entry in original.h() is kept as it is and not
                // enhanced again.
                if (signature.kind == kotlin.reflect.jvm.internal.impl.descriptors.c_2.FAKE_OVERRIDE
                    && signature.original.h().size == 1
                ) {
                    return@enhance signature
                }

                // Module annotations apply only when the top-level classifier is a p_2 whose lazy
                // l list is non-null and non-empty. In every other case the signature's own
                // annotations are used unchanged.
                val topLevelClassifier = DescriptorUtils.getTopLevelClassifier(signature)
                val annotations: kotlin.reflect.jvm.internal.impl.descriptors.annotations.j_2
                if (topLevelClassifier == null) {
                    annotations = signature.annotations
                } else {
                    val lazyClass =
                        topLevelClassifier as? kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.p_2
                    val moduleAnnotations = if (lazyClass != null) lazyClass.l.value as List<*>? else null
                    if (moduleAnnotations != null && !moduleAnnotations.isEmpty()) {
                        val moduleAnnotationDescriptors = moduleAnnotations.map {
                            kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.j_2(c, it as JavaAnnotation, true)
                        }
                        // The signature's annotations come first and the module ones are appended.
                        // An empty combined list uses the shared i_2.a value instead of building a
                        // new k_2.
                        val allAnnotations = signature.annotations + moduleAnnotationDescriptors
                        annotations = if (allAnnotations.isEmpty()) {
                            kotlin.reflect.jvm.internal.impl.descriptors.annotations.i_2.a
                        } else {
                            kotlin.reflect.jvm.internal.impl.descriptors.annotations.k_2(allAnnotations, 0)
                        }
                    } else {
                        annotations = signature.annotations
                    }
                }
                // Every slot context below starts from this member context, so the module
                // annotations reach the receiver, parameters and return type.
                val memberContext = ContextUtils.copyWithAnnotations(c, annotations)

                // a non-default property getter carries the annotations of the member
                val getter = if (signature is JavaProperty) signature.getter else null
                // Parameters and the return type are read from this owner, not from the signature.
                // For a property whose getter's e flag is false, the getter supplies them.
                val annotationOwner: kotlin.reflect.jvm.internal.impl.descriptors.b =
                    if (getter != null && !getter.e) getter else signature

                var receiverType: F_2? = null
                // The receiver slot is enhanced only when P() is non-null. Its context adds the
                // annotations of the parameter stored under RECEIVER_VALUE_PARAMETER, when the
                // owner is a B_2 that has one.
                if (signature.P() != null) {
                    val function = annotationOwner as? B_2
                    val receiverParameter = if (function != null) {
                        function.t(JavaMethod.RECEIVER_VALUE_PARAMETER) as t0_2?
                    } else {
                        null
                    }
                    val receiverContext = if (receiverParameter != null) {
                        ContextUtils.copyWithAnnotations(
                            memberContext,
                            (receiverParameter as kotlin.reflect.jvm.internal.impl.descriptors.annotations.b).annotations
                        ) ?: memberContext
                    } else {
                        memberContext
                    }
                    receiverType = enhanceType(
                        signature, receiverParameter, false, receiverContext,
                        c_2.VALUE_PARAMETER, null, false, T_2.INSTANCE
                    )
                }

                // Only JavaMethod signatures look up a predefined entry. The key comes from
                // SignatureUtils.computeSignature on the method's container, and a null key means
                // no entry.
                val method = signature as? JavaMethod
                val predefined = if (method != null) {
                    val container = method.c_4()
                    val signatureKey = SignatureUtils.computeSignature(
                        container as kotlin.reflect.jvm.internal.impl.descriptors.g_2,
                        kotlin.jvm.internal.h_2.l(method, 3)
                    )
                    if (signatureKey != null) {
                        kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.P_2.d.get(signatureKey) as Q_2?
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (predefined != null) {
                    predefined.b.size
                    signature.K().size
                }

                // Parameter nullability is ignored only under N.STRICT, and only for a B_2
                // signature whose STRICT_MODE_FLAG value is exactly true.
                val enhancementState = c.a.v
                val ignoreParameterNullability = if (enhancementState.b.invoke(y_2.a) == N.STRICT) {
                    signature is B_2 && signature.t(JavaMethod.STRICT_MODE_FLAG) == true
                } else {
                    false
                }

                // Produces one entry per owner parameter, in order. An entry is null when
                // enhancement found nothing to change for that parameter.
                val valueParameters = annotationOwner.K()
                val parameterTypes = valueParameters.map { parameter ->
                    val predefinedParameters = predefined?.b
                    // Looks up the predefined info by the parameter's f index. getOrNull gives
                    // null when the predefined list is shorter than that index.
                    val parameterInfo = if (predefinedParameters != null) {
                        predefinedParameters.getOrNull(
                            (parameter as kotlin.reflect.jvm.internal.impl.descriptors.impl.g0_2).f
                        ) as a0_2?
                    } else {
                        null
                    }
                    // Each parameter gets its own V collector, built from that parameter and used
                    // as the compute function in enhanceType.
                    val collector = kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.V(parameter)
                    val parameterContext = if (parameter != null) {
                        ContextUtils.copyWithAnnotations(
                            memberContext,
                            (parameter as kotlin.reflect.jvm.internal.impl.descriptors.annotations.b).annotations
                        ) ?: memberContext
                    } else {
                        memberContext
                    }
                    enhanceType(
                        signature, parameter, false, parameterContext,
                        c_2.VALUE_PARAMETER, parameterInfo, ignoreParameterNullability, collector
                    )
                }

                // A property that PropertyChecks reports as a Java field is enhanced as FIELD.
                // Everything else, including non-field properties, uses METHOD_RETURN_TYPE.
                val property = signature as? Z_2
                var returnType = enhanceType(
                    signature, annotationOwner, true, memberContext,
                    if (property != null && PropertyChecks.isJavaField(property)) c_2.FIELD else c_2.METHOD_RETURN_TYPE,
                    predefined?.a, false, U.INSTANCE
                )

                // user data is attached when the return, receiver or a parameter type satisfies S_2
                val originalReturnType = signature.returnType!!
                // The checks short-circuit in order: return type, then the receiver's own type,
                // then each K() entry. The first one that satisfies S_2 stops the rest.
                val needsUserData = C0_2.c(originalReturnType, S_2.INSTANCE) || run {
                    val receiver = signature.P()
                    val receiverOwnType = if (receiver != null) {
                        (receiver as kotlin.reflect.jvm.internal.impl.descriptors.impl.d).type
                    } else {
                        null
                    }
                    receiverOwnType != null && C0_2.c(receiverOwnType, S_2.INSTANCE)
                } || signature.K().any {
                    C0_2.c((it as kotlin.reflect.jvm.internal.impl.descriptors.impl.h0_2).type, S_2.INSTANCE)
                }
                // A single pair under ENHANCEMENT_KEY is built only when the check above passes.
                // Otherwise the user data is null.
                val userData = if (needsUserData) {
                    kotlin.g_2(UserDataKeys.ENHANCEMENT_KEY, kotlin.reflect.jvm.internal.impl.load.java.m_2())
                } else {
                    null
                }

                // When no slot changed and no user data is needed, the original object is returned
                // as it is, with no enhance call and no new descriptor.
                if (receiverType == null && returnType == null && parameterTypes.all { it == null } && userData == null) {
                    return@enhance signature
                }

                // From here on each null slot is filled with the signature's original type,
                // because enhance is always given a full set of types.
                if (receiverType == null) {
                    val receiver = signature.P()
                    receiverType = if (receiver != null) {
                        (receiver as kotlin.reflect.jvm.internal.impl.descriptors.impl.d).type
                    } else {
                        null
                    }
                }
                // For example, if parameterTypes is [null, T], the result is [type of K()[0], T].
                // This relies on K() having at least as many entries as the owner's parameter
                // list.
                val finalParameterTypes = parameterTypes.mapIndexed { index, parameterType ->
                    parameterType
                        ?: (signature.K()[index] as kotlin.reflect.jvm.internal.impl.descriptors.impl.h0_2).type
                }
                if (returnType == null) {
                    returnType = signature.returnType!!
                }
                signature.enhance(receiverType, finalParameterTypes, returnType, userData)
                        as kotlin.reflect.jvm.internal.impl.descriptors.d
            }
            // Passed-through and enhanced signatures both land at the same index as their input.
            result.add(enhanced)
        }
        return result
    }

    /**
     * Adds to builder the token types that can come next from state kotlinType under the stack
     * platformType. typesBeingSubstituted stops the same (state, context) pair from being walked
     * twice, and visitedTypes holds the rule indices currently being entered, which stops endless
     * recursion into a rule.
     */
    fun collectRanges(
        kotlinType: AtnState?,
        platformType: PredictionContext?,
        builder: IntervalSet,
        typesBeingSubstituted: HashSet<Any?>,
        visitedTypes: BitSet
    ) {
        // The visited key uses 0 as its middle argument, so only the state and the context decide
        // whether a pair is a repeat.
        if (!typesBeingSubstituted.add(AtnConfig(kotlinType, 0, platformType))) {
            return
        }

        // With no state: a null context adds -2, an empty one adds -1, and the walk stops.
        if (kotlinType == null) {
            if (platformType == null) {
                builder.add(-2)
                return
            } else if (platformType.isEmpty()) {
                builder.add(-1)
                return
            }
        }
        // At a rule's stop state, null and empty contexts add the same markers as above. Any other
        // context, except the EMPTY instance, is popped: each of its return states is walked with
        // the matching parent context.
        if (kotlinType is RuleStopState) {
            if (platformType == null) {
                builder.add(-2)
                return
            } else if (platformType.isEmpty()) {
                builder.add(-1)
                return
            } else if (platformType !== PredictionContext.EMPTY) {
                // The stop state's rule bit is cleared while returning to the callers and restored
                // in finally, even if the walk throws. This lets a caller re-enter the same rule
                // without the guard blocking it.
                val visited = visitedTypes.get(kotlinType.ruleIndex)
                try {
                    visitedTypes.clear(kotlinType.ruleIndex)
                    for (i in 0 until platformType.size()) {
                        collectRanges(
                            (target as Atn).states[platformType.getReturnState(i)] as AtnState?,
                            platformType.getParent(i),
                            builder,
                            typesBeingSubstituted,
                            visitedTypes
                        )
                    }
                } finally {
                    if (visited) visitedTypes.set(kotlinType.ruleIndex)
                }
                return
            }
        }

        // Every outgoing transition adds to builder. None of them cut the others short.
        for (i in 0 until kotlinType!!.transitions.size) {
            val kotlinArgument = kotlinType.transition(i)

            // Compares exact classes, so a subclass of RuleTransition is not treated as a rule
            // call and falls into the later branches.
            if (kotlinArgument.javaClass == RuleTransition::class.java) {
                val asStarProjection = kotlinArgument as RuleTransition

                // A rule already marked in visitedTypes is skipped, which stops left recursion
                // from looping forever.
                if (!visitedTypes.get(asStarProjection.target.ruleIndex)) {
                    // Pushes the follow state onto the context, so that reaching the called rule's
                    // stop state continues after the call.
                    val typeOrWildcard =
                        SingletonPredictionContext.create(platformType, asStarProjection.followState.stateNumber)

                    visitedTypes.set(asStarProjection.target.ruleIndex)
                    try {
                        collectRanges(
                            kotlinArgument.target,
                            typeOrWildcard,
                            builder,
                            typesBeingSubstituted,
                            visitedTypes
                        )
                    } finally {
                        // Clearing in finally scopes the mark to this one descent, so sibling
                        // transitions may still call the same rule.
                        visitedTypes.clear(asStarProjection.target.ruleIndex)
                    }
                }
            } else if (kotlinArgument is PredicateTransition) {
                // Predicate transitions are followed with the context unchanged and are not
                // evaluated, so every guarded path counts.
                collectRanges(
                    kotlinArgument.target,
                    platformType,
                    builder,
                    typesBeingSubstituted,
                    visitedTypes
                )
            } else if (kotlinArgument.isEpsilon()) {
                // Epsilon transitions consume no token, so the walk simply continues to their
                // target.
                collectRanges(
                    kotlinArgument.target,
                    platformType,
                    builder,
                    typesBeingSubstituted,
                    visitedTypes
                )
            } else if (kotlinArgument.javaClass == WildcardTransition::class.java) {
                // A wildcard adds every token type from 1 to maxTokenType.
                val newRange = IntervalSet()

                newRange.addRange(1, (target as Atn).maxTokenType)

                builder.addAll(newRange)
            } else {
                // A transition without a label adds nothing and the loop moves on.
                val range = kotlinArgument.label() ?: continue

                var intersection: IntervalSet? = range

                if (kotlinArgument is NotSetTransition) {
                    // the full token range minus the label
                    val newRange = IntervalSet()
                    newRange.addRange(1, (target as Atn).maxTokenType)

                    // A nil full range gives null, and a nil label copies the full range.
                    // Otherwise the label's intervals are subtracted from a copy of the full
                    // range.
                    intersection = if (newRange.isNil()) {
                        null
                    } else when {
                        range.isNil() -> IntervalSet(newRange)
                        newRange.isNil() -> IntervalSet()
                        else -> IntervalSet(newRange).also { sourceRanges ->
                            if (range.isNil()) return@also

                            // Two-pointer sweep over sorted intervals. A label interval entirely
                            // before the current destination interval moves the label index, and
                            // one entirely after it moves the destination index.
                            var destinationRangeIndex = 0
                            var sourceRangeIndex = 0
                            while (destinationRangeIndex < sourceRanges.intervals.size && sourceRangeIndex < range.intervals.size) {
                                val destinationRange = sourceRanges.intervals[destinationRangeIndex] as Interval
                                val potentialRange = range.intervals[sourceRangeIndex] as Interval

                                // non-intersecting ranges
                                if (potentialRange.b < destinationRange.a) {
                                    ++sourceRangeIndex
                                } else if (potentialRange.a > destinationRange.b) {
                                    ++destinationRangeIndex
                                } else {
                                    // An overlap leaves at most two pieces: the part of the
                                    // destination before the label interval and the part after it.
                                    val firstRange =
                                        if (potentialRange.a > destinationRange.a)
                                            Interval(destinationRange.a, potentialRange.a - 1)
                                        else null
                                    val secondRange =
                                        if (potentialRange.b < destinationRange.b)
                                            Interval(potentialRange.b + 1, destinationRange.b)
                                        else null

                                    // A left piece alone replaces the interval and moves the
                                    // destination index, while the same label interval is checked
                                    // against the next destination.
                                    if (firstRange != null) {
                                        if (secondRange == null) {
                                            sourceRanges.intervals[destinationRangeIndex] = firstRange
                                            destinationRangeIndex++
                                            continue
                                        }
                                        sourceRanges.intervals[destinationRangeIndex] = firstRange
                                        // Both pieces exist, so the interval is split. For
                                        // example, full [1..10] minus label [3..5] becomes [1..2]
                                        // and [6..10], and both indices move past them.
                                        sourceRanges.intervals.add(++destinationRangeIndex, secondRange)
                                    } else if (secondRange == null) {
                                        // A label covering the whole destination interval removes
                                        // it. The index stays the same because the next interval
                                        // has moved into this slot.
                                        sourceRanges.intervals.removeAt(destinationRangeIndex)
                                        continue
                                    } else {
                                        // Only a right piece remains, so it replaces the interval.
                                        // The label index then moves on, since this label interval
                                        // cannot reach further.
                                        sourceRanges.intervals[destinationRangeIndex] = secondRange
                                    }

                                    ++sourceRangeIndex
                                }
                            }
                        }
                    }
                }
                // Merges the allowed set for this transition into the running builder.
                builder.addAll(intersection)
            }
        }
    }



    /**
     * Builds a Y_2 for the slot from the given arguments. It applies compute to the type and to
     * each entry of type.h() to get the own type and the overridden types, then merges them in
     * enhanceTypeWithQualifiers.
     */
    fun enhanceType(
        type: kotlin.reflect.jvm.internal.impl.descriptors.d,
        annotations: kotlin.reflect.jvm.internal.impl.descriptors.annotations.a?,
        askForTypeConstructor: Boolean,
        javaAnnotationMapper: kotlin.reflect.jvm.internal.impl.load.java.lazy.j_2,
        jsr305StateForAnnotation: c_2,
        forAnnotationMember: a0_2?,
        forWarnings: Boolean,
        compute: Function1<kotlin.reflect.jvm.internal.impl.descriptors.d, *>
    ): F_2? {
        val yType = Y_2(annotations, askForTypeConstructor, javaAnnotationMapper, jsr305StateForAnnotation, false)
        val ownType = compute.invoke(type) as F_2
        // Overridden types keep the order of type.h(), and that order lines up with the override
        // positions used in the merge.
        val overriddenTypes = type.h().map { compute.invoke(it) as F_2? }
        return enhanceTypeWithQualifiers(yType, ownType, overriddenTypes, forAnnotationMember, forWarnings)
    }

    /**
     * For each type position, computes qualifiers from this type's annotations and defaults,
     * merges them with the qualifiers of the same position in every override, and applies the
     * result through the TypeEnhancer target. The result is null or the enhanced type.
     */
    fun enhanceTypeWithQualifiers(
        typeContext: Y_2,
        type: F_2,
        overrides: List<*>,
        predefined: a0_2?,
        forWarnings: Boolean
    ): F_2? {
        val enhancer = this.target as TypeEnhancer
        // Positions come out in the same order for this type and for every override. The override
        // at index i is compared with this type's position i.
        val thisPositions = typeContext.d(type)
        val overridePositions = overrides.map { typeContext.d(it as TypeMarker) }
        val resolverContext = typeContext.c
        val isCovariant = typeContext.b
        // when an override differs from this type, only the head position is computed
        val count = if (isCovariant && overrides.any {
                !(resolverContext.a.u as t_2).a(type, it as F_2)
            }) 1 else thisPositions.size

        // Entries stay null only beyond count. With count 1, only the head position is set.
        val computedQualifiers = arrayOfNulls<i_2>(count)
        for (index in 0 until count) {
            val position = thisPositions[index] as kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.a
            val positionType = position.type
            val typeSystem = u_2.a_4
            val containerAnnotations = typeContext.a
            val typeParameter = position.c

            // Decides this position's qualifiers on its own terms. Explicit annotations win first,
            // then defaults, type-parameter nullability and bound nullability.
            val ownQualifiers: i_2 = run own@{
                // A position with no type whose parameter has IN variance returns i_2.e at once. A
                // parameter that is not an n0_2 throws IllegalArgumentException.
                if (positionType == null) {
                    val variance = if (typeParameter != null) {
                        if (typeParameter !is n0_2) {
                            val message = ("ClassicTypeSystemContext couldn't handle: " + typeParameter + ", "
                                    + typeParameter::class).toString()
                            throw IllegalArgumentException(message)
                        }
                        QualifierUtils.toTypeVariance(typeParameter.b())
                    } else {
                        null
                    }
                    if (variance == TypeVariance.IN) {
                        return@own i_2.e
                    }
                }

                val isHeadTypeConstructor = typeParameter == null
                var annotations: Iterable<Any?> =
                    if (positionType != null) (positionType as F_2).annotations else emptyList()
                val simpleType = if (positionType != null) typeSystem.x(positionType) else null
                val typeParameterForArgument = if (simpleType != null) {
                    kotlin.reflect.jvm.internal.impl.types.checker.a.u(simpleType)
                } else {
                    null
                }
                val applicabilityType = typeContext.d
                val isBoundsPosition = applicabilityType == c_2.TYPE_PARAMETER_BOUNDS
                // Only the head position also sees the container's annotations, placed before the
                // type's own ones.
                if (isHeadTypeConstructor) {
                    val containerAnnotationList: Iterable<Any?> = containerAnnotations?.annotations ?: emptyList()
                    annotations = containerAnnotationList + annotations
                }

                val annotationResolver = resolverContext.a.q
                var mutability: j_2? = null
                // Each annotation counts as read-only or mutable only if its resolved name is in
                // H_2.o or H_2.p. Annotations with other names are skipped.
                for (annotation in annotations) {
                    val name = annotationResolver.e(annotation)
                    val found = if (H_2.o.contains(name)) {
                        j_2.READ_ONLY
                    } else if (H_2.p.contains(name)) {
                        j_2.MUTABLE
                    } else {
                        continue
                    }
                    if (mutability != null && mutability != found) {
                        // conflicting mutability annotations
                        mutability = null
                        break
                    }
                    mutability = found
                }

                // The forceWarning value from c_2 is passed into each annotation lookup.
                val forceWarning = kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.c_2(typeContext, position)
                var nullability: m_2? = null
                // Keeps the first non-null nullability. When a later one differs, the result
                // depends on the warning flags. If only the later one is warning-only, it is
                // ignored. If only the earlier one is warning-only, the later one replaces it. If
                // both flags match, the conflict gives null.
                for (annotation in annotations) {
                    val current = annotationResolver.c(forceWarning, annotation)
                    if (nullability != null) {
                        if (current == null || current == nullability) {
                            continue
                        }
                        val knownForWarning = nullability.b
                        val currentForWarning = current.b
                        if (currentForWarning && !knownForWarning) {
                            continue
                        }
                        if (currentForWarning || !knownForWarning) {
                            // conflicting nullability annotations
                            nullability = null
                            break
                        }
                    }
                    nullability = current
                }

                // An explicit annotation finishes the position. NOT_NULL is definitely not-null
                // only when the type maps to a type parameter.
                if (nullability != null) {
                    val qualifier = nullability.a
                    val definitelyNotNull = qualifier == l_2.NOT_NULL && typeParameterForArgument != null
                    return@own i_2(qualifier, mutability, definitelyNotNull, nullability.b)
                }

                // Non-head positions outside type-parameter bounds look up defaults as TYPE_USE.
                // The head and bounds positions use the context's own applicability.
                val applicability =
                    if (!isHeadTypeConstructor && !isBoundsPosition) c_2.TYPE_USE else applicabilityType
                val defaultQualifiers = position.b
                val defaultQualifier = if (defaultQualifiers != null) {
                    defaultQualifiers.a.get(applicability) as v_2?
                } else {
                    null
                }
                val parameterNullability = if (typeParameterForArgument != null) {
                    typeContext.b(typeParameterForArgument)
                } else {
                    null
                }
                // Nullability derived from a type parameter takes precedence over the default
                // qualifier for this applicability.
                var chosen: m_2? = if (parameterNullability != null) {
                    m_2.a(parameterNullability, l_2.NOT_NULL, false, 2)
                } else if (defaultQualifier != null) {
                    defaultQualifier.a
                } else {
                    null
                }
                // Definitely not-null when the type-parameter nullability is NOT_NULL, or when the
                // type maps to a type parameter and the default qualifier's c flag is set.
                val definitelyNotNull = parameterNullability?.a == l_2.NOT_NULL
                        || typeParameterForArgument != null && defaultQualifier != null && defaultQualifier.c
                // A NULLABLE bound is rewritten as FORCE_FLEXIBILITY before it is compared.
                var boundsNullability = if (typeParameter != null) typeContext.b(typeParameter) else null
                if (boundsNullability != null && boundsNullability.a == l_2.NULLABLE) {
                    boundsNullability = m_2.a(boundsNullability, l_2.FORCE_FLEXIBILITY, false, 2)
                }
                if (boundsNullability != null) {
                    if (chosen != null) {
                        val defaultForWarning = chosen.b
                        val boundsForWarning = boundsNullability.b
                        // Bounds replace the current choice when there is no choice yet, or when
                        // the bounds are not warning-only and the choice is. A warning-only bound
                        // never overrides a choice that is not. With equal flags, the bounds win
                        // only when their enum value is greater.
                        if (!boundsForWarning || defaultForWarning) {
                            if (boundsForWarning || !defaultForWarning) {
                                val boundsValue = boundsNullability.a
                                val defaultValue = chosen.a
                                if (boundsValue.compareTo(defaultValue) >= 0 && boundsValue.compareTo(defaultValue) > 0) {
                                    chosen = boundsNullability
                                }
                            } else {
                                chosen = boundsNullability
                            }
                        }
                    } else {
                        chosen = boundsNullability
                    }
                }
                // With nothing chosen, the qualifier is null and the warning flag is false.
                val qualifier = chosen?.a
                val forWarning = chosen != null && chosen.b
                i_2(qualifier, mutability, definitelyNotNull, forWarning)
            }

            val superQualifiers = ArrayList<i_2>()
            // Overrides with fewer positions, or with no type at this index, add nothing for this
            // index.
            for (overridePosition in overridePositions) {
                val overrideAtIndex =
                    overridePosition.getOrNull(index) as kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.a?
                val overrideType = overrideAtIndex?.type
                val qualifiers = if (overrideType != null) {
                    val nullability = kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.e_2.c(overrideType)
                    // The override's own nullability is used first. When it has none, the
                    // nullability of its enhancement is used, and the warning flag at 771 records
                    // that fallback.
                    val nullabilityOrWarning = if (nullability == null) {
                        val enhancement = EnhancementUtils.getEnhancement(overrideType as F_2)
                        if (enhancement != null) {
                            kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.e_2.c(enhancement)
                        } else {
                            null
                        }
                    } else {
                        nullability
                    }
                    // A type found in d.k is read-only and one found in d.j is mutable. The second
                    // lookup uses a different typeSystem conversion.
                    val mutability = if (kotlin.reflect.jvm.internal.impl.builtins.jvm.d.k.containsKey(
                            typeContext.e(typeSystem.c(overrideType))
                        )
                    ) {
                        j_2.READ_ONLY
                    } else if (kotlin.reflect.jvm.internal.impl.builtins.jvm.d.j.containsKey(
                            typeContext.e(typeSystem.V(overrideType))
                        )
                    ) {
                        j_2.MUTABLE
                    } else {
                        null
                    }
                    // When h reports false, the override is definitely not-null only if its q0()
                    // is a k_2. When h reports true, it always is.
                    val definitelyNotNull = if (!typeSystem.h(overrideType)) {
                        (overrideType as F_2).q0() is kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.k_2
                    } else {
                        true
                    }
                    i_2(nullabilityOrWarning, mutability, definitelyNotNull, nullabilityOrWarning != nullability)
                } else {
                    null
                }
                if (qualifiers != null) {
                    superQualifiers.add(qualifiers)
                }
            }

            // Covariance is passed to select only for the head position.
            val isCovariantPosition = index == 0 && isCovariant
            // Applies only at the head position when the container is a t0_2 with a non-null j,
            // and then blocks NULLABLE from being applied.
            val isVarargParameter = index == 0 && containerAnnotations is t0_2
                    && (containerAnnotations as kotlin.reflect.jvm.internal.impl.descriptors.impl.g0_2).j != null

            // The first pass ignores warning-only qualifiers. A non-warning own value of
            // FORCE_FLEXIBILITY skips select and is kept as it is.
            val nullabilitiesForErrors = superQualifiers.mapNotNull { if (it.d) null else it.a }.toSet()
            val ownNullability = ownQualifiers.a
            val ownNullabilityForErrors = if (ownQualifiers.d) null else ownNullability
            var nullabilityForErrors: l_2? = l_2.FORCE_FLEXIBILITY
            if (ownNullabilityForErrors != nullabilityForErrors) {
                nullabilityForErrors = QualifierUtils.select(
                    nullabilitiesForErrors, l_2.NOT_NULL, l_2.NULLABLE, ownNullabilityForErrors, isCovariantPosition
                ) as l_2?
            }
            val nullability: l_2?
            if (nullabilityForErrors == null) {
                // Runs only when the first pass gives null, and then includes warning-only
                // qualifiers as well.
                val allNullabilities = superQualifiers.mapNotNull { it.a }.toSet()
                var chosenNullability: l_2? = l_2.FORCE_FLEXIBILITY
                if (ownNullability != chosenNullability) {
                    chosenNullability = QualifierUtils.select(
                        allNullabilities, l_2.NOT_NULL, l_2.NULLABLE, ownNullability, isCovariantPosition
                    ) as l_2?
                }
                nullability = chosenNullability
            } else {
                nullability = nullabilityForErrors
            }
            // Mutability is merged in one pass. Warning flags play no part, and MUTABLE and
            // READ_ONLY are the two choices passed to select.
            val mutability = QualifierUtils.select(
                superQualifiers.mapNotNull { it.b }.toSet(), j_2.MUTABLE, j_2.READ_ONLY, ownQualifiers.b,
                isCovariantPosition
            ) as j_2?
            val enhancedNullability = if (nullability != null && !forWarnings
                && (!isVarargParameter || nullability != l_2.NULLABLE)
            ) {
                // Nullability is dropped entirely when forWarnings is set, or at a vararg head
                // whose result is NULLABLE.
                nullability
            } else {
                null
            }
            // Needs NOT_NULL plus a definitely-not-null flag from this type or from any override.
            val definitelyNotNull = enhancedNullability == l_2.NOT_NULL
                    && (ownQualifiers.c || superQualifiers.any { it.c })
            // True only when the first pass gave null and the second pass found a value, so that
            // value came from warning-level qualifiers.
            val isNullabilityForWarning = enhancedNullability != null && nullabilityForErrors != nullability
            computedQualifiers[index] = i_2(enhancedNullability, mutability, definitelyNotNull, isNullabilityForWarning)
        }
        // The predefined info and the computed array are combined here. Entries beyond count stay
        // null.
        val qualifiers = kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.b(predefined, computedQualifiers)
        // Starts the TypeEnhancer at index 0 on q0() of the type and returns the type of its
        // result.
        return enhancer.enhance(type.q0(), qualifiers, 0, typeContext.e).type
    }
}
