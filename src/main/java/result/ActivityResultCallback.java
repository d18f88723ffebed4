package result;

/** An activity result callback (onActivityResult(Object)) under the name the code implements. */
public interface ActivityResultCallback extends androidx.activity.result.ActivityResultCallback {
}
