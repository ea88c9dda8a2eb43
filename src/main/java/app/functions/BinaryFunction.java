/*
 * Kotlin function type taking two untyped arguments and returning an untyped result.
 */
package app.functions;

public interface BinaryFunction extends kotlin.Function {

    Object invoke(Object arg1, Object arg2);

}
