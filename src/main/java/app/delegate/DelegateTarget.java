package app.delegate;

/** The object a proxy's calls are forwarded to (see app.proxy.ProxyFactory.DelegatingHandler). */
public interface DelegateTarget {
}
