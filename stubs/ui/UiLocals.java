// Stand-in for a Compose UI holder of composition locals under a renamed name (not rebuilt): called members only; no value is provided.
package ui;

import androidx.compose.runtime.ProvidedValue;

public final class UiLocals {
    public static ProvidedValue local;

    private UiLocals() {
    }
}
