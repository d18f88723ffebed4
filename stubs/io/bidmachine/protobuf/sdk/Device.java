// Stand-in for a protocol message of the BidMachine ad SDK (not rebuilt): called members only; the message holds what it is built with.
package io.bidmachine.protobuf.sdk;

import com.ralrero.protobuf.BoolValue;
import com.ralrero.protobuf.FieldMessage;
import com.ralrero.protobuf.StringValue;

/** The SDK's device extension: input, power, sound, storage, hardware and network state. */
public final class Device extends FieldMessage {
    private Device(Builder builder) {
        super(builder);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends FieldMessage.Builder<Builder> {
        public Builder setIfv(String v) { return set("ifv", v); }
        public Builder setBmIfv(String v) { return set("bmIfv", v); }
        public Builder addAllInputlanguage(Iterable<String> v) { return addAll("inputlanguage", v); }
        public Builder setCharging(boolean v) { return set("charging", v); }
        public Builder setHeadset(boolean v) { return set("headset", v); }
        public Builder setBatterylevel(float v) { return set("batterylevel", v); }
        public Builder setBatterysaver(boolean v) { return set("batterysaver", v); }
        public Builder setDarkmode(boolean v) { return set("darkmode", v); }
        public Builder setAirplane(boolean v) { return set("airplane", v); }
        public Builder setDnd(boolean v) { return set("dnd", v); }
        public Builder setDevicename(String v) { return set("devicename", v); }
        public Builder setConnection(String v) { return set("connection", v); }
        public Builder setScreenbright(float v) { return set("screenbright", v); }
        public Builder setLastbootup(long v) { return set("lastbootup", v); }
        public Builder setHeadsetname(String v) { return set("headsetname", v); }
        public Builder setApilevel(int v) { return set("apilevel", v); }
        public Builder setTime(long v) { return set("time", v); }
        public Builder setTimezone(String v) { return set("timezone", v); }
        public Builder setDiskspace(int v) { return set("diskspace", v); }
        public Builder setTotaldisk(int v) { return set("totaldisk", v); }
        public Builder setJailbreak(boolean v) { return set("jailbreak", v); }
        public Builder setRingmute(boolean v) { return set("ringmute", v); }
        public Builder setAudioContext(com.ralrero.protobuf.adcom.Context.Device.AudioContext v) { return set("audioContext", v); }
        public Builder setTotalmem(long v) { return set("totalmem", v); }
        public Builder setFreemem(long v) { return set("freemem", v); }
        public Builder setCpuname(String v) { return set("cpuname", v); }
        public Builder setCpuvendor(String v) { return set("cpuvendor", v); }
        public Builder setGpuname(String v) { return set("gpuname", v); }
        public Builder setGpuvendor(String v) { return set("gpuvendor", v); }
        public Builder setSimCarrier(StringValue v) { return set("simCarrier", v); }
        public Builder setSimCountry(StringValue v) { return set("simCountry", v); }
        public Builder setNetworkRoaming(BoolValue v) { return set("networkRoaming", v); }

        @Override
        public Device build() {
            return new Device(this);
        }
    }
}
