// Stand-in for the Facebook SDK's HttpMethod (R8 named it into graph; not rebuilt).
package graph;

public enum RequestMethod {
    GET,
    POST
}
