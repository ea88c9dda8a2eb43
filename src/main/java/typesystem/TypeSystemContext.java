/*
 * Declares, without implementing, the queries a type checker needs over type constructors,
 * classifiers, parameters, arguments, projections and whole types. These queries are predicates
 * that return booleans, lookups and counts by index, conversions that yield the imported result
 * types, and a few void operations. The interface declares no fields and each method takes its
 * inputs explicitly, so any state lives in the implementing class.
 */
package typesystem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.E0_2;
import kotlin.reflect.jvm.internal.impl.types.N;
import kotlin.reflect.jvm.internal.impl.types.checker.q_2;
import kotlin.reflect.jvm.internal.impl.types.j0_2;
import kotlin.reflect.jvm.internal.impl.types.q0_2;
import kotlin.reflect.jvm.internal.impl.types.s0_2;
import kotlin.reflect.jvm.internal.impl.types.t_2;
import kotlin.reflect.jvm.internal.impl.types.x_2;

/**
 *
 * 类型系统上下文
 * */
public interface TypeSystemContext {

    /**
     * typeWithFlag and typeWithBound both build an N from a constructor and differ only in their
     * second input.
     */
    N typeWithFlag(TypeConstructor constructor, boolean flag);

    TypeBound boundOf(TypeClassifier classifier);

    E0_2 getDefaultType(TypeClassifier classifier);

    boolean checkClassifier(TypeClassifier classifier);

    /**
     * Void operations such as this one, processType and visitConstructor return nothing, so they
     * have an effect only through the implementation.
     */
    void processConstructor(TypeConstructor constructor);

    TypeSubstitution substitutionOfArgument(TypeArgument argument);

    boolean checkConstructor(TypeConstructor constructor);

    TypeProjection getProjection(TypeCollection collection, int index);

    boolean testConstructor(TypeConstructor constructor);

    boolean matchesConstructor(TypeConstructor constructor);

    /**
     * Takes two constructors for a pairwise check, as parametersMatch does for two parameters.
     */
    boolean matchConstructors(TypeConstructor first, TypeConstructor second);

    j0_2 describeConstructor(TypeConstructor constructor);

    boolean checkType(KotlinType type);

    N typeFromAttributes(TypeAttributes attributes);

    N asSimpleType(KotlinType type);

    int projectionCount(KotlinType type);

    boolean acceptsConstructor(TypeConstructor constructor);

    TypeArgument getArgument(TypeParameter parameter, int index);

    TypeProjection getConstructorProjection(TypeConstructor constructor, int index);

    void processType(KotlinType type);

    void visitConstructor(TypeConstructor constructor);

    N mapType(KotlinType type);

    boolean checkProjection(TypeProjection projection);

    N typeWithBound(TypeConstructor constructor, TypeBound bound);

    /**
     * The raw List and Collection return types carry no element type, so callers must cast what
     * they read.
     */
    List parameterList(TypeParameter parameter);

    boolean testClassifier(TypeClassifier classifier);

    s0_2 inspectType(KotlinType type);

    boolean testType(KotlinType type);

    /**
     * This type is written with its full package name because fromInference uses another class
     * that has the same simple name.
     */
    kotlin.reflect.jvm.internal.impl.types.checker.b checkerOf(TypeConstructor constructor);

    N reduceType(KotlinType type);

    q_2 classifierChecker(TypeClassifier classifier);

    boolean matchesType(KotlinType type);

    Collection parameterCollection(TypeParameter parameter);

    TypeClassifier classifierOf(TypeConstructor constructor);

    boolean checkParameter(TypeParameter parameter);

    x_2 resolveType(KotlinType type);

    N typeFromSource(TypeSource source);

    int argumentCount(TypeParameter parameter);

    boolean validateType(E0_2 type);

    KotlinType getType(TypeProjection projection);

    boolean acceptsType(KotlinType type);

    Collection constructorCollection(TypeConstructor constructor);

    boolean testParameter(TypeParameter parameter);

    void applyParameter(TypeConstructor constructor, TypeParameter parameter);

    TypeConstructor mapConstructor(TypeConstructor constructor);

    t_2 constructorDetails(TypeConstructor constructor);

    /**
     * Accepts a raw ArrayList, so element types are not checked at compile time.
     */
    E0_2 fromList(ArrayList types);

    E0_2 unwrapType(KotlinType type);

    N baseTypeFromAttributes(TypeAttributes attributes);

    q0_2 fromInference(kotlin.reflect.jvm.internal.impl.resolve.calls.inference.b inference);

    boolean matchesParameter(TypeParameter parameter);

    boolean acceptsParameter(TypeParameter parameter);

    boolean supportsParameter(TypeParameter parameter);

    TypeCollection collectionOf(TypeConstructor constructor);

    boolean allowsParameter(TypeParameter parameter);

    boolean argumentMatches(TypeArgument argument, TypeParameter parameter);

    KotlinType transformType(KotlinType type);

    int collectionSize(TypeCollection collection);

    List projectionList(KotlinType type);

    boolean supportsConstructor(TypeConstructor constructor);

    TypeSubstitution substitutionOfProjection(TypeProjection projection);

    boolean parametersMatch(TypeParameter first, TypeParameter second);

    j0_2 describeType(KotlinType type);

    boolean validatesParameter(TypeParameter parameter);

    TypeProjection getTypeProjection(KotlinType type, int index);

}
