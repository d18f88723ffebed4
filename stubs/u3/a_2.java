// Stand-in for AndroidX DataStore's file helper under its R8 name (the datastore artifact that holds it is not in this build): a store's file lies under the app's files/datastore.
package u3;

import android.content.Context;

import java.io.File;

public final class a_2 {
    private a_2() {
    }

    public static File a(Context context, String fileName) {
        return new File(context.getApplicationContext().getFilesDir(), "datastore/" + fileName);
    }
}
