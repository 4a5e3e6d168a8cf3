// Stand-in for the outside network library's multipart parameters (not served): the same
// parameters as c.b.a.b.b_2, whose client sends them, under put(...) names.
package network.http.request.params;

import java.io.File;
import java.io.FileNotFoundException;

public class MultipartParams extends c.b.a.b.b_2 {
    public void put(String key, String value) {
        a(key, value);
    }

    public void put(String key, File file) throws FileNotFoundException {
        a(key, file);
    }
}
