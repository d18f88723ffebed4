/*
 * Kind 0 treats an index of 0 as viewable and reports viewability and exposure changes to an MRAID
 * page. Other kinds load subtitle data for the item at that index in the player's cursor and pass
 * it to the subtitle controller.
 */
package app.mraid;

import org.json.JSONException;
import org.json.JSONObject;

import data.LogHolder;
import app.utils.AppLogger;
import model.ActionParams;
import app.main.NextGen;
import app.pager.VideoPlayerController;

public final class ViewableSubtitleTask implements Runnable {
	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				MraidView mraidView = (MraidView) target;
				// Any index other than 0 means not viewable.
				boolean bIsViewable = index == 0;
				// The task proceeds when viewability changed or no exposure has been reported yet.
				// viewable is updated even when events cannot be sent, and exposureSent stays
				// false, so a later call retries.
				if (bIsViewable != mraidView.viewable || !mraidView.exposureSent) {
					mraidView.viewable = bIsViewable;
					// Events fire only after both readyForEvents and contentReady are true.
					if (mraidView.readyForEvents && mraidView.contentReady) {
						mraidView.executeJs("mraid.fireViewableChangeEvent(" + mraidView.viewable + ");");
						// Exposure is all or nothing. A viewable 320x50 view reports 100.0 with
						// width 320.0 and height 50.0; a hidden one reports 0.0 with both sizes
						// 0.0 at the same x and y.
						double percentViewable = mraidView.viewable ? 100.0 : 0.0;

						// Calculate viewable rect.
						JSONObject exposedRect = new JSONObject();
						try {
							exposedRect.put("x", mraidView.getX());
							exposedRect.put("y", mraidView.getY());
							exposedRect.put("width", mraidView.getWidth() * percentViewable / 100.0);
							exposedRect.put("height", mraidView.getHeight() * percentViewable / 100.0);
						} catch (JSONException e) {
							NextGen.ensureReporter();
							AppLogger.error("MRAIDView", e.getMessage(), null);
						}
						mraidView.executeJs("mraid.fireExposureChangeEvent(" + percentViewable + "," + exposedRect + ",null);");

						// Exposure has been reported.
						mraidView.exposureSent = true;
					}
				}
				break;
			}
			default: {
				VideoPlayerController.WeakPlayerRef ref = (VideoPlayerController.WeakPlayerRef) target;
				VideoPlayerController player = ref.ref.get();
				// Nothing happens if the player has been collected or has no subtitle controller
				// or cursor.
				if (player != null && player.subtitleController != null && player.cursor != null) {
					// The subtitle is cleared first, so every path starts without the previous
					// video's subtitle.
					player.subtitleController.updateForVideo(null);
					int i = index;
					String subtitleDataJson = null;
					// The index must lie within the cursor's row count. For example, index 5 with
					// 5 rows is out of range and clears the subtitle.
					if (i >= 0 && i < player.cursor.getCount()) {
						ActionParams mediaItemData = LogHolder.readItem(player.cursor, i);
						// Check if the video is not audio
						if (!mediaItemData.audio) {
							String groupId = mediaItemData.extras != null ? mediaItemData.extras.getString("groupId") : null;
							String videoPath = null;
							if (mediaItemData.uri != null) {
								if ("file".equals(mediaItemData.uri.getScheme())) {
									videoPath = mediaItemData.uri.getPath();
								} else {
									videoPath = mediaItemData.uri.toString();
								}
							}
							// With a groupId, the payload is JSON holding groupId and, when known,
							// videoPath. A JSON failure falls back to the plain path. Without a
							// groupId, the payload is the plain path, which may be null.
							if (groupId != null) {
								JSONObject jsonObject = new JSONObject();
								try {
									jsonObject.put("groupId", groupId);
									if (videoPath != null) {
										jsonObject.put("videoPath", videoPath);
									}
									subtitleDataJson = jsonObject.toString();
								} catch (JSONException e) {
									subtitleDataJson = videoPath;
								}
							} else {
								subtitleDataJson = videoPath;
							}
							VideoPlayerController.LOG.debug("LoadVideoAsyncTask: Loading subtitle for video index=" + i + ", videoPath=" + subtitleDataJson);
							player.subtitleController.updateForVideo(subtitleDataJson);
						} else {
							// Stop here for audio, subtitle is already cleared at top
							VideoPlayerController.LOG.debug("LoadVideoAsyncTask: Video is audio or mediaItemData is null, clearing subtitle");
							player.subtitleController.updateForVideo(null);
						}
					} else {
						VideoPlayerController.LOG.debug("LoadVideoAsyncTask: Invalid video index, clearing subtitle");
						player.subtitleController.updateForVideo(null);
					}
				}
				break;
			}
		}
	}

	public final int kind;
	public final Object target;
	public final int index;

	/**
	 * The argument order differs from the sibling tasks: index first, then kind, then target.
	 */
	public ViewableSubtitleTask(int index, int kind, Object target) {
		this.kind = kind;
		this.target = target;
		this.index = index;
	}
}
