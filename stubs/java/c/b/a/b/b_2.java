// Stand-in for the outside "final http" library's request parameters (obfuscated name b_2, not
// served): text values and file parts in insertion order; toString gives "key=value&..." with a
// file shown by its path.
package c.b.a.b;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

public class b_2 {
    final Map<String, String> texts = new LinkedHashMap<>();
    final Map<String, File> files = new LinkedHashMap<>();

    public void a(String key, String value) {
        if (key != null && value != null) {
            texts.put(key, value);
        }
    }

    /** Adds a file part; the file must exist and be readable. */
    public void a(String key, File file) throws FileNotFoundException {
        if (file == null || !file.isFile() || !file.canRead()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
        files.put(key, file);
    }

    public Map<String, String> texts() {
        return texts;
    }

    public Map<String, File> files() {
        return files;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : texts.entrySet()) {
            sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        }
        for (Map.Entry<String, File> e : files.entrySet()) {
            sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue().getPath());
        }
        return sb.toString();
    }
}
