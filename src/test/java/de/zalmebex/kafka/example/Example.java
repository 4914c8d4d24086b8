/*
 * Starts a Spring Boot app only to read the bound encryption properties. For each configured
 * topic, it encrypts the last command-line argument with that topic's password and decrypts it
 * again through the deserializer. It then prints the result.
 */
package de.zalmebex.kafka.example;

import de.zalmebex.kafka.config.KafkaEncryptionProperties;
import de.zalmebex.kafka.serializer.DecryptingJsonDeserializer;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.kafka.common.header.internals.RecordHeaders;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.security.crypto.encrypt.Encryptors;

@EnableConfigurationProperties(KafkaEncryptionProperties.class)
public class Example {

  public static void main(String[] args) {

    // The last argument is the JSON payload; with no arguments the index is -1 and this throws
    // before the context starts.
    byte[] json = args[args.length - 1].getBytes(StandardCharsets.UTF_8);
    KafkaEncryptionProperties properties =
        SpringApplication.run(Example.class, args).getBean(KafkaEncryptionProperties.class);

    properties.getTopicPasswords().forEach((topic, pass) -> {

      // The deserializer below must get the same password and hex salt, or the derived keys differ
      // and the payload cannot be read back.
      byte[] data = Encryptors.stronger(pass, "cafe").encrypt(json);
      Object value = new DecryptingJsonDeserializer<>(pass, "cafe", Map.class)
          .deserialize(topic, new RecordHeaders(), data);
      System.out.println(topic + ": " + value);
    });
  }
}
