package org.bitbucket.dorritia.playeractions;

import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Start;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The server stand-in as the start runs it, in a folder of the test's, with its output kept.
 */
class TestServer implements AutoCloseable {
    /**
     * This collects the whole log for the life of the server; run returns only the part added by
     * its own lines.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private final Start start;

    TestServer(Path folder, String... plugins) throws Exception {
        start = new Start(folder.toFile(), new PrintStream(output, true, StandardCharsets.UTF_8), plugins);
    }

    /**
     * Writes a shipped config file to the data folder before the start, each pair of strings
     * replaced.
     */
    static void config(Path folder, String name, String... replacements) throws Exception {
        String text;
        // getResourceAsStream gives null for a missing resource, so a wrong name fails here with a
        // NullPointerException.
        try (InputStream in = TestServer.class.getClassLoader().getResourceAsStream(name)) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (int i = 0; i < replacements.length; i += 2) {
            // Each search string must occur in the shipped file, so a changed file fails the test
            // instead of silently keeping its old value. Strings come in pairs; an odd count fails
            // on the last one.
            assertTrue(text.contains(replacements[i]), replacements[i]);
            text = text.replace(replacements[i], replacements[i + 1]);
        }
        Path file = folder.resolve("plugins/PlayerActions/" + name);
        Files.createDirectories(file.getParent());
        Files.writeString(file, text);
    }

    /**
     * Plays the lines and returns what they printed.
     */
    String run(String... lines) throws Exception {
        // The slice uses the same decoded text, so with 120 characters logged before, the answer
        // starts at character 120.
        int from = output().length();
        for (String line : lines) {
            start.line(line);
        }
        return output().substring(from);
    }

    String output() {
        return output.toString(StandardCharsets.UTF_8);
    }

    String await(String text) throws InterruptedException {
        for (int i = 0; i < 200 && !output().contains(text); i++) {
            Thread.sleep(50);
        }
        assertTrue(output().contains(text), text + " not in:\n" + output());
        return output();
    }

    @Override
    public void close() throws Exception {
        // Start stays usable after stop, which the first test relies on to see the commands gone.
        start.stop();
    }
}
