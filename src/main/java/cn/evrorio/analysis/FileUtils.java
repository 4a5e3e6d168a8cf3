package cn.evrorio.analysis;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public class FileUtils {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static void write(String path, String text) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(text.getBytes(UTF8));
        } catch (IOException e) {
            Logger.printStackTrace(e);
        }
    }

    /** The file's text, or "" when it can't be read. */
    public static String read(String path) {
        try {
            return new String(java.nio.file.Files.readAllBytes(new File(path).toPath()), UTF8);
        } catch (IOException e) {
            Logger.printStackTrace(e);
            return "";
        }
    }
}
