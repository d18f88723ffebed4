package app.web;

/**
 * The app's base web view client under the name the login sheet's client extends.
 */
public class BaseWebViewClient extends WebClients.BaseWebViewClient {
}
