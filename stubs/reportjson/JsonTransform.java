package reportjson;

import android.util.JsonReader;

import java.io.IOException;
import java.util.HashMap;

import json.EffectType;

/** Stand-in for Crashlytics' report JSON transform: its JSON encoder and the parser callback type. */
public final class JsonTransform {
    public static final EffectType encoder = new EffectType(new HashMap(), new HashMap(), true);

    public interface ObjectParser {
        Object readFromJson(JsonReader reader) throws IOException;
    }
}
