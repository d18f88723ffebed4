package f;

/** R8's name of androidx.activity.result.ActivityResultCallback. */
public interface a_2 extends androidx.activity.result.ActivityResultCallback {
}
