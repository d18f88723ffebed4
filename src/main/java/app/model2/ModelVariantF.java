/*
 * An empty model type that extends BaseModel and adds no members.
 */
package app.model2;

public final class ModelVariantF extends BaseModel {
}
