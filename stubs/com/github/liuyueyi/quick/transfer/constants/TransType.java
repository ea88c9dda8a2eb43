// Stand-in for quick-transfer's TransType: the direction of a Chinese script conversion.
package com.github.liuyueyi.quick.transfer.constants;

public enum TransType {
    SIMPLE_TO_TRADITIONAL, TRADITIONAL_TO_SIMPLE
}
