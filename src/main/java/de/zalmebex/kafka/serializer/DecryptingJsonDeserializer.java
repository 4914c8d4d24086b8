/*
 * Turns encrypted Kafka record values back into objects: each byte array is decrypted with Spring
 * Security's stronger encryptor, keyed from the password and salt, and the plaintext is read as
 * JSON into the constructor's target type by a reader built on first use.
 */
package de.zalmebex.kafka.serializer;

import com.fasterxml.jackson.databind.ObjectReader;

import java.io.IOException;
import java.util.Arrays;

import org.apache.kafka.common.errors.SerializationException;
import org.apache.kafka.common.header.Headers;
import org.springframework.kafka.support.serializer.JsonDeserializer;
import org.springframework.security.crypto.encrypt.BytesEncryptor;
import org.springframework.security.crypto.encrypt.Encryptors;

public class DecryptingJsonDeserializer<T> extends JsonDeserializer<T> {

  protected final BytesEncryptor encryptor;
  /**
   * Volatile so a reader built on one thread is visible to others.
   */
  private volatile ObjectReader reader;

  public DecryptingJsonDeserializer(String pass, String salt, Class<T> targetType) {
    super(targetType);
    this.encryptor = Encryptors.stronger(pass, salt);
  }

  @Override
  public T deserialize(String topic, Headers headers, byte[] data) {

    // Headers are ignored, so the constructor's target type always decides the result.
    return deserialize(topic, data);
  }

  @Override
  public T deserialize(String topic, byte[] data) {

    if (reader == null) {

      reader = objectMapper.readerFor(targetType);
    }

    try {

      // Null data, such as a tombstone, returns null without decrypting.
      if (data != null) {

        return reader.readValue(encryptor.decrypt(data));
      }

      return null;
    }
    catch (IOException ioe) {

      throw new SerializationException(
          "Can't deserialize data [" + Arrays.toString(data) + "] from topic [" + topic + "]",
          ioe);
    }
  }

}
