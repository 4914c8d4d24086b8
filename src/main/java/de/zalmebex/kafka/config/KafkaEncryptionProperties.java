/*
 * Binds settings under the spring.kafka-encryption prefix: a map of topic passwords, an enabled
 * switch and a missing-topic flag.
 */
package de.zalmebex.kafka.config;

import java.util.HashMap;
import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Configuration properties class to define encryption passwords for topics.
 */
@ConfigurationProperties(prefix = "spring.kafka-encryption")
public class KafkaEncryptionProperties {
    /**
     * Starts as an empty map rather than null, so the getter returns a usable map when nothing is
     * configured; the setter replaces it whole.
     */
    private Map<String, String> topicPasswords = new HashMap<>();
    /**
     * Defaults to true unless configuration sets it false.
     */
    private boolean enabled = true;
    /**
     * Defaults to false when not configured.
     */
    private boolean allowMissingTopicConfiguration;

    public Map<String, String> getTopicPasswords() {
        return this.topicPasswords;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isAllowMissingTopicConfiguration() {
        return this.allowMissingTopicConfiguration;
    }

    public void setTopicPasswords(Map<String, String> topicPasswords) {
        this.topicPasswords = topicPasswords;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAllowMissingTopicConfiguration(boolean allowMissingTopicConfiguration) {
        this.allowMissingTopicConfiguration = allowMissingTopicConfiguration;
    }
}
