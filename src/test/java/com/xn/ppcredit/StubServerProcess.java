package com.xn.ppcredit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the stand-in server (stubs/server) as its own process, once per JVM, and stops it when the
 * JVM exits. It listens on -Dstub.ip (127.0.0.1 by default). Its output goes to
 * target/server/server.log. As surefire's run listener it starts the server before the first test,
 * so that the app's own start (MyApplication) already reaches it.
 */
public final class StubServerProcess extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        start();
    }

    private static final String ADDRESS = System.getProperty("stub.ip", "127.0.0.1");

    public static synchronized void start() {
        if (listening()) return;
        try {
            String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
            final Process p = new ProcessBuilder(java, "-cp", "target/server/classes", "stubserver.StubServer",
                    "stubs/server/data", "target/server/keystore.p12", ADDRESS).redirectErrorStream(true).start();
            Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
            final BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream(), "UTF-8"));
            final PrintStream log = new PrintStream(new FileOutputStream("target/server/server.log", true), true, "UTF-8");
            String line;
            while ((line = out.readLine()) != null && !line.equals("READY")) log.println(line);
            if (line == null) throw new IllegalStateException("stand-in server did not start, see target/server/server.log");
            Thread drain = new Thread(() -> {
                try {
                    String l;
                    while ((l = out.readLine()) != null) log.println(l);
                } catch (Exception ignored) {
                }
            });
            drain.setDaemon(true);
            drain.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the server kept of this kind (target/server/stored/kind.jsonl), one JSON line each. */
    public static String stored(String kind) {
        try {
            Path p = Paths.get("target/server/stored/" + kind + ".jsonl");
            return Files.exists(p) ? new String(Files.readAllBytes(p), StandardCharsets.UTF_8) : "";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean listening() {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(ADDRESS, 443), 300);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
