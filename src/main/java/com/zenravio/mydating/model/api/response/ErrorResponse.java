package com.zenravio.mydating.model.api.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * The body of a failed request, {"err": "..."}. Text that is not such an object leaves err null.
 */
public class ErrorResponse extends BaseResponse {

    private String err;

    public ErrorResponse(String error) {
        try {
            JsonElement json = JsonParser.parseString(error);
            if (json.isJsonObject() && json.getAsJsonObject().has("err")
                    && json.getAsJsonObject().get("err").isJsonPrimitive()) {
                err = json.getAsJsonObject().get("err").getAsString();
            }
        } catch (JsonParseException e) {
            err = null;
        }
    }

    public String getErr() {
        return err;
    }
}
