package com.moloco.sdk.internal.services.proto;

import com.moloco.sdk.ProtoMessage;

/**
 * Converts a {@link ProtoMessage} into a string.
 */
public interface ProtoConverter {

    /**
     * Converts the given message.
     *
     * @param request the message to convert
     * @return the converted string
     */
    String convert(ProtoMessage request);
}
