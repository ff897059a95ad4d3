package com.zenravio.mydating.sodo.common.entity;

/**
 * Common base of the lottery server's responses; each subclass adds its own "data".
 */
public class BaseResponse {
}
