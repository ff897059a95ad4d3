/*
 * Plain enum of four result kinds, including an UNKNOW constant.
 */
package com.zenravio.mydating.sodo.enums;

public enum XoSoType {
    MIEN_BAC, MIEN_TRUNG, MIEN_NAM, UNKNOW
}
