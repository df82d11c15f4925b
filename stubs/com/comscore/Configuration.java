// Stands in for the comScore analytics SDK (com.comscore:android-analytics, not served): the
// global configuration, holding what the app sets on it.
package com.comscore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Configuration {
    private String applicationName;
    private final Map<String, String> persistentLabels = new HashMap<>();
    private int usagePropertiesAutoUpdateMode;
    private final List<PublisherConfiguration> clients = new ArrayList<>();

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public void setPersistentLabel(String name, String value) {
        persistentLabels.put(name, value);
    }

    public void setUsagePropertiesAutoUpdateMode(int mode) {
        usagePropertiesAutoUpdateMode = mode;
    }

    public void addClient(PublisherConfiguration client) {
        clients.add(client);
    }
}
