/*
 * Supplies a value from one target, chosen by kind. Kind 0 returns Ce.f of a Ce, and any other
 * kind computes a serial descriptor's hash code.
 */
package app.helpers;

import com.inmobi.media.Ce;

import functions.ComposeAction0;

public final class DescriptorSupplier implements ComposeAction0
{
    public final int kind;
    public final Object target;

    public DescriptorSupplier(Object obj, int kind)
    {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke()
    {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind)
        {
            case 0:
                return Ce.f((Ce)obj);
            default:
                kotlinx.serialization.internal.PluginGeneratedSerialDescriptor descriptor = (kotlinx.serialization.internal.PluginGeneratedSerialDescriptor)obj;
                // Each invoke recomputes the hash from the descriptor and its type parameter
                // descriptors, and nothing is stored here.
                return kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt.hashCodeImpl(descriptor, descriptor.getTypeParameterDescriptors$kotlinx_serialization_core());
        }
    }
}
