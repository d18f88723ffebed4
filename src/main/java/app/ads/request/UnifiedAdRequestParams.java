package app.ads.request;

/** The parameters of an ad request that a placement builder reads. */
public interface UnifiedAdRequestParams {
}
