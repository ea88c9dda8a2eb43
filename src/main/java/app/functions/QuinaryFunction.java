/*
 * Kotlin function type taking five untyped arguments and returning an untyped result.
 */
package app.functions;

public interface QuinaryFunction extends kotlin.Function {

    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5);

}
