/*
 * Binds a one-entry map through Spring Boot's Binder under the spring.kafka-encryption prefix,
 * then checks that the topic password arrives in the map.
 */
package de.zalmebex.kafka.config;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.boot.context.properties.bind.Binder;
import org.springframework.boot.context.properties.source.MapConfigurationPropertySource;

class KafkaEncryptionPropertiesTest {

    @Test
    void binds() {
        KafkaEncryptionProperties properties = new Binder(new MapConfigurationPropertySource(
                Map.of("spring.kafka-encryption.topic-passwords.orders", "secret")))
                .bindOrCreate("spring.kafka-encryption", KafkaEncryptionProperties.class);
        assertEquals("secret", properties.getTopicPasswords().get("orders"));
        // Neither flag is in the source map, so these checks read the values the properties class
        // keeps when nothing binds them.
        assertTrue(properties.isEnabled());
        assertFalse(properties.isAllowMissingTopicConfiguration());
    }
}
