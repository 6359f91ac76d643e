package configstore;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONException;

/** Stand-in for Firebase Remote Config's ConfigStorageClient: keeps one ConfigContainer in a private file. */
public final class ConfigStorageClient {
    public final Context context;
    public final String fileName;

    public ConfigStorageClient(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    public synchronized void write(ConfigContainer container) throws IOException, JSONException {
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(container.toJson().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Returns the stored container, or null when none is stored. */
    public synchronized ConfigContainer read() throws IOException, JSONException {
        File file = context.getFileStreamPath(fileName);
        if (!file.exists()) {
            return null;
        }
        return ConfigContainer.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}
