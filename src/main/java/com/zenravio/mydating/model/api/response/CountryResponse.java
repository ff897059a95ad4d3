/*
 * API response carrying a list of countries alongside the inherited message.
 */
package com.zenravio.mydating.model.api.response;

import com.zenravio.mydating.model.Country;

import java.util.List;

public class CountryResponse extends BaseResponse {
    public List<Country> countries;
}
