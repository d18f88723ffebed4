// Stand-in for a Compose runtime snapshot internal used by an ad SDK's renderer (not rebuilt): called members only.
package lambda;

public interface ComposeLambda2 {
}
