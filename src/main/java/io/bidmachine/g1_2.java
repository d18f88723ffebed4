/*
 * Holds one fixed array of IAB consent, US privacy and GPP string keys.
 */
package io.bidmachine;

public interface g1_2 {
    public static final String[] a = {"IABConsent_SubjectToGDPR", "IABTCF_gdprApplies", "IABConsent_ConsentString", "IABTCF_TCString", "IABUSPrivacy_String", "IABGPP_HDR_GppString", "IABGPP_GppSID"};
}
