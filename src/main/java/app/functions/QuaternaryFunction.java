/*
 * Kotlin function type taking four untyped arguments and returning an untyped result.
 */
package app.functions;

public interface QuaternaryFunction extends kotlin.Function {

    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4);

}
