/* Stand-in for the Kuaishou ad SDK's service registry (an ad SDK, not served). */
package com.kwad.sdk.service;

import java.util.HashMap;
import java.util.Map;

public class ServiceProvider {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static <T> void put(Class<T> type, T service) {
        services.put(type, service);
    }

    public static <T> T get(Class<T> type) {
        return type.cast(services.get(type));
    }
}
