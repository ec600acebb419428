package com.lansato.lxhmjk.helper;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal arithmetic without binary rounding errors.
 */
public class DoubleUtils {

    public static Double divide(Double v1, Double v2) {
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), 10, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The product rounded half up to scale decimals, e.g. mul(0.33333, 100.0, 2) is 33.33.
     */
    public static Double mul(Double v1, Double v2, int scale) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
