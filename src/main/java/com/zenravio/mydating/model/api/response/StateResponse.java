/*
 * API response carrying a list of states with the inherited message.
 */
package com.zenravio.mydating.model.api.response;

import com.zenravio.mydating.model.State;

import java.util.List;

public class StateResponse extends BaseResponse {
    public List<State> states;
}
