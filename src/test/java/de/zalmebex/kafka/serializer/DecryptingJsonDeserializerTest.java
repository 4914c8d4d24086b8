/*
 * Tests the decrypting deserializer on data encrypted with the password and hex salt it was built
 * with. The cases are the header-taking call, a null payload, and text that decrypts but is not
 * JSON.
 */
package de.zalmebex.kafka.serializer;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.kafka.common.errors.SerializationException;
import org.apache.kafka.common.header.internals.RecordHeaders;
import org.junit.jupiter.api.Test;
import org.springframework.security.crypto.encrypt.Encryptors;

class DecryptingJsonDeserializerTest {

  private final DecryptingJsonDeserializer<Map> deserializer =
      new DecryptingJsonDeserializer<>("secret", "cafe", Map.class);

  /**
   * Builds input as a producer would; a different password or salt here would break decryption in
   * every test.
   */
  private static byte[] encrypt(String text) {
    return Encryptors.stronger("secret", "cafe").encrypt(text.getBytes(StandardCharsets.UTF_8));
  }

  @Test
  void decryptsAndBindsByTheConsumersCall() {
    // Map equality also compares value types, so this passes only if the JSON number 1 is bound as
    // an Integer.
    assertEquals(Map.of("id", 1),
        deserializer.deserialize("orders", new RecordHeaders(), encrypt("{\"id\":1}")));
  }

  @Test
  void nullGivesNullAndNonJsonFails() {
    assertNull(deserializer.deserialize("orders", null));
    // Decryption succeeds here, so the expected failure comes from JSON parsing.
    assertThrows(SerializationException.class,
        () -> deserializer.deserialize("orders", encrypt("not json")));
  }
}
