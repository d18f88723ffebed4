/*
 * An HttpMessage subtype that adds no members of its own.
 */
package ssdp;

import http.HttpMessage;

public final class SsdpSearchTask extends HttpMessage {
}
