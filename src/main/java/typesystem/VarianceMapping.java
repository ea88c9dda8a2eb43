/*
 * Maps each Variance constant's ordinal to a switch case number of 1, 2 or 3, so a switch can
 * index this array by ordinal.
 */
package typesystem;

import kotlin.reflect.jvm.internal.impl.types.Variance;

/**
 *
 * Variance 常量序号到 switch 分支编号的映射
 * */
public abstract class VarianceMapping {
    public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$types$Variance;

    static {
        int[] map = new int[Variance.values().length];
        try {
            // A constant that is absent at run time throws NoSuchFieldError, and its slot then
            // stays 0, which matches no case.
            map[Variance.INVARIANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Variance.IN_VARIANCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Variance.OUT_VARIANCE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kotlin$reflect$jvm$internal$impl$types$Variance = map;
    }
}
