/*
 * Kotlin function type taking three untyped arguments and returning an untyped result.
 */
package app.functions;

public interface TernaryFunction extends kotlin.Function {

    Object invoke(Object arg1, Object arg2, Object arg3);

}
