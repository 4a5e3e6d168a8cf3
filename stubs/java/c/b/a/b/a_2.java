// Stand-in for the outside "final http" library's request callback (obfuscated name a_2, not
// served): callers override what they need; all calls arrive on the main thread.
package c.b.a.b;

public class a_2<T> {
    /** No answer (errorNo 0) or a non-2xx answer (errorNo is the HTTP status). */
    public void a(Throwable t, int errorNo, String strMsg) {
    }

    /** Upload progress in bytes. */
    public void a(long count, long current) {
    }

    /** The answer's body. */
    public void a(T t) {
    }
}
