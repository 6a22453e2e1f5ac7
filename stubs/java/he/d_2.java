/*
 * Stand-in for he.d_2, the obfuscated Firebase Remote Config ConfigContainer: a set of configs
 * (key to string value); c() is newBuilder.
 */
package he;

import org.json.JSONObject;

import u9.q_2;

public final class d_2 {
    public final JSONObject configs;

    public d_2(JSONObject configs) {
        this.configs = configs;
    }

    public static q_2 c() {
        return new q_2();
    }
}
