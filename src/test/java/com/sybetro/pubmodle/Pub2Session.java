package com.sybetro.pubmodle;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.xn.ppcredit.StubServerProcess;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

/** The product module's session as the loan tab starts it, and waiting for the stand-in server. */
public final class Pub2Session {
    private Pub2Session() {
    }

    /** Starts the server and the module as LoanMarketFragment does, signed in as uid. */
    public static void start(String uid) {
        StubServerProcess.start();
        PubManager.init(RuntimeEnvironment.getApplication(), "https://api.loanmarket.example/", false);
        PubManager.getInstance().setUserId(uid);
    }

    /** What the stand-in server kept of the uploads of this kind, one JSON line each. */
    public static String stored(String kind) throws Exception {
        Path p = Paths.get("target/server/stored/product2." + kind + ".jsonl");
        return Files.exists(p) ? new String(Files.readAllBytes(p), StandardCharsets.UTF_8) : "";
    }

    /** The last record of this kind the server kept for uid. */
    public static Map<?, ?> record(String kind, String uid) throws Exception {
        Map<?, ?> found = null;
        for (String line : stored(kind).split("\n")) {
            Map<?, ?> r = line.isEmpty() ? null : new Gson().fromJson(line, Map.class);
            if (r != null && uid.equals(r.get("uid"))) found = r;
        }
        assertTrue("nothing kept for " + uid, found != null);
        return found;
    }

    /** A small JPEG at path, as a camera would leave it. */
    public static File jpeg(File file, int color) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
