package viewkit;

/**
 * The app's base web view client under the name the download-from-app sheet uses.
 */
public class BaseWebViewClient extends app.web.WebClients.BaseWebViewClient {
}
