package core;

import java.util.HashMap;

/** Stand-in for Huawei AGConnect's instance registry: the initialized instances by name, under one lock. */
public final class InstanceStore {
    public static final Object lock = new Object();
    public static final HashMap<String, Object> instances = new HashMap<>();
}
