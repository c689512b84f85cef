package app.core;

import com.dao.beauty.ui.camera.ImageSticker;

/**
 * Events of an ImageSticker on the picture.
 */
public interface OnStickerClickListener {
    /** The delete handle was tapped; the sticker is already hidden. */
    void onDelete(ImageSticker sticker);

    /** A touch landed on the sticker, which came to the front. */
    void onBroughtToFront();

    /** The sticker became the selected one (its border shows). */
    void onActivated();

    void onDoubleTap();
}
