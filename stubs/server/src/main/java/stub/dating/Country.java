/*
 * Keeps a fixed table of five countries whose state ids are the country id times 100 plus the
 * state's 1-based position (Japan's Kyoto is 303), and builds the country and state lists as JSON,
 * with 404 for an unknown country.
 */
package stub.dating;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** The fixed countries and states the registration and profile screens list (GET /users/country[/{id}]). */
class Country {
    static final Country[] ALL = {
            new Country(1, "Việt Nam", "VN", 1, "Hà Nội", "Hồ Chí Minh", "Đà Nẵng", "Hải Phòng", "Cần Thơ", "Huế"),
            new Country(2, "United States", "US", 2, "California", "New York", "Texas", "Washington"),
            new Country(3, "Japan", "JP", 3, "Tokyo", "Osaka", "Kyoto"),
            new Country(4, "Korea", "KR", 4, "Seoul", "Busan"),
            new Country(5, "Australia", "AU", 5, "New South Wales", "Victoria", "Queensland"),
    };

    static class State {
        final int id;
        final String title;

        State(int id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    final int id;
    final String title;
    final String code;
    final int sort;
    final State[] states;

    Country(int id, String title, String code, int sort, String... states) {
        this.id = id;
        this.title = title;
        this.code = code;
        this.sort = sort;
        this.states = new State[states.length];
        for (int i = 0; i < states.length; i++) {
            this.states[i] = new State(id * 100 + i + 1, states[i]);
        }
    }

    static Country find(int id) {
        for (Country c : ALL) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    State state(int stateId) {
        for (State s : states) {
            if (s.id == stateId) {
                return s;
            }
        }
        return null;
    }

    static JsonObject countries() {
        JsonArray arr = new JsonArray();
        for (Country c : ALL) {
            arr.add(Dating.obj("country_id", c.id, "country_title", c.title, "code", c.code, "country_sort", c.sort));
        }
        return Dating.obj("countries", arr, "message", "ok");
    }

    static JsonObject states(int countryId) {
        Country c = find(countryId);
        if (c == null) {
            throw new Dating.ApiError(404, "no such country");
        }
        JsonArray arr = new JsonArray();
        for (State s : c.states) {
            arr.add(Dating.obj("state_id", s.id, "state_title", s.title, "code", c.code + "-" + (s.id % 100),
                    "country_id", c.id));
        }
        return Dating.obj("states", arr, "message", "ok");
    }
}
