package abt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for FirebaseABTesting: keeps the running experiments it is handed. */
public final class AbTesting {
    public final ArrayList<Map<String, String>> experiments = new ArrayList<>();

    public synchronized void replaceAllExperiments(List<Map<String, String>> replacement) throws AbtException {
        experiments.clear();
        experiments.addAll(replacement);
    }
}
