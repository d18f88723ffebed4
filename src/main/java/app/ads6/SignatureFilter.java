/*
 * Base for ad providers that carry an identifying signature and an optional allow-list. isAllowed
 * accepts any signature when the list is null or empty, or when the candidate is empty; otherwise
 * it needs an exact match. Equality needs the same concrete class and an equal signature, and
 * hashing uses the signature alone, so two providers of one class with equal signatures count as
 * one in sets and maps.
 */
package app.ads6;

import android.text.TextUtils;

import java.util.Objects;

public abstract class SignatureFilter implements AdProvider {
    public final String signature;
    public String[] allowedSignatures;

    public SignatureFilter(String signature) {
        this.signature = signature;
    }

    @Override
    public final String getSignature() {
        return signature;
    }

    @Override
    public final boolean isAllowed(String signature) {
        // Example: with the list {"a","b"}, "a" passes, "c" fails, and "" passes because an empty
        // candidate skips the check.
        if (!TextUtils.isEmpty(signature)
            && allowedSignatures != null
            && allowedSignatures.length != 0) {

            for (String allowedSig : allowedSignatures) {
                if (TextUtils.equals(signature, allowedSig)) {
                    return true;
                }
            }
            return false;
        }

        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null || getClass() != obj.getClass()) return false;
        SignatureFilter that = (SignatureFilter) obj;
        return Objects.equals(signature, that.signature);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(signature);
    }
}
