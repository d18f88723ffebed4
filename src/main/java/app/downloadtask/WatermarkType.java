package app.downloadtask;

/**
 * Whether a found video carries the platform's watermark.
 */
public enum WatermarkType {
    Unknown,
    NoWatermark,
    WithWatermark
}
