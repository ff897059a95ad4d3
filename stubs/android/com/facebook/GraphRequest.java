// Stand-in for Facebook's Graph API com.facebook.GraphRequest, /me only: answers (on the main looper, without
// network) with the requested fields that the stand-in knows of the token's user, its id and name.
package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import standin.StandIn;

public final class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        JSONObject me = new JSONObject();
        try {
            for (String field : parameters.getString("fields", "id,name").split(",")) {
                if (field.trim().equals("id"))
                    me.put("id", accessToken.getUserId());
                else if (field.trim().equals("name"))
                    me.put("name", accessToken.getName());
            }
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
        StandIn.post(() -> callback.onCompleted(me, new GraphResponse(me)));
    }
}
