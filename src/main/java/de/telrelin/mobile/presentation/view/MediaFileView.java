/*
 * Callbacks for media files: display a list of them, react to a click on one, and respond when the
 * list has been cleared.
 */
package de.telrelin.mobile.presentation.view;

import de.telrelin.mobile.domain.model.product.MediaFile;

import java.util.List;

public interface MediaFileView {
	void showMediaFiles(List<MediaFile> mediaFiles);

	void onMediaFileClicked(MediaFile mediaFile);

	void onMediaFilesCleared();
}
