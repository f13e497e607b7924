/*
 * Two ready-made FileHasher strategies turn a path into a HashCode. One streams every byte of the
 * file through a Murmur3F hash. The other encodes only the file's last-modified instant, so a
 * content change that leaves the timestamp untouched gives the same result.
 */
package io.ralbeto.watcher.hashing;

import io.methvin.watcher.hashing.Murmur3F;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;

/** Interface to obtain the hash/fingerprint for a file. */
@FunctionalInterface
public interface FileHasher {
  FileHasher DEFAULT_FILE_HASHER = (path) -> {
    final Murmur3F murmur = new Murmur3F();
    try (final InputStream is = new BufferedInputStream(Files.newInputStream(path))) {
      int value;
      while ((value = is.read()) != -1) {
        murmur.update(value);
      }
    }
    return HashCode.fromBytes(murmur.getValueBytesBigEndian());
  };

  FileHasher LAST_MODIFIED_TIME = (path) -> {
    Instant modifyTime = Files.getLastModifiedTime(path).toInstant();
    // 16 bytes hold two big-endian longs: epoch seconds first, then the nanosecond part (0 to
    // 999,999,999).
    ByteBuffer buffer = ByteBuffer.allocate(16);
    buffer.putLong(modifyTime.getEpochSecond());
    buffer.putLong(modifyTime.getNano());
    return new HashCode(buffer.array());
  };

  /** Creates and returns a hash code for the given path. */
  HashCode hash(Path path) throws IOException;
}
