package website;

/**
 * A class of the app that MainApplication names only to register its hidden log tag; nothing in
 * the code uses a member of it.
 */
public final class WebsiteRepository {
    private WebsiteRepository() {
    }
}
