// Stand-in for Firebase Crashlytics' deferred proxy of its native component under its R8 name (not
// rebuilt): it keeps the component once available (b). Called members only.
package sk;

import java.util.concurrent.atomic.AtomicReference;

public class c_2 {
    public final AtomicReference<a_2> b = new AtomicReference<>();
}
