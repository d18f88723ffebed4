/*
 * Something that deletes itself and may signal failure by throwing any exception.
 */
package app.tempfiles;

public interface Deletable {
    void delete() throws Exception;
}
