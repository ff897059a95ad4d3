/*
 * Plain enum of three set kinds with no fields or behaviour.
 */
package com.zenravio.mydating.sodo.enums;

public enum SetType {
    ALL, TWO_NUMBER, THREE_NUMBER
}
