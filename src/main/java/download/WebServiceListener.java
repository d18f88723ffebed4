package download;

/** Told, on the main thread, the address of the web cast page once the phone's IP is known. */
public interface WebServiceListener {
    void onAddressReady(String address);
}
