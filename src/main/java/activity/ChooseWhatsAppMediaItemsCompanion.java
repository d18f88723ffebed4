package activity;

/** The companion object of ChooseWhatsAppMediaItemsActivity (the screen's Kotlin companion; no members are called). */
public final class ChooseWhatsAppMediaItemsCompanion {
}
