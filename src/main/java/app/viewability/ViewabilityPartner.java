package app.viewability;

/** The viewability measurement partner: its name and whether it is on. */
public final class ViewabilityPartner {
    public final boolean enabled;
    public final String partnerName;

    public ViewabilityPartner(Builder builder) {
        this.enabled = builder.enabled;
        this.partnerName = builder.partnerName;
    }

    public static final class Builder {
        public boolean enabled;
        public String partnerName;
    }
}
