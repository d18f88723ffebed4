package event;

/** Told of each answer to an SSDP search. */
public interface SearchResponseListener {
    void onSearchResponse();
}
