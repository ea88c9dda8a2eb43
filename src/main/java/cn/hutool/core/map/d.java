package cn.hutool.core.map;

import android.util.Rational;

import java.util.function.Supplier;

/** App code the shrinker moved into hutool's package; kind 3: the offline player's fixed 16:9 shape. */
public final class d implements Supplier<Rational> {
    public final int kind;

    public d(int kind) {
        this.kind = kind;
    }

    @Override
    public Rational get() {
        return new Rational(16, 9);
    }
}
