/*
 * Exposes every TransType constant as one enum entry list, built once when the class loads.
 */
package com.weltatra.ztdh.app.read.config;

import com.github.liuyueyi.quick.transfer.constants.TransType;

import common.AdLogger;
import enums.EnumEntryList;

public abstract class TransTypes {
    public static final EnumEntryList TRANS_TYPES = AdLogger.entriesOf(TransType.values());

}
