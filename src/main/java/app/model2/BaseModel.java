/*
 * An empty common base type for the model variant classes in this package.
 */
package app.model2;

public class BaseModel {
}
