package ui;

import io.reactivex.functions.Consumer;

/**
 * Both ends of a request whose answer nobody waits for (kind 21 the answer, kind 22 the failure,
 * as used by DataRepository.reportAdWatch): the answer is dropped, a failure is logged.
 */
public final class SimpleConsumer implements Consumer<Object> {
    public final int kind;

    public SimpleConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        if (kind == 22 && value instanceof Throwable) {
            ((Throwable) value).printStackTrace();
        }
    }
}
