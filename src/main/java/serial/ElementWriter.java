package serial;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Output of a serializer that decides which elements it writes.
 */
public interface ElementWriter {
    boolean shouldWriteElement(SerialDescriptor elementDescriptor);
}
