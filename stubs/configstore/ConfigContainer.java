package configstore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for Firebase Remote Config's ConfigContainer: one set of parameters, when it was fetched, and its A/B experiments. */
public final class ConfigContainer implements q9.e_2 {
    public final JSONObject configs;
    public final long fetchTime;
    public final JSONArray abtExperiments;

    public ConfigContainer(JSONObject configs, long fetchTime, JSONArray abtExperiments) {
        this.configs = configs;
        this.fetchTime = fetchTime;
        this.abtExperiments = abtExperiments;
    }

    public String toJson() throws JSONException {
        // Keys here are configs, fetchTime and abtExperiments, unlike Firebase's ConfigContainer,
        // which uses configs_key, fetch_time_key and abt_experiments_key.
        return new JSONObject().put("configs", configs).put("fetchTime", fetchTime).put("abtExperiments", abtExperiments).toString();
    }

    public static ConfigContainer fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        return new ConfigContainer(object.getJSONObject("configs"), object.getLong("fetchTime"), object.getJSONArray("abtExperiments"));
    }
}
